/*
 * Builds calendar data for month and week views using java.util.Calendar. Every public method
 * takes and returns 1-based months and converts to and from Calendar's 0-based MONTH internally.
 * getMonthDay produces a fixed 42-cell grid (six Monday-first weeks) padded with days from the
 * neighbouring months. The previous-month, next-month and today helpers only work out a year and
 * month and then delegate to it. Each cell gets a zero-padded date string from getDayFormat and a
 * today flag from isToday, which reads the clock again on every call.
 */
package com.zenroza.zenroza.utils

import com.zenroza.zenroza.bean.course.study.CalendarDayBean
import com.zenroza.zenroza.bean.course.study.CalendarMonthDayBean
import java.util.Calendar
import kotlin.jvm.JvmStatic

/**
 * 日歷工具
 */
object CalendarUtil {

    /**
     * 是否當前月
     * @param year Int
     * @param month Int
     * @return Boolean
     */
    @JvmStatic
    fun isThisMonth(year:Int, month:Int):Boolean{
        val cal = Calendar.getInstance()
        val initYear = cal[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so 1 is added to compare with the caller's 1-based month.
        val initMonth = cal[Calendar.MONTH] + 1
        return initYear == year && initMonth == month
    }


    /**
     * 今天日期
     * @return MonthDay
     */
    @JvmStatic
    fun getTodayMonthDay():CalendarMonthDayBean{
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        return getMonthDay(year, month)
    }

    /**
     * 本周每天
     * @return MonthDay
     */
    @JvmStatic
    fun getThisWeekDay():CalendarMonthDayBean{
        val dayList = ArrayList<CalendarDayBean>()
        val cal = Calendar.getInstance()
        val initYear = cal[Calendar.YEAR]
        val initMonth = cal[Calendar.MONTH] + 1

        val week = cal[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and this formula gives the number of days
        // since Monday plus one. For example, Wednesday (4) gives (9)%7+1=3, which steps back to
        // Sunday, and Monday (2) gives 1.
        val numOfLastMonthDate = (week + 5)%7 + 1 //回退到上周最后一天的天数
        //上周最后一天
        cal.add(Calendar.DATE,-numOfLastMonthDate)

        // Each pass moves forward one day before building the cell, so the seven cells run Monday
        // through Sunday.
        for(i in 0..6){
            cal.add(Calendar.DATE,1) //添加一天
            // The arguments after the date string are: is-today, whether the cell's month equals
            // today's month, is-today again, and false.
            val dayBean = CalendarDayBean(
                cal!!.get(Calendar.YEAR),
                cal!!.get(Calendar.MONTH) + 1,
                cal!!.get(Calendar.DATE),
                getDayFormat(
                    cal!!.get(Calendar.YEAR),
                    (cal!!.get(Calendar.MONTH) + 1),
                    cal!!.get(Calendar.DATE)),
                isToday(
                    cal!!.get(Calendar.YEAR),
                    (cal!!.get(Calendar.MONTH) + 1),
                    cal!!.get(Calendar.DATE)),
                (cal!!.get(Calendar.MONTH) + 1) == initMonth,
                isToday( cal!!.get(Calendar.YEAR),(cal!!.get(Calendar.MONTH) + 1), cal!!.get(Calendar.DATE)),
                false

            )
            dayList.add(dayBean)
        }
        // The result is labelled with today's year and month even when the week crosses into
        // another month.
        return CalendarMonthDayBean(initYear,initMonth,dayList)

    }


    /**
     * 上一个月日期
     * @param year Int
     * @param month Int
     * @return MonthDay
     */
    @JvmStatic
    fun getPreviousMonthDay(year:Int,month:Int):CalendarMonthDayBean{
        val cal = Calendar.getInstance()
        // The day is pinned to 1 before the month changes, so a current day such as the 31st
        // cannot spill into the following month when the target month is shorter.
        cal.set(Calendar.DAY_OF_MONTH,1)
        cal.set(Calendar.YEAR,year)
        cal.set(Calendar.MONTH,month-1)
        // add() carries across year boundaries, so month 1 goes to month 12 of the previous year.
        cal!!.add(Calendar.MONTH,-1)
        return getMonthDay(
            cal!!.get(Calendar.YEAR),
            cal!!.get(Calendar.MONTH) + 1
        )
    }

    /**
     * 下一个月日期
     * @param year Int
     * @param month Int
     * @return MonthDay
     */
    @JvmStatic
    fun getNextMonthDay(year:Int,month:Int):CalendarMonthDayBean{
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH,1)
        cal.set(Calendar.YEAR,year)
        cal.set(Calendar.MONTH,month-1)
        // add() carries across year boundaries, so month 12 goes to month 1 of the next year.
        cal!!.add(Calendar.MONTH,1)
        return getMonthDay(
            cal!!.get(Calendar.YEAR),
            cal!!.get(Calendar.MONTH) + 1
        )
    }

    /**
     * 指定月份日期
     * @param year Int
     * @param month Int
     * @return MonthDay
     */
    @JvmStatic
    fun getMonthDay(year:Int, month:Int):CalendarMonthDayBean{
        val dayList = ArrayList<CalendarDayBean>()
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR,year)
        cal.set(Calendar.MONTH,month-1)
        cal.set(Calendar.DAY_OF_MONTH,1)
        val monthOfDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)//当月天数
        val week = cal[Calendar.DAY_OF_WEEK]
        // This is the same Monday-first formula used for the week. The number of leading cells is
        // one less than this value. A month starting on Sunday gives 7, so 6 leading cells, and a
        // month starting on Monday gives 1, so none.
        val numOfLastMonthDate = (week + 5)%7 + 1 //上一月需顯示的日期數量
        //上個月天數
        cal.add(Calendar.MONTH,-1)
        // The calendar is moved back one month to read that month's length. The steps below then
        // move it forward to the current month and then the next.
        val monthOfLastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        //上一月向前顯示
        val lastMonthList = (1 until numOfLastMonthDate).map {
            val dayBean = CalendarDayBean(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                monthOfLastDay - numOfLastMonthDate + it + 1,
                getDayFormat(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    monthOfLastDay - numOfLastMonthDate + it + 1
                ),
                isToday(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    monthOfLastDay - numOfLastMonthDate + it + 1
                ),
                false,
                false,
                false

            )
            dayList.add(dayBean)
        }

