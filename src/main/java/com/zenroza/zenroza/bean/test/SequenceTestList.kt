package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 *  描述：循序测试列表数据
 *
 */

data class SequenceTestList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("now_count")
    val nowCount: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("list")
    val list: List<TestQuestionBean>?
)
