package com.zenroza.zenroza.bean.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 习题课 题目解析 l 评论回复
 */
@Keep
data class TestCommentTwoList (
    @SerializedName("id")
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("user_name")
    var username: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("type")
    var type: Int,
)
