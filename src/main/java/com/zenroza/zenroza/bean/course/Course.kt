/*
 * Holds one course parsed from JSON by Gson, where each @SerializedName maps a snake_case key such
 * as thumb_image or old_price to a property.
 */
package com.zenroza.zenroza.bean.course

import com.google.gson.annotations.SerializedName

/**
 * Price and oldPrice are kept as strings, exactly as sent.
 */
data class Course(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("thumb_image")
    val thumbImage: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("old_price")
    val oldPrice: String,
    @SerializedName("is_fake")
    val isFake: Int,
    @SerializedName("apply_info")
    val applyInfo: ArrayList<Any>
)
