/*
 * Lists course sections for download in a popup, with a two-digit index, title, length in minutes,
 * a download-state icon and a progress bar. The index comes from the row's position, not from the
 * item, so it always follows display order.
 */
package com.zenroza.zenroza.adapter.course

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseDownloadSection

/*
* 课程下载适配器
* */
class CourseSectionDownloadAdapter(sections: MutableList<CourseDownloadSection>) :
    BaseQuickAdapter<CourseDownloadSection, BaseViewHolder>(R.layout.item_pop_download, sections) {
    override fun convert(holder: BaseViewHolder, item: CourseDownloadSection) {
        val sectionNum = holder.getView<TextView>(R.id.tv_section_index)
        val sectionTitle = holder.getView<TextView>(R.id.tv_section_title)
        val sectionMin = holder.getView<TextView>(R.id.tv_section_minutes)
        val downloadStatus = holder.getView<ImageView>(R.id.iv_download_status)
        val loadProgress = holder.getView<ProgressBar>(R.id.pb_section)
        // bindingAdapterPosition is zero-based; adding 1 makes the first row number 1.
        val sort = holder.bindingAdapterPosition + 1

        sectionNum.text = sectionSort2String(sort)
        sectionTitle.text = item.title
        // duration is divided by 60 before display, so 120 shows as "共2分钟".
        sectionMin.text = "共" + item.duration / 60 + "分钟"
        // Only status 0 shows the plain download icon; every other status value shows the finished
        // icon.
        if (item.status == 0){
            downloadStatus.setImageResource(R.mipmap.icon_course_download)
        }else{
            downloadStatus.setImageResource(R.mipmap.icon_course_download_finish)
        }
        // The spinner follows isDownloading alone, separate from the status icon, so a row can
        // show both.
        if (item.isDownloading){
            loadProgress.visibility = View.VISIBLE
        }else{
            loadProgress.visibility = View.GONE
        }
    }

    /**
     * Numbers below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private fun sectionSort2String(sectionSort: Int): String {
        return if (sectionSort < 10) {
            "0$sectionSort"
        } else {
            sectionSort.toString()
        }
    }
}
