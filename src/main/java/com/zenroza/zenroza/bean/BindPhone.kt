package com.zenroza.zenroza.bean

import com.google.gson.annotations.SerializedName

/**
 * 绑定手机
 */
data class BindPhone(
    @SerializedName("mobile")
    val mobile: String?
)
