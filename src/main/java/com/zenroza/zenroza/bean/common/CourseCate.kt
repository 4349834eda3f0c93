/*
 * Plain category id and name with an immutable checked flag defaulting to false.
 */
package com.zenroza.zenroza.bean.common

data class CourseCate(
    val id: Int,
    val name: String,
    val checked: Boolean = false
)
