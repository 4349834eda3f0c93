/*
 * Gson-mapped course progress: a course id and type, with its total and finished section counts.
 */
package com.zenroza.zenroza.bean.study

import com.google.gson.annotations.SerializedName

data class RefreshCourseInfo(
    @SerializedName("id") val id: Int,// 课程id
    @SerializedName("type") val type: Int,// 课程类型
    @SerializedName("total_section") val totalSection: Int,// 该课程的总节次
    @SerializedName("finish_section") val finishSection: Int,// 已完成的课次

)
