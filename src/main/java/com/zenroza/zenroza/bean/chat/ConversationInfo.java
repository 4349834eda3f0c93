/*
 * Gson model of one page of a conversation's message records.
 */
package com.zenroza.zenroza.bean.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationInfo {
    @SerializedName("page")
    public int page;

    @SerializedName("list")
    public List<CommonMessageBean> messageBeanList;
}
