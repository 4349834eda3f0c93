/*
 * Holds one page of course search results; list and the SecretCourse read from secret_course may
 * both be null.
 */
package com.zenroza.zenroza.bean.search

import com.google.gson.annotations.SerializedName

data class SearchCourseList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("list")
    val list: List<SearchCourse>?,
    @SerializedName("secret_course")
    val secretCourse: SecretCourse?,
)
