/*
 * A page of courses with its paging fields; list may be null.
 */
package com.zenroza.zenroza.bean.course

data class CourseList(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<Course>?
)
