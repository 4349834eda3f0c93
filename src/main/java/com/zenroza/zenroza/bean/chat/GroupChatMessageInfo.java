/*
 * Gson model of one page of group chat messages, which also carries the group's banned flag.
 */
package com.zenroza.zenroza.bean.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupChatMessageInfo {
    @SerializedName("is_banned")
    public int isBanned;

    @SerializedName("page")
    public int page;

    @SerializedName("list")
    public List<GroupChatMessageBean> list;
}
