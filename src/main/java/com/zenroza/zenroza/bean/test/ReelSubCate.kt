package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 *  描述：卷子副分类数据
 *
 */
data class ReelSubCate(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("pid")
    val pid: Int,
    @SerializedName("is_all")
    val isAll: Int,
    var isSelected: Boolean = false
)
