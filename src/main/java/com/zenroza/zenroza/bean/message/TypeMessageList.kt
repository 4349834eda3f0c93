/*
 * Holds one page of TypeMessage entries and paging numbers; list may be null.
 */
package com.zenroza.zenroza.bean.message

data class TypeMessageList(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<TypeMessage>?
)
