/*
 * Shows a month calendar card with a 7-column row of weekday labels above a 7-column grid of day
 * cells taken from a CalendarMonthDayBean that CalendarUtil builds. initData must run before any
 * button tap, day tap or updateData, because every one of these reads monthDayBean. The previous,
 * next and jump-today buttons replace monthDayBean and call setCalendarInfo. That method redraws
 * the grid and title and reports the first and last cells to the listener as epoch seconds at
 * UTC+8. updateData marks days that have study records, and a day tap moves the single checked
 * flag and reports that day's date string.
 */
package com.zenroza.zenroza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.study.CalendarDayBean
import com.zenroza.zenroza.bean.course.study.CalendarMonthDayBean
import com.zenroza.zenroza.bean.course.study.StudyDate
import com.zenroza.zenroza.databinding.ViewCalendarBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.utils.CalendarUtil
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * 日历控件
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RLinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewCalendarBinding

    private val calendarAdapter = CalendarAdapter()

    /**
     * Nullable, so callbacks are skipped until a listener is set. It must be set before initData
     * to receive the first range.
     */
    private var listener: OnRangeChangeListener? = null

    fun setOnRangeChangeListener(listener: OnRangeChangeListener) {
        this.listener = listener
    }

    init {
        init()
    }

    /**
     * Reading this before initData or a jump-today tap throws
     * UninitializedPropertyAccessException, for example on a previous-month tap or an early
     * updateData.
     */
    private lateinit var monthDayBean: CalendarMonthDayBean

    private fun init() {
        // Passing this as the parent attaches the inflated layout directly to this view.
        binding = ViewCalendarBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        setPadding(
            0, resources.getDimension(R.dimen.dimen_12dp).toInt(),
            0, resources.getDimension(R.dimen.dimen_16dp).toInt()
        )
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.white)
        helper.cornerRadius = resources.getDimension(R.dimen.dimen_8dp)
        binding.recyclerDate.layoutManager = GridLayoutManager(context, 7)
        // Labels run Monday to Sunday, one per column. Day cells line up under them only if
        // dayList is ordered the same way.
        val list: MutableList<String> = mutableListOf("一", "二", "三", "四", "五", "六", "日")
        val dateAdapter = DateAdapter()
        dateAdapter.setList(list)
        binding.recyclerDate.adapter = dateAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 7)
        binding.recyclerView.adapter = calendarAdapter

        // The adapter's data is set from monthDayBean.dayList, so clearing flags on dayList also
        // clears the cell that was checked before.
        calendarAdapter.setOnItemClickListener { _, _, position ->
            val bean = calendarAdapter.data[position]
            // This loop variable shadows the outer bean. After the loop, bean again means the
            // tapped item.
            for (bean in monthDayBean.dayList) {
                if (bean.isChecked) {
                    bean.isChecked = false
                }
            }
            bean.isChecked = true
            // Refreshes the whole list because both the old and the new checked cells need
            // redrawing.
            calendarAdapter.notifyDataSetChanged()
            listener?.onDateChecked(bean.formatString)
        }

        // Rebuilds the current month and checks only today. isToday = true also sends today's
        // date, so the selection and the reported date agree. Prev and next keep whatever flags
        // the new bean comes with.
        binding.rtvJumpToday.clickWithTrigger {
            monthDayBean = CalendarUtil.getTodayMonthDay()
            for (it in monthDayBean.dayList) {
                if (CalendarUtil.isToday(it.year, it.month, it.day)) {
                    it.isChecked = true
                    continue
                }
                it.isChecked = false
            }
            setCalendarInfo(isToday = true)
        }
        binding.ivPrev.clickWithTrigger {
            monthDayBean =
                CalendarUtil.getPreviousMonthDay(monthDayBean.year, monthDayBean.month)
            setCalendarInfo()
        }
        binding.ivNext.clickWithTrigger {
            monthDayBean = CalendarUtil.getNextMonthDay(monthDayBean.year, monthDayBean.month)
            setCalendarInfo()
        }
    }

    /**
     * Checks today's cell and reports the range but, unlike the jump-today button, sends no
     * onDateChecked.
     */
    fun initData() {

        monthDayBean = CalendarUtil.getTodayMonthDay()
        for (it in monthDayBean.dayList) {
            if (CalendarUtil.isToday(it.year, it.month, it.day)) {
                it.isChecked = true
            }
        }
        setCalendarInfo()
    }

    /**
     * A nested scan in which the first StudyDate whose date equals a cell's formatString wins.
     * isExist 1 sets the dot flag, and any other value clears it. Cells with no match keep their
     * previous isExist.
     */
    fun updateData(studyDateList: MutableList<StudyDate>) {
        for (bean in monthDayBean.dayList) {
            for (it in studyDateList) {
                if (it.date == bean.formatString) {
                    bean.isExist = it.isExist == 1
                    break
                }
            }
        }
        calendarAdapter.setList(monthDayBean.dayList)

    }

    private fun setCalendarInfo(isToday: Boolean = false) {
        // The jump-today button is hidden only while the current month is shown.
        if (CalendarUtil.isThisMonth(monthDayBean.year, monthDayBean.month)) {
            binding.rtvJumpToday.visibility = View.GONE
        } else {
            binding.rtvJumpToday.visibility = View.VISIBLE
        }
        calendarAdapter.setList(monthDayBean.dayList)
        binding.tvYearMonth.text = monthDayBean.year.toString() + "年" + monthDayBean.month + "月"
        // Fires on every month change, and the range covers the whole grid, including cells
        // outside the month.
        listener?.onRangeChange(getStartTime(), getEndTime())
        if (isToday) {
            listener?.onDateChecked(
                LocalDate.now().format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
            )
        }
    }

    class CalendarAdapter :
        BaseQuickAdapter<CalendarDayBean, BaseViewHolder>(R.layout.item_calendar) {
        /**
         * Text colour is primary for today in this month, 666666 for other days of this month and
         * 999999 for days outside it. A checked cell hides its dot and is selected. Other cells
         * pick a dot drawable by comparing with today: studied for past days and today, study for
         * future days. The dot is visible only when isExist is set.
         */
        override fun convert(holder: BaseViewHolder, item: CalendarDayBean) {
            val textView = holder.getView<RTextView>(R.id.tv_day_of_month)
            val dotView = holder.getView<View>(R.id.rv_dot)
            // 获取符合格式的当前日期
            val currentDate: LocalDate = LocalDate.now()
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // formatString must match yyyy-MM-dd, or parse throws DateTimeParseException.
            val date: LocalDate = LocalDate.parse(item.formatString, formatter)
            // 为日历的初始化填充日期，如果不是当前月份，设置不同的颜色
            val day = date.dayOfMonth
            textView.text = day.toString()
            if (item.thisMonth) {
                if (item.isToday) {
                    textView.helper.textColorNormal = ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                } else {
                    textView.helper.textColorNormal = ContextCompat.getColor(
                        context,
                        R.color.color_666666
                    )
                }
            } else {
                textView.helper.textColorNormal = ContextCompat.getColor(
                    context,
                    R.color.color_999999
                )
            }
            // 选中的日期隐藏圆点，其余日期有记录时显示圆点
            if (item.isChecked) {
                dotView.visibility = View.INVISIBLE
                textView.isSelected = true
            } else {
                // Compares midnights, so the time of day does not matter. Only the calendar dates
                // are compared.
                if (currentDate.atStartOfDay().isAfter(date.atStartOfDay())) {
                    dotView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_studied_date
                    )
                    if (item.isExist) {
                        dotView.visibility = View.VISIBLE
                    } else {
                        dotView.visibility = View.INVISIBLE
                    }
                    textView.isSelected = false
                } else if (currentDate.atStartOfDay().isBefore(date.atStartOfDay())) {
                    dotView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_study_date
                    )
                    if (item.isExist) {
                        dotView.visibility = View.VISIBLE
                    } else {
                        dotView.visibility = View.INVISIBLE
                    }
                    textView.isSelected = false
                } else {
                    if (currentDate.atStartOfDay().isEqual(date.atStartOfDay())) {
                        dotView.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.shape_studied_date
                        )
                        if (item.isExist) {
                            dotView.visibility = View.VISIBLE
                        } else {
                            dotView.visibility = View.INVISIBLE
                        }
                        textView.isSelected = false
                    }
                }
            }
        }

    }


    class DateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_day_of_week) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_day_of_week, item)
        }

    }

    /**
     * Midnight of the first cell at a fixed +08:00 offset, so a cell's value is 16:00 UTC of the
     * previous day. An empty dayList throws IndexOutOfBoundsException.
     */
    private fun getStartTime(): Long {
        return LocalDate.parse(
            monthDayBean.dayList[0].formatString,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
            .atStartOfDay()
            .toEpochSecond(ZoneOffset.of("+8"))
    }

    /**
     * Uses the start of the last cell, so the time of day within that last day is not included in
     * the range.
     */
    private fun getEndTime(): Long {
        return LocalDate.parse(
            monthDayBean.dayList[monthDayBean.dayList.size - 1].formatString,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        ).atStartOfDay()
            .toEpochSecond(ZoneOffset.of("+8"))
    }

    /**
     * onRangeChange gets epoch seconds from setCalendarInfo. onDateChecked gets a yyyy-MM-dd
     * string from a day tap or the jump-today button.
     */
    interface OnRangeChangeListener {
        fun onRangeChange(startTime: Long, endTime: Long)
        fun onDateChecked(date: String)
    }

}
