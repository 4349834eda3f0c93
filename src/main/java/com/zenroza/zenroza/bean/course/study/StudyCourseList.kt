/*
 * Gson-parsed page of StudyCourse items, with the paging values count, page and pageSize.
 */
package com.zenroza.zenroza.bean.course.study

import com.google.gson.annotations.SerializedName

/**
 * list is nullable, so callers must handle its absence.
 */
data class StudyCourseList(

    //总数
    @SerializedName("count")
    val count: Int,

    //页码
    @SerializedName("page")
    val page: Int,

    //每页数量
    @SerializedName("pageSize")
    val pageSize: Int,

    //课程列表
    @SerializedName("list")
    val list:List<StudyCourse>?
){

}
