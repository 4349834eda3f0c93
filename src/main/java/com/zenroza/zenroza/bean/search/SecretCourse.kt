/*
 * Holds only an id and a type, both non-null integers.
 */
package com.zenroza.zenroza.bean.search

data class SecretCourse (
    val id: Int,
    val type: Int,
)
