package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * 评论和动态数据列表数据实体类
 */
data class TestCommentList(
    @SerializedName("first_info")
    val firstInfo: TestComment?,
    @SerializedName("collect_status")
    val collectStatus:Int,
    @SerializedName("comment_count")
    val commentCount:Int,
    @SerializedName("count")
    val count:Int,
    @SerializedName("page")
    val page:Int,
    @SerializedName("pageSize")
    val pageSize:Int,
    @SerializedName("list")
    val list: MutableList<TestComment>?
)
