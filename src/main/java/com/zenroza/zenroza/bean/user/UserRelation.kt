/*
 * Describes one user entry from a relation list, decoded by Gson from snake_case JSON keys.
 */
package com.zenroza.zenroza.bean.user

import com.google.gson.annotations.SerializedName

/**
 * fansNum and status are var, so an entry can be updated without building a new one.
 */
data class UserRelation(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("fans_num")
    var fansNum: Int,
    @SerializedName("data_num")
    val dataNum: Int,
    @SerializedName("status")
    var status: Int
)
