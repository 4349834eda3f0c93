/*
 * Holds one collected course entry as Gson reads it from JSON, mapping snake_case keys onto Kotlin
 * properties through @SerializedName.
 */
package com.zenroza.zenroza.bean.collect

import com.google.gson.annotations.SerializedName

/**
 * Unannotated id, title and type bind to identically named JSON keys; price and signTime arrive as
 * strings, not numbers.
 */
data class CourseCollect(
    val id: Int,
    val title: String,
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
