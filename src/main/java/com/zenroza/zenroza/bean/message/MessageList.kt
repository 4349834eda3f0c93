/*
 * One page of messages with its paging counts; list may be null when the response has none.
 */
package com.zenroza.zenroza.bean.message

data class MessageList(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<Message>?
)
