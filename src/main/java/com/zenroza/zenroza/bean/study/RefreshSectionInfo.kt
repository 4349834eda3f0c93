/*
 * Gson-mapped state of one class section: its status, duration and viewer count, with course_info
 * kept as a raw string.
 */
package com.zenroza.zenroza.bean.study

import com.google.gson.annotations.SerializedName

data class RefreshSectionInfo(
    @SerializedName("id") val id: Int,// 课次id
    @SerializedName("status") val status: Int,// 上课状态
    @SerializedName("duration") val duration: Int,// 课次时长
    @SerializedName("see_num") val seeNum: Int,// 收看人数
    @SerializedName("course_info") val courseInfo: String
)
