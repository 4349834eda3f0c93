/*
 * Category record parsed by Gson from server JSON and Serializable so it can be passed whole.
 * isSelect has no annotated key and is mutable for selection state.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TestCate(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("topic_sum") val topicSum: Int,
    @SerializedName("topic_brush_sum") val topicBrushSum: Int,
    @SerializedName("last") val last: Int,
    var isSelect: Boolean = false
) : Serializable
