/*
 * Gson model of a group chat response, holding a banned flag and a list of message records.
 */
package com.zenroza.zenroza.bean.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupChatInfo {

    @SerializedName("is_banned")
    public int isBanned;
    @SerializedName("list")
    public List<GroupChatMessageBean> list;
}
