/*
 * Holds the full detail of one post as decoded by Gson, mapping each snake_case JSON key to a
 * property through @SerializedName; beyond the list item it adds comment count, creation time and
 * the viewer's collect, follow and like status flags.
 */
package com.zenroza.zenroza.bean.square

import com.google.gson.annotations.SerializedName
import com.zenroza.zenroza.bean.dynamic.FileInfoItem

/**
 * Counters, status flags, title, category, file id, remark and fileInfo are var and can change in
 * place; image and fileInfo come out null when the JSON lacks them.
 */
data class DynamicInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("cate_id")
    var cateId: Int,
    @SerializedName("file_id")
    var fileId: String,
    @SerializedName("file_num")
    val fileNum: Int,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("image")
    val image: List<String>?,
    @SerializedName("like_num")
    var likeNum: Int,
    @SerializedName("collect_num")
    var collectNum: Int,
    @SerializedName("comment_num")
    var commentNum: Int,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("collect_status")
    var collectStatus: Int,
    @SerializedName("attention_status")
    var attentionStatus: Int,
    @SerializedName("alike_status")
    var alikeStatus: Int,
    @SerializedName("file_info")
    var fileInfo: MutableList<FileInfoItem>?
)
