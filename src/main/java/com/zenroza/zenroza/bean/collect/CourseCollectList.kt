/*
 * Wraps one page of collected courses; list may be null rather than empty.
 */
package com.zenroza.zenroza.bean.collect

data class CourseCollectList(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<CourseCollect>?
)
