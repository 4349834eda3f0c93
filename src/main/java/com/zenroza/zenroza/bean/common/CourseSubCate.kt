/*
 * Sub-category tied to a parent through pid, with two mutable selection flags, both false by
 * default.
 */
package com.zenroza.zenroza.bean.common

import java.io.Serializable

data class CourseSubCate(
    val id: Int,
    val pid: Int,
    val name: String,
    var checked: Boolean = false,
    var isSelected: Boolean = false
): Serializable
