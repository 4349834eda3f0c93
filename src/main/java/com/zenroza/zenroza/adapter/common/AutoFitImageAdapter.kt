/*
 * Shows a list of image URLs, each loaded at one fixed target width so that the image height
 * follows its own aspect ratio.
 */
package com.zenroza.zenroza.adapter.common

import android.widget.ImageView
import com.aliyun.svideo.common.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.ext.dp2px
import com.zenroza.zenroza.utils.GlideUtils

/**
 * 自适应大小图片适配器
 */
class AutoFitImageAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auto_fit_image, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivImage: ImageView = holder.getView(R.id.iv_image)
        // The target width is the screen width minus the dp2px value for 32, and every row gets
        // the same width.
        val width: Int = ScreenUtils.getWidth(context) - dp2px(context, 32)
        GlideUtils.loadImageWithAspectRatio(context, item, ivImage, width)
    }
}
