/*
 * Renders one row per course section, with a numbered title, a study-status label, an optional
 * playback-window line and a free-trial badge. The status label comes from the live watching flags
 * when the section is being watched, and otherwise from studyStatus and the plan progress value.
 * buyStatus applies to every row and is set through setBuyState. It is read only while a row
 * binds, so changing it does not redraw rows that are already bound.
 */
package com.zenroza.zenroza.adapter.course

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseVideo
import com.zenroza.zenroza.utils.RecordTimeAgingUtil
import com.zenroza.zenroza.utils.SpanUtils

/**
 * @Desc :   章 节
 */
class SectionAdapter(data: MutableList<CourseVideo.Section>?):
    BaseQuickAdapter<CourseVideo.Section, BaseViewHolder>(R.layout.item_course_section, data) {
        /**
         * Purchase state read on every bind; the value 2 hides the trial badge, and the default is
         * 0.
         */
        var buyStatus = 0
    override fun convert(holder: BaseViewHolder, item: CourseVideo.Section) {
        val agingView = holder.getView<TextView>(R.id.tv_aging)
        // 第n讲 标题
        holder.setText(R.id.tv_title, "第${item.sectionSort}讲 ${item.title}")

        // 学习状态 (是否正在学习中)
        var status = ""
        // A section being watched right now overrides the stored studyStatus: justCompleted picks
        // finished, otherwise it shows in progress.
        if (item.isWatching) {
            status = if (item.justCompleted) {
                // 已学完
                "已学完"
            }else {
                // 正在学习中
                 "学习中"
            }
        } else {
            // A studyStatus of 0 means not studied and 2 means finished; any other value means
            // partly studied, with the progress taken from plan.
            status = if (item.studyStatus == 0) {
                "未学习"
            }else if (item.studyStatus==2) {
                "已学完"
            }else {
                //  学了部分
                if (item.plan != null) {
                    // plan may already be a percentage string such as "45%", which is shown as it
                    // is.
                    if (item.plan.endsWith("%")) {
                        "已学${item.plan}"
                    }else {
                        // Otherwise plan is parsed as a fraction and truncated: "0.456" gives
                        // 45.6, then 45, shown as 已学45%. A non-numeric plan throws
                        // NumberFormatException here.
                        val p = item.plan.toDouble().times(100).toInt()
                        "已学${p}%"
                    }
                }else {
                    "学习中"
                }
            }
        }

        // 是否回放
        if (item.isPlayback == 1) {
            // Playback sections show their viewing window from viewStartTime and viewEndTime with
            // the icon in front. If the drawable cannot be loaded, the view is left as it was, and
            // non-playback rows use INVISIBLE, so the line keeps its space.
            val imageSpan = ContextCompat.getDrawable(context, R.mipmap.ic_aging)
            imageSpan?.setBounds(0, 0, imageSpan.intrinsicWidth, imageSpan.intrinsicHeight)
            imageSpan?.let {
                val sourceStr = RecordTimeAgingUtil.getRecordTimeAging(item.viewStartTime, item.viewEndTime)
                val content = SpanUtils.createImageSpannable(sourceStr, it)
                agingView.text = content
                agingView.visibility = View.VISIBLE
            }
        }else
            agingView.visibility = View.INVISIBLE

        // 学习状态
        holder.setText(R.id.tv_status, status)
        // 是否免费试学
        if (item.isTryStudy == 1L && buyStatus != 2) {
            // setGone(false) shows the badge, so it appears only for trial sections while
            // buyStatus is not 2.
            holder.setGone(R.id.learnLog, false)
        }else {
            holder.setGone(R.id.learnLog, true)
        }
        // The selected section's title and status turn green. Both colors are set on every bind,
        // so recycled rows do not keep an old highlight.
        holder.setTextColor(R.id.tv_title, if (item.isSelect) ContextCompat.getColor(context, R.color.color_006600) else ContextCompat.getColor(context, R.color.color_333333))
        holder.setTextColor(R.id.tv_status, if (item.isSelect) ContextCompat.getColor(context, R.color.color_006600) else ContextCompat.getColor(context, R.color.color_333333))

    }

    /**
     *  是否购买
     */
    fun setBuyState(buyState: Int) {
        buyStatus = buyState
    }
}
