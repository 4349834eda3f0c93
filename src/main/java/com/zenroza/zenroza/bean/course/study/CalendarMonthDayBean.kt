/*
 * Groups the CalendarDayBean cells shown for one year and month.
 */
package com.zenroza.zenroza.bean.course.study

data class CalendarMonthDayBean(
    val year: Int,
    val month: Int,
    val dayList: List<CalendarDayBean>
)
