package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  描述：测试题结果详情数据
 *
 */
data class ResultChildData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("sign")
    val sign: Int,
    @SerializedName("right_ratio")
    val right_ratio: String
) :Serializable
