/*
 * Gson fills three mutable counts from the inform_count, like_count and comment_count JSON keys.
 */
package com.zenroza.zenroza.bean.message

import com.google.gson.annotations.SerializedName

data class TypeUnreadMsg(
    @SerializedName("inform_count")
    var informCount: Int,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("comment_count")
    var commentCount: Int
)
