package com.zenroza.zenroza.entity

/**
 * A page of collected items; list is null for an empty page.
 */
data class AllCollectBean(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<AllCollect>?
)
