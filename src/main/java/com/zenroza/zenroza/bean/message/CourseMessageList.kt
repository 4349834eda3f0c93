/*
 * One page of course messages with its paging counts; list may be null when the response has no
 * entries.
 */
package com.zenroza.zenroza.bean.message

data class CourseMessageList(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: MutableList<CourseMessage>?
)
