/*
 * Lists the courses inside a series together with the user's study state. Each row loads a
 * thumbnail, greys text when studyStatus is 0, and then picks one of two info lines by type and
 * liveStatus. A live course in progress shows its start and end times as HH:mm; other live and
 * recorded courses show study progress. signTime fills the valid-date line on every bind.
 */
package com.zenroza.zenroza.adapter.course

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.LocalTimeUtil
import org.threeten.bp.format.DateTimeFormatter

/*
* 系列课适配器
* */
class CourseSeriesAdapter(data: MutableList<SeriesCourseStudyBean.CourseItem>) :
    BaseQuickAdapter<SeriesCourseStudyBean.CourseItem,BaseViewHolder>(R.layout.item_course_series,data) {
    override fun convert(holder: BaseViewHolder, item: SeriesCourseStudyBean.CourseItem) {

        val thumbImage = holder.getView<RImageView>(R.id.iv_thumb_image)
        val thumbTitle = holder.getView<TextView>(R.id.tv_course_title)
        val thumbProgress = holder.getView<TextView>(R.id.tv_progress)
        val thumbTime = holder.getView<TextView>(R.id.tv_living_time)
        val thumbValidTime = holder.getView<TextView>(R.id.tv_valid_date)

        GlideUtils.loadImage(context, item.thumbImage, thumbImage)
        thumbTitle.text = item.title
        // Status 0 uses #999999 for title, progress and validity; any other status uses #333333.
        if (item.studyStatus == 0){
            thumbTitle.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            thumbProgress.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            thumbValidTime.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }else{
            thumbTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            thumbProgress.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            thumbValidTime.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
        // Both times go through LocalTimeUtil.getLocalTime and are formatted with a threetenbp
        // HH:mm pattern, so a 09:00 to 10:30 session reads "直播中09:00-10:30".
        if (item.type == 1 && item.liveStatus == 1){
            thumbProgress.visibility = View.GONE
            thumbTime.visibility = View.VISIBLE
            thumbTime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_living), null, null, null)
            thumbTime.text = "直播中" + LocalTimeUtil.getLocalTime(item.startTime).format(
                DateTimeFormatter.ofPattern("HH:mm")) + "-" + LocalTimeUtil.getLocalTime(item.endTime).format(
                DateTimeFormatter.ofPattern("HH:mm"))
        }else if (item.type == 1 && item.liveStatus == 0){
            // The live icon is cleared here because a recycled row may still carry it from a live
            // course.
            thumbTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            thumbProgress.visibility = View.VISIBLE
            thumbTime.visibility = View.GONE
            // Live courses that are not streaming count finished lessons from item.study.
            thumbProgress.text = "已学" + item.study + "讲"
        }else if (item.type == 2){
            // Recorded courses read progress from item.plan instead of item.study. If type is
            // neither 1 nor 2, or liveStatus is neither 0 nor 1, none of these branches runs and
            // the row keeps its previous visibility and text.
            thumbTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            thumbProgress.visibility = View.VISIBLE
            thumbTime.visibility = View.GONE
            println("已经学习"+item.plan)
            thumbProgress.text = "已学" + item.plan
        }

        // Set outside the branches, so every course shows its signTime whatever its type.
        thumbValidTime.text = item.signTime
    }
}
