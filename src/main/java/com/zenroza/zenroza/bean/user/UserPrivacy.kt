/*
 * Holds two integer flags, is_attention and is_fans, decoded by Gson; both are var and can be
 * changed in place.
 */
package com.zenroza.zenroza.bean.user

import com.google.gson.annotations.SerializedName

data class UserPrivacy(
    @SerializedName("is_attention")
    var isAttention: Int,
    @SerializedName("is_fans")
    var isFans: Int
)
