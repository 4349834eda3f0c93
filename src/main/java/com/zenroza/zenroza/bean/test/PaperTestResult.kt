/*
 * Gson-mapped result that pairs a now value with a list of TestResultBean entries declared
 * non-null.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

data class PaperTestResult(
    @SerializedName("now") val now: Int,
    @SerializedName("info") val infoList: List<TestResultBean>
)
