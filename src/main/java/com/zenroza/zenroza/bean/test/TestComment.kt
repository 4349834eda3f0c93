/*
 * Comment record parsed by Gson from server JSON, holding author details, text, optional images,
 * counts and an optional nested reply list. Unlike the category beans, it does not implement
 * Serializable.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * likeNum, commentNum, alikeAnswer and the nested reply list are var, so they can change after
 * parsing. images and two_list may be null, so readers must check them.
 */
data class TestComment(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("head_img") val headImg: String,
    @SerializedName("user_name") val username: String,
    @SerializedName("user_type") val userType: Int,
    @SerializedName("user_label") val userLabel: String,
    @SerializedName("content") val content: String,//内容
    @SerializedName("images") val images: List<String>?,//配图
    @SerializedName("type") val type: Int,
    @SerializedName("create_time") val createTime: Long,//评论时间
    @SerializedName("like_num") var likeNum: Int,//点赞数量
    @SerializedName("comment_num") var commentNum: Int,//评论数量
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("attention_status") val attentionStatus: Int,
    @SerializedName("alike_answer") var alikeAnswer: Int,
    @SerializedName("two_list") var testCommentTwoList: TestCommentTwoList?
)
