/*
 * Lists section downloads still in progress, one row per AliyunDownloadMediaInfo. Each bind shows
 * the progress bar, cover, course and section names, and a "done / total MB" text built from the
 * item's size and progress.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.commoncore.widget.badgeview.BGAProgressBar
import com.zenroza.zenroza.R
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.CornerImageView

/*
* 正在下载适配器
* */
class CourseDownloadingAdapter(data: MutableList<AliyunDownloadMediaInfo>) :
    BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder>(
        R.layout.item_downloading_section,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: AliyunDownloadMediaInfo) {
        val sectionThumb = holder.getView<CornerImageView>(R.id.civ_course_thumb)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val sectionName = holder.getView<TextView>(R.id.tv_section_name)
        val progress = holder.getView<BGAProgressBar>(R.id.progress)
        val downloadSize = holder.getView<TextView>(R.id.download_size)
        // item.progress is used directly as the bar value and as a percentage in the size text
        // below.
        progress.progress = item.progress

        GlideUtils.loadImage(context, item.coverUrl, sectionThumb)
        tvName.text = item.tvName
        sectionName.text = item.title
        val totalSize = item.size
        // Progress is read as 0 to 100: with size 20,971,520 and progress 25, currentSize is
        // 5,242,880. The multiply happens before the divide.
        val currentSize = totalSize * item.progress / 100
        // Both sizes are divided by 1024 twice, so that example reads "5MB / 20MB".
        downloadSize.text = (currentSize / 1024 / 1024).toString() + "MB / " + totalSize / 1024 / 1024 + "MB"

    }
}
