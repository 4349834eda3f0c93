/*
 * A friend entry parsed by Gson, mapping the snake_case keys to the user id, name and head image.
 */
package com.zenroza.zenroza.bean.mine

import com.google.gson.annotations.SerializedName

data class UserFriend(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("head_img")
    val headImg: String?
)
