/*
 * Holds one comment reply as Gson reads it from JSON, with each property bound to its snake_case
 * key by @SerializedName.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * Only likeNum and twoAlikeAnswer are var, so only those two can be changed on an already parsed
 * reply; Gson fills the declared types, so a non-numeric value under an Int key fails parsing.
 */
data class TestCommentReply(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_type")
    val userType: Int,
    @SerializedName("user_label")
    val userLabel: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("like_num")
    var likeNum: Int,
    @SerializedName("data_id")
    val dataId: Int,
    @SerializedName("reply_pid")
    val replyPid: Int,
    @SerializedName("two_attention_status")
    val twoAttentionStatus: Int,
    @SerializedName("two_alike_answer")
    var twoAlikeAnswer: Int,
    @SerializedName("reply_user_id")
    val replyUserId: Int,
    @SerializedName("reply_user_name")
    val replyUserName: String
)
