/*
 * Carries one user's profile as decoded by Gson, mapping snake_case JSON keys such as user_name
 * and head_img onto camelCase properties.
 */
package com.zenroza.zenroza.bean.user

import com.google.gson.annotations.SerializedName

/**
 * Only fansNum and attentionStatus are var, so they can be changed in place after decoding while
 * the rest stay fixed.
 */
data class UserCenterInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("attention_num")
    val attentionNum: Int,
    @SerializedName("is_attention")
    val isAttention: Int,
    @SerializedName("fans_num")
    var fansNum: Int,
    @SerializedName("is_fans")
    val isFans: Int,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("attention_status")
    var attentionStatus: Int
)
