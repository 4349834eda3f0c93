package com.zenroza.zenroza.bean.square

import com.google.gson.annotations.SerializedName
import com.zenroza.zenroza.bean.dynamic.FileInfoItem

/**
 * @Description : 广场动态数据实体类
 */
data class Dynamic(
    @SerializedName("id")
    var id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("image")
    val image: List<String>?,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("like_num")
    val likeNum: Int,
    @SerializedName("collect_num")
    val collectNum: Int,
    @SerializedName("view_num")
    val viewNum: Int,
    @SerializedName("file_info")
    val fileInfo: MutableList<FileInfoItem>?,
)
