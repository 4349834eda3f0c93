package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * 评论详情
 */
data class TestCommentDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("user_type")
    val userType: Int,
    @SerializedName("user_label")
    val userLabel: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("images")
    val images: String?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("like_num")
    val likeNum: Int,
    @SerializedName("comment_num")
    var commentNum: Int,
    @SerializedName("data_id")
    val dataId: Int,
    @SerializedName("one_attention_status")
    val oneAttentionStatus: Int,
    @SerializedName("one_alike_answer")
    val oneAlikeAnswer:Int
)
