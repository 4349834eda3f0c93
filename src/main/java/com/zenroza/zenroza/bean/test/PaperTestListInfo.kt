/*
 * Gson-mapped paper payload with nullable result info, explanations and a mutable question list;
 * it is Serializable, so it can be passed as a whole.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * testQuestionIndices has no SerializedName annotation and is a var, so it can be reassigned after
 * parsing.
 */
data class PaperTestListInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("now") val now: Int,
    @SerializedName("time") val time: Int,
    @SerializedName("group_type") val groupType: Int,
    @SerializedName("info") val infoList: List<TestResultBean>?,
    @SerializedName("explain") val explain: List<TestExplain>?,
    @SerializedName("list") val list: MutableList<TestQuestionBean>?,
    var testQuestionIndices: List<TestQuestionIndex>?
) : Serializable
