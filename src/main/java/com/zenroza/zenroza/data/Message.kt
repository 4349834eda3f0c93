package com.zenroza.zenroza.data

/**
 * This is a plain class rather than a data class, so equality compares instances, not field
 * values.
 */
class Message(
    val id: Int,
    name: String,  //用户名
    icon: String,  //头像
    type: Int,  //角色
    msg: String, //内容
    val time: Long //时间
) {
    val userName = name
    val avatar = icon
    val role = type
    val text = msg
}
