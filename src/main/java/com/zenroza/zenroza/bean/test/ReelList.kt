package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 *  描述：卷子列表数据
 *
 */
data class ReelList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("list")
    val list: List<Reel>?
)
