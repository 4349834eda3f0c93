/*
 * Gson-mapped summary of a paper test with counts of questions, correct and wrong answers, plus
 * timing and selection values.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key list fills the mutable testQuestionIndices, and totalScore has no SerializedName
 * annotation.
 */
data class PaperTestResultBean(
    @SerializedName("count") val count: Int,
    @SerializedName("correct") val correct: Int,
    @SerializedName("error") val error: Int,
    @SerializedName("timeId") val timeId: Int,
    @SerializedName("time") val time: Int,
    @SerializedName("select_count") val selectCount: Int,
    @SerializedName("is_select") val isSelect: Int,
    @SerializedName("list") var testQuestionIndices: MutableList<TestQuestionIndex>,
    val totalScore: Double
) : Serializable
