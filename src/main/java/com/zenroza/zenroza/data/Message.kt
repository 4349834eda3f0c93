package com.zenroza.zenroza.data

/**
 * This is a plain class rather than a data class, so equality compares instances, not field
 * values.
 */
class Message(
    val id: Int,
    val userName: String,  //用户名
    val avatar: String,  //头像
    val role: Int,  //角色
    val text: String, //内容
    val time: Long //时间
) {
}
