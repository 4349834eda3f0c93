/*
 * One calendar cell; isChecked and isExist are vars, so they can change in place.
 */
package com.zenroza.zenroza.bean.course.study

data class CalendarDayBean(
    val year: Int,
    val month: Int,
    val day: Int,
    val formatString: String,
    val isToday: Boolean,
    val thisMonth: Boolean,
    var isChecked: Boolean,
    var isExist: Boolean

)
