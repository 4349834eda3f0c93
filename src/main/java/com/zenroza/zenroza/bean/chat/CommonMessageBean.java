/*
 * Gson model of one message record, where each field is filled from the snake_case key named in
 * its annotation. A missing key leaves the field at 0 or null.
 */
package com.zenroza.zenroza.bean.chat;

import com.google.gson.annotations.SerializedName;

public class CommonMessageBean {

    //当前消息ID
    @SerializedName("id")
    public int id;
    //会话ID
    @SerializedName("msg_id")
    public int msgId;
    //消息类型
    @SerializedName("msg_type")
    public int msgType;
    //消息内容
    @SerializedName("msg_body")
    public String msgBody;
    //创建时间
    @SerializedName("create_time")
    public long createTime;
    //消息来源ID
    @SerializedName("user_id")
    public int userId;
    //消息来源类型
    @SerializedName("user_type")
    public int userType;
    //用户名称
    @SerializedName("user_name")
    public String userName;
}
