/*
 * Holds one subcategory entry parsed by Gson from snake_case keys, with its parent category id, a
 * count and a local selection flag.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

data class GoodWrongSubCate(
    @SerializedName("f_cate_id") val fCateId: Int,
    @SerializedName("s_cate_id") val sCateId: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("s_cate_name") val sCateName: String,
    var isSelect: Boolean = false
)
