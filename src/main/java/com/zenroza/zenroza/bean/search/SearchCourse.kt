/*
 * Gson builds one course search result from JSON, mapping snake_case keys such as thumb_image and
 * total_section onto camelCase properties.
 */
package com.zenroza.zenroza.bean.search

import com.google.gson.annotations.SerializedName

data class SearchCourse (
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("thumb_image")
    val thumbImage: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("sign_time")
    val signTime: String,
    @SerializedName("total_section")
    val totalSection: Int,
    @SerializedName("view_num")
    val viewNum: Int,
    @SerializedName("total_time")
    val totalTime: Int,
)
