package com.zenroza.zenroza.bean.test

import com.google.gson.annotations.SerializedName

/**
 * 评论回复列表 数据实体类
 */
data class TestCommentInfo(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("info")
    val info: TestCommentDetail,
    @SerializedName("list")
    val list: List<TestCommentReply>?
)
