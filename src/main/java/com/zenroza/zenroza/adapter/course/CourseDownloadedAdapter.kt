/*
 * Lists finished section downloads, one row per AliyunDownloadMediaInfo, with cover, title and
 * total size. The size is shown in megabytes with two decimals.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.CornerImageView

/*
* 下载完成适配器
* */
class CourseDownloadedAdapter(data: MutableList<AliyunDownloadMediaInfo>) :
    BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder>(
        R.layout.item_downloaded_section,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: AliyunDownloadMediaInfo) {
        val sectionThumb = holder.getView<CornerImageView>(R.id.civ_section_thumb)
        val sectionName = holder.getView<TextView>(R.id.tv_section_name)
        val downloadSize = holder.getView<TextView>(R.id.download_size)

        GlideUtils.loadImage(context, item.coverUrl, sectionThumb)
        sectionName.text = item.title
        // Dividing by a Float keeps the fraction, so a size of 1,572,864 gives 1.5.
        val size = item.size / (1024 * 1024).toFloat()
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices; 1.5 becomes "1.50MB".
        val downloadStr = String.format("%.2f", size) +
                "MB"
        downloadSize.text = "共" + downloadStr

    }
}
