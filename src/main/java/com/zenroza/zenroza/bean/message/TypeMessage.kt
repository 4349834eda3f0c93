/*
 * Gson-mapped record for one typed notification. Its type code picks the title label and detail
 * prompt that TypeMessageAdapter shows, and title supplies the row's body text.
 */
package com.zenroza.zenroza.bean.message

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it has no generated equals, hashCode or copy. Every
 * field, status included, is read-only once Gson fills it.
 */
class TypeMessage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    //    资源ID
    @SerializedName("source_id")
    val sourceId: Int,
    //    评论Id
    @SerializedName("source_comment_id")
    val sourceCommentId: Int,
    //    消息状态（1已读 2未读）
    @SerializedName("status")
    val status: Int,
    //    消息推送方式（1单推 2批量）
    @SerializedName("way")
    val way: Int,
    @SerializedName("create_time")
    val createTime: Long,
    //    资源类型（1专栏 2教材 3课程）
    @SerializedName("course_type")
    val courseType: Int,
)
