/*
 * Gson-mapped record for one message. It carries the sender's name and avatar along with the
 * source and comment ids that the message points to.
 */
package com.zenroza.zenroza.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Each field names its JSON key explicitly. status stays mutable so a message can be marked read
 * without building a copy.
 */
data class Message(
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
    var status: Int,
//    消息推送方式（1单推 2批量）
    @SerializedName("way")
    val way: Int,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("head_img")
    val headImg: String
)
