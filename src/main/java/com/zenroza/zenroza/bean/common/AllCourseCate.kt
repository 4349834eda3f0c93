/*
 * Describes a top-level course category with its nullable sub-category list read from key
 * two_list; checked is mutable selection state.
 */
package com.zenroza.zenroza.bean.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AllCourseCate(
    val id: Int,
    val name: String,
    @SerializedName("two_list")
    val twoList: MutableList<CourseSubCate>?,
    var checked: Boolean = false
) : Serializable
