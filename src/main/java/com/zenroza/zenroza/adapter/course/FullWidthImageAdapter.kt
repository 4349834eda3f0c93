/*
 * Binds a list of image URL strings to item_course_image rows, loading each one into a single
 * ImageView at full size through GlideUtils.loadBigImage.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.utils.GlideUtils

class FullWidthImageAdapter(data: MutableList<String>?): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_image, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        GlideUtils.loadBigImage(context, item, imageView)
    }
}
