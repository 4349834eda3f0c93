/*
 * Gson model of one conversation entry read from JSON. Absent keys leave the numeric fields at 0
 * and the strings null.
 */
package com.zenroza.zenroza.bean.chat;

import com.google.gson.annotations.SerializedName;

public class Conversation {

    //会话ID
    @SerializedName("conversation_id")
    public String conversationId;
    //最后互动时间
    @SerializedName("recently_time")
    public long recentlyTime;
    //信息内容
    @SerializedName("msg_body")
    public String msgBody;
    //消息类型
    @SerializedName("msg_type")
    public int msgType;
    //头像
    @SerializedName("head_img")
    public String headImg;
    //会话持有者ID
    @SerializedName("owner_id")
    public int ownerId;
    //用户昵称
    @SerializedName("user_name")
    public String userName;
    //未读消息数
    @SerializedName("unread_num")
    public int unReadNum;
}
