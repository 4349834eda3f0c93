/*
 * Carries one question's explanation text under its question number, and can be Java-serialized.
 */
package com.zenroza.zenroza.bean.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TestExplain (
    @SerializedName("question_num")
    val questionNum: Int,
    @SerializedName("content")
    val content: String
):Serializable
