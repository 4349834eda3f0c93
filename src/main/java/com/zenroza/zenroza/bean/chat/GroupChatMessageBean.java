/*
 * Gson model of one group chat message. Its fields come from the snake_case JSON keys, and absent
 * keys leave 0 or null.
 */
package com.zenroza.zenroza.bean.chat;

import com.google.gson.annotations.SerializedName;

public class GroupChatMessageBean {

    @SerializedName("id")
    public int id;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("msg_body")
    public String msgBody;
    @SerializedName("create_time")
    public long createTime;
}
