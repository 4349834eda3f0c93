/*
 * Holds one live class session as parsed by Gson, with each JSON snake_case key mapped to a
 * camelCase property by @SerializedName. startTime, endTime and isPlayBack are var and can be
 * reassigned after parsing. Every other property is read-only. Flags such as status, isPlayBack,
 * isStudy, isFake and isVideoStatus arrive as raw Int codes.
 */
package com.zenroza.zenroza.bean.course.study

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode and copy cover all nineteen properties, including
 * sectionSort, liveDate and isVideoStatus.
 */
data class TodayClass(
    // 直播编号
    @SerializedName("id")
    val id: Int,
    // 课程编号
    @SerializedName("course_id")
    val courseId: Int,
    // 直播标题
    @SerializedName("title")
    val title: String,
    // 预计直播时长
    @SerializedName("duration")
    val duration: Int,
    // 直播状态
    @SerializedName("status")
    val status: Int,
    // 课程名称
    @SerializedName("course_title")
    val courseTitle: String,
    // 教师编号
    @SerializedName("user_id")
    val userId: Int,
    // 教师名称
    @SerializedName("user_name")
    val userName: String,
    //章节序号
    @SerializedName("section_sort")
    val sectionSort: Int,
    //直播时间
    @SerializedName("live_date")
    val liveDate: Long,
    //直播开始时间
    @SerializedName("start_time")
    var startTime: Long,
    //直播结束时间
    @SerializedName("end_time")
    var endTime: Long,
    //是否回放
    @SerializedName("is_playback")
    var isPlayBack: Int,
    //观看开始时间
    @SerializedName("view_start_time")
    val viewStartTime: Long,
    //观看结束时间
    @SerializedName("view_end_time")
    val viewEndTime: Long,
    //排序
    @SerializedName("order")
    val order: Int,
    //是否学习
    @SerializedName("is_study")
    val isStudy: Int,
    @SerializedName("is_fake")
    val isFake: Int,
    //视频状态
    @SerializedName("is_video_status")
    val isVideoStatus: Int
)
