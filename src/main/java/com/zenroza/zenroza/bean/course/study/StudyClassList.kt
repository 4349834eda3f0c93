/*
 * Gson-parsed study schedule: per-date entries in list, plus today's classes in today_list and
 * their count in today_count.
 */
package com.zenroza.zenroza.bean.course.study

import com.google.gson.annotations.SerializedName

data class StudyClassList(
    @SerializedName("list")
    val list: List<StudyDate>,
    @SerializedName("today_count")
    val todayCount: Int,
    @SerializedName("today_list")
    val todayList: List<TodayClass>
)
