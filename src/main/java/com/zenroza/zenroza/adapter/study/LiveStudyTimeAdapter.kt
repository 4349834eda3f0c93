/*
 * Binds one live class in a day's schedule: its start time, its class and course titles, and a
 * status area. The icon, label, colour, finished marker and time line in that area depend on the
 * class status. Ended classes with a replay show a replay window built from viewStartTime and
 * viewEndTime, which are compared with the clock in seconds. The teacher name is filled in but
 * kept hidden.
 */
package com.zenroza.zenroza.adapter.study

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.study.TodayClass
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.LocalTimeUtil
import org.threeten.bp.format.DateTimeFormatter

class LiveStudyTimeAdapter : BaseQuickAdapter<TodayClass, BaseViewHolder>(R.layout.item_live_study_time) {
    override fun convert(holder: BaseViewHolder, item: TodayClass) {
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val ivCourseStatus = holder.getView<ImageView>(R.id.iv_course_status)
        val tvCourseTitle = holder.getView<TextView>(R.id.tv_course_title)
        val tvSectionTitle = holder.getView<TextView>(R.id.tv_section_title)
        val tvTeacherName = holder.getView<TextView>(R.id.tv_teacher_name)
        val tvLiveTime = holder.getView<TextView>(R.id.tv_live_time)
        val llFinishStudy = holder.getView<LinearLayout>(R.id.ll_finish_study)
        val tvStudyStatus = holder.getView<TextView>(R.id.tv_study_status)
        // 时间
        val localDate = LocalTimeUtil.getLocalDateTime(item.startTime)
        tvTime.text = localDate.format(DateTimeFormatter.ofPattern("HH:mm"))
        // 直播课程标题
        tvCourseTitle.text = item.title
        // 所属课程标题
        tvSectionTitle.text = item.courseTitle
        tvTeacherName.text = item.userName
        tvTeacherName.visibility = View.GONE
        // 直播状态 | 0：未开课，1：已结束，2：上课中
        if (item.status == 0) {
            tvLiveTime.text = LocalTimeUtil.getLocalDateTime(item.startTime).format(DateTimeFormatter.ofPattern("HH:mm")) +
                    "-" + LocalTimeUtil.getLocalDateTime(item.endTime).format(DateTimeFormatter.ofPattern("HH:mm"))
            ivCourseStatus.visibility = View.GONE
            //是否已经学习完成
            llFinishStudy.visibility = View.GONE
            ivCourseStatus.setImageResource(R.mipmap.icon_live_small)
            tvStudyStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvStudyStatus.text = "未开课"
        } else if (item.status == 1) {
            tvStudyStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            //是否已经学习完成
            if (item.isStudy == 1) {
                llFinishStudy.visibility = View.VISIBLE
            } else {
                llFinishStudy.visibility = View.GONE
            }
            // Shown only when a replay has a start time but no end time.
            var startTitle = ""
            //是否有回放
            if (item.isPlayBack == 1) {
                ivCourseStatus.setImageResource(R.mipmap.icon_live_record)
                ivCourseStatus.visibility = View.VISIBLE
                tvStudyStatus.text = "看回放"
                var title = "回放已结束"
                //是否有回放数据
                if (item.viewStartTime != 0L && item.viewEndTime != 0L) {
                    // Seconds, to match viewEndTime, which the *1000 calls show is stored in
                    // seconds.
                    val currentTime = System.currentTimeMillis() / 1000
                    if (currentTime <= item.viewEndTime) {
                        // The date text from DateUtil is joined to the HH:mm time with nothing
                        // between them, and the two ends are joined by a dash.
                        val viewStartDate =  DateUtil.getDate(item.viewStartTime*1000) + LocalTimeUtil.getLocalDateTime(item.viewStartTime).format(DateTimeFormatter.ofPattern("HH:mm"))
                        val viewEndDate =  DateUtil.getDate(item.viewEndTime*1000) + LocalTimeUtil.getLocalDateTime(item.viewEndTime).format(DateTimeFormatter.ofPattern("HH:mm"))
                        title = "$viewStartDate-$viewEndDate"
                    }
                } else {
                    //回放开启时间
                    if (item.viewStartTime != 0L) {
                        val viewStartDate =  DateUtil.getDate(item.viewStartTime*1000) + LocalTimeUtil.getLocalDateTime(item.viewStartTime).format(DateTimeFormatter.ofPattern("HH:mm"))
                        startTitle = "$viewStartDate 开始"
                    }
                    //回放可看截止时间
                    if (item.viewEndTime != 0L) {
                        val currentTime = System.currentTimeMillis() / 1000
                        if (currentTime <= item.viewEndTime) {
                            val viewEndDate =  DateUtil.getDate(item.viewEndTime*1000) + LocalTimeUtil.getLocalDateTime(item.viewEndTime).format(DateTimeFormatter.ofPattern("HH:mm"))
                            title = "$viewEndDate 回放截止"
                        }
                    } else {
                        title = startTitle
                    }
                }
                tvLiveTime.text = title
            } else {
                // With no replay, the icon and time line are cleared, so a recycled row shows
                // nothing left over from an earlier replay item.
                ivCourseStatus.visibility = View.GONE
                tvStudyStatus.text = "已结束"
                tvLiveTime.text = ""
            }
        } else if (item.status == 2) {
            ivCourseStatus.visibility = View.VISIBLE
            llFinishStudy.visibility = View.GONE
            ivCourseStatus.setImageResource(R.mipmap.icon_live_small)
            tvStudyStatus.setTextColor(ContextCompat.getColor(context, R.color.color_fb7139))
            tvStudyStatus.text = "上课中"
            tvLiveTime.text = LocalTimeUtil.getLocalDateTime(item.startTime).format(DateTimeFormatter.ofPattern("HH:mm")) +
                    "-" + LocalTimeUtil.getLocalDateTime(item.endTime).format(DateTimeFormatter.ofPattern("HH:mm"))
        }
    }
}
