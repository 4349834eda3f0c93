/*
 * Holds a Gson-decoded pair of an integer status and a long time value.
 */
package com.zenroza.zenroza.bean.user

import com.google.gson.annotations.SerializedName

data class BannedInfo(
    @SerializedName("status")
    val status: Int,
    @SerializedName("time")
    val time: Long
)
