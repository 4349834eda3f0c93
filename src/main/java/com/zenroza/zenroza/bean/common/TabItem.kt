/*
 * Pairs an id with a name for one tab entry.
 */
package com.zenroza.zenroza.bean.common

data class TabItem(
    val id: Int,
    val name: String
)