        //当前月
        cal.add(Calendar.MONTH,1)
        val currMonthList = (1..monthOfDay).map {
            val dayBean = CalendarDayBean(
                cal!!.get(Calendar.YEAR),
                cal!!.get(Calendar.MONTH) + 1,
                it,
                getDayFormat(
                    cal!!.get(Calendar.YEAR),
                    (cal!!.get(Calendar.MONTH) + 1),
                    it
                ),
                isToday(
                    cal!!.get(Calendar.YEAR),
                    (cal!!.get(Calendar.MONTH) + 1),
                    it
                ),
                true,
                false,
                false

            )
            dayList.add(dayBean)
        }

        //下一月
        cal.add(Calendar.MONTH,1)
        // The trailing cells fill the grid to 42. For example, a 31-day month starting on Sunday
        // gives 6+31=37 cells, so 5 days of the next month are added.
        val nextMonthList =
            (1..(42 - lastMonthList.size - currMonthList.size)).map {
                val dayBean = CalendarDayBean(
                    cal!!.get(Calendar.YEAR),
                    cal!!.get(Calendar.MONTH) + 1,
                    it,
                    getDayFormat(
                        cal!!.get(Calendar.YEAR),
                        (cal!!.get(Calendar.MONTH) + 1),
                        it
                    ),
                    isToday(
                        cal!!.get(Calendar.YEAR),
                        (cal!!.get(Calendar.MONTH) + 1),
                        it
                    ),
                    false,
                    false,
                    false

                )
                dayList.add(dayBean)
            }

        // The returned label is the requested year and month, while the grid also holds days from
        // the neighbouring months.
        return CalendarMonthDayBean(year,month,dayList)
    }

    /**
     * 是否今天
     * @param year Int
     * @param month Int
     * @param day Int
     * @return Boolean
     */
    @JvmStatic
    fun isToday(year: Int, month: Int, day:Int):Boolean{
        val currDate = Calendar.getInstance()
        val currYear = currDate[Calendar.YEAR]
        val currMonth = currDate[Calendar.MONTH] + 1
        val currDay = currDate[Calendar.DATE]
        // Compares the full year, 1-based month and day against the current clock.
        return (currYear == year && currMonth == month && currDay == day)
    }

    /**
     * 日期格式化
     * @return String
     */
    private fun getDayFormat(year: Int,month: Int,day: Int): String{
        // The month and day are padded to two digits, so month 3 and day 7 become "03" and "07".
        // The year is printed as is.
        return "${year}-${if(month < 10) "0$month" else month}-${if(day < 10) "0$day" else day }"
    }

}
