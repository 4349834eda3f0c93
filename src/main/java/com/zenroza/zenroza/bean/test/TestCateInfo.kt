/*
 * Category header parsed by Gson, with is_conceal kept as the raw Int the server sends.
 */
package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TestCateInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("is_conceal") val isConceal: Int,
) : Serializable
