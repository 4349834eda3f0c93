/*
 * Holds one chat message for a multi-item list, and its type enum decides which row layout the
 * list uses.
 */
package com.zenroza.zenroza.bean.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatMessageBean implements MultiItemEntity {
    public String messageId;
    public String userId;
    public String userName;
    public String headImg;
    public String text;
    public String imgUrl;
    public String customMsg;
    /**
     * New messages default to sent text until the type is set.
     */
    public MessageType type = MessageType.TYPE_SENDER_TEXT;
    public boolean showTime;
    public long timestamp;
    /**
     * Static, so a change made through any instance changes the interval used by every message.
     */
    public static long needShowTimeInterval = 180;

    //消息是否发送成功，true成功，false未发送成功
    public boolean sendSuccess = true;

    @Override
    public int getItemType() {
        // The view type is the enum ordinal: sender types take 0 to 10 and receiver types 11 to
        // 21. Reordering or inserting constants therefore changes the view type numbers.
        return type.ordinal();
    }


    public enum MessageType {
        TYPE_SENDER_TEXT, //文本
        TYPE_SENDER_IMAGE, //图片
        TYPE_SENDER_CUSTOM_VIDEO, //自定义消息-视频
        TYPE_SENDER_CUSTOM_NOTE, //自定义消息-笔记
        TYPE_SENDER_CUSTOM_QUESTION, //自定义消息-问答
        TYPE_SENDER_CUSTOM_DATA, //自定义消息-资料
        TYPE_SENDER_CUSTOM_USER, //自定义消息-用户
        TYPE_SENDER_CUSTOM_COURSE, //自定义消息-培训课程
        TYPE_SENDER_CUSTOM_TEST, //自定义消息-考试
        TYPE_SENDER_CUSTOM_GROUP_COURSE, //自定义消息-群直播
        TYPE_SENDER_CUSTOM_GROUP_DOCS, //自定义消息-群文档

        TYPE_RECEIVER_TEXT,
        TYPE_RECEIVER_IMAGE,
        TYPE_RECEIVER_CUSTOM_VIDEO, //自定义消息-视频
        TYPE_RECEIVER_CUSTOM_NOTE, //自定义消息-笔记
        TYPE_RECEIVER_CUSTOM_QUESTION, //自定义消息-问答
        TYPE_RECEIVER_CUSTOM_DATA, //自定义消息-资料
        TYPE_RECEIVER_CUSTOM_USER, //自定义消息-用户
        TYPE_RECEIVER_CUSTOM_COURSE, //自定义消息-培训课程
        TYPE_RECEIVER_CUSTOM_TEST, //自定义消息-考试
        TYPE_RECEIVER_CUSTOM_GROUP_COURSE, //自定义消息-群直播
        TYPE_RECEIVER_CUSTOM_GROUP_DOCS, //自定义消息-群文档
    }
}
