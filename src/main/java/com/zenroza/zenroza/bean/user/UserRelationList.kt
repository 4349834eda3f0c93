/*
 * Wraps one page of UserRelation entries with the count, page and pageSize values decoded
 * alongside it.
 */
package com.zenroza.zenroza.bean.user

import com.google.gson.annotations.SerializedName

/**
 * list is nullable, so callers must handle a null list; the pageSize key is camelCase, unlike the
 * others.
 */
data class UserRelationList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("list")
    val list: List<UserRelation>?
)
