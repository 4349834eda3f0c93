package com.zenroza.zenroza.bean.square

import com.google.gson.annotations.SerializedName

/**
 * @Description : 动态返回数据列表实体类
 */
data class DynamicList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("list")
    val list: List<Dynamic>?,
)
