/*
 * Pairs one category header with its child categories. cateList is nullable, so callers must
 * handle its absence.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TestCateList(
    @SerializedName("cate_info") val cateInfo: TestCateInfo,
    @SerializedName("cate_list") val cateList: List<TestCate>?
) : Serializable
