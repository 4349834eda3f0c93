package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * 错题收藏分类
 */
data class GoodWrongCate(
    @SerializedName("f_cate_id")
    val fCateId: Int,
    @SerializedName("f_cate_name")
    val fCateName: String,
    @SerializedName("list")
    val list: List<GoodWrongSubCate>?,
    @SerializedName("type")
    val type: Int,
    // 是否选中
    var isSelect:Boolean = false
)
