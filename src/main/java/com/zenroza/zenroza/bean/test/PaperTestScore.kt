/*
 * Gson-mapped score result with optional explanation text, an optional mutable list of PaperScore
 * entries, and a result_data object declared non-null.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaperTestScore(
    @SerializedName("explain") val explain: String?,
    @SerializedName("score_list") val scoreList: MutableList<PaperScore>?,
    @SerializedName("result_data") val resultData: ResultData
) : Serializable
