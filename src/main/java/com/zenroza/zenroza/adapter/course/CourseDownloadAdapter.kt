/*
 * Lists cached courses from the Aliyun download utility, one row per AliyunTvDownloadInfo, showing
 * the name, cached lesson count, total size and cover image.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.util.download.AliyunTvDownloadInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.CornerImageView

class CourseDownloadAdapter(data: MutableList<AliyunTvDownloadInfo>) :
    BaseQuickAdapter<AliyunTvDownloadInfo, BaseViewHolder>(
        R.layout.item_download_tv,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: AliyunTvDownloadInfo) {
        val tvName = holder.getView<TextView>(R.id.tv_title)
        val sectionNum = holder.getView<RTextView>(R.id.rtv_section_num)
        val downloadSize = holder.getView<TextView>(R.id.tv_size)
        val thumb = holder.getView<CornerImageView>(R.id.civ_course_thumb)

        tvName.text = item.tvName
        sectionNum.text = "已缓存" + item.videoNum + "讲"
        // The size is divided by 1024 twice before display, so a tvSize of 10,485,760 shows as
        // "共10MB".
        downloadSize.text = "共" + item.tvSize / 1024 / 1024 + "MB"
        // GlideUtils.loadImage is called on every bind, so a recycled row gets this item's cover.
        GlideUtils.loadImage(context, item.coverUrl, thumb)
    }

}
