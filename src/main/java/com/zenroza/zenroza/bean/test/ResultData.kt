package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  描述：测试题结果完整数据
 *
 */
data class ResultData(
    @SerializedName("is_select")
    val isSelect: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("right_count")
    val rightCount: Int,
    @SerializedName("error_count")
    val errorCount: Int,
    @SerializedName("right_ratio")
    val rightRatio: String,
    @SerializedName("score")
    val score: String="",
    @SerializedName("list")
    val list: List<ResultChildData>?
) : Serializable
