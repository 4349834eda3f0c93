package com.zenroza.zenroza.bean.course.study

import com.google.gson.annotations.SerializedName

/**
 * Holds today's count and its TodayClass list, parsed by Gson from today_count and today_list.
 */
data class StudyDateClass(

    @SerializedName("today_count")
    val todayCount: Int,

    @SerializedName("today_list")
    val todayList: List<TodayClass>


) {


}
