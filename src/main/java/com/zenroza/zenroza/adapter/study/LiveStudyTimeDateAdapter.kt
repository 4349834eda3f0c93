/*
 * Draws one day cell of a week strip: the weekday name, the day of month, and a dot that marks
 * days with classes. The selected day takes precedence over everything else. Other days are styled
 * by comparing their date with today, and the dot's selected state is set for past days only.
 */
package com.zenroza.zenroza.adapter.study

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.MyClassList
import com.zenroza.zenroza.utils.DateUtil
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LiveStudyTimeDateAdapter : BaseQuickAdapter<MyClassList.WeekItem, BaseViewHolder>(R.layout.item_live_study_time_date) {
    override fun convert(holder: BaseViewHolder, item: MyClassList.WeekItem) {
        val tvWeekDay = holder.getView<TextView>(R.id.tv_weekday)
        val tvDayOfMonth = holder.getView<RTextView>(R.id.tv_day_of_month)
        val rvDot = holder.getView<RView>(R.id.rv_dot)
        val currentDate = LocalDate.now()
        // item.date must be in yyyy-MM-dd form, or parse throws; the weekday value runs from 1 for
        // Monday to 7 for Sunday.
        val newDate = LocalDate.parse(item.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        tvWeekDay.text = DateUtil.weekStr(newDate.dayOfWeek.value)
        tvDayOfMonth.text = newDate.dayOfMonth.toString()
        //选中的元素设置选中状态
        if (item.isSelected) {
            // The selected cell hides its dot even when classes exist on that day.
            rvDot.visibility = View.INVISIBLE
            tvDayOfMonth.isSelected = true
        } else if (currentDate.atStartOfDay().isAfter(newDate.atStartOfDay())) { //过去的日期
            rvDot.isSelected = true
            if (item.isExist == 1) {
                rvDot.visibility = View.VISIBLE
            } else {
                rvDot.visibility = View.INVISIBLE
            }
            tvDayOfMonth.isSelected = false
        } else if (currentDate.atStartOfDay().isBefore(newDate.atStartOfDay())) { //未来的日期
            rvDot.isSelected = false
            if (item.isExist == 1) {
                rvDot.visibility = View.VISIBLE
            } else {
                rvDot.visibility = View.INVISIBLE
            }
            tvDayOfMonth.isSelected = false
        } else if (currentDate.atStartOfDay().isEqual(newDate.atStartOfDay())) { //今天的日期
            rvDot.isSelected = false
            if (item.isExist == 1) {
                rvDot.visibility = View.VISIBLE
            } else {
                rvDot.visibility = View.INVISIBLE
            }
            tvDayOfMonth.isSelected = false
        }
    }
}
