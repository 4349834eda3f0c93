/*
 * Gson-mapped record for one course-related message. SerializedName maps each snake_case JSON key.
 * Only status is a var, so the read flag can be changed on the instance itself.
 */
package com.zenroza.zenroza.bean.message

import com.google.gson.annotations.SerializedName

data class CourseMessage(
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    val title: String,
    val type: Int,
    @SerializedName("source_id")
    val sourceId: Int,
//    知否已读
    var status: Int,
    @SerializedName("create_time")
    val createTime: Long,
//    资源类型（1专栏 2教材 3课程）
    @SerializedName("course_type")
    val courseType: Int,
//    评论Id
    @SerializedName("source_comment_id")
    val sourceCommentId: Int
)
