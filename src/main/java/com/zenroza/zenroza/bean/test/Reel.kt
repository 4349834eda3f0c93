package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 *  描述：卷子数据
 *
 */
data class Reel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("topic_sum")
    val topicSum: Int,
    @SerializedName("topic_brush_sum")
    var topicBrushSum: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("is_all_select")
    val isAllSelect: Int,
    @SerializedName("score")
    val score: Int
)
