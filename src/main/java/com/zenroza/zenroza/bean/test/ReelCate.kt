package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 *  描述：卷子分类数据
 *
 */

data class ReelCate(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("list")
    val list: List<ReelSubCate>
)
