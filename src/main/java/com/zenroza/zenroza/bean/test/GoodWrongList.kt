package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * 错题列表
 */
data class GoodWrongList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("list")
    val list: List<TestQuestionBean>?
)
