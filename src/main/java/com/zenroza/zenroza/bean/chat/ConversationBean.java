/*
 * Holds one conversation row and defines the order of the list: course entries come before
 * conversation entries, and within the same type a larger orderKey comes first.
 */
package com.zenroza.zenroza.bean.chat;

public class ConversationBean implements Comparable<ConversationBean> {
    public String userId;
    public String conversationId;
    public String headImg;
    public String conversationName;
    public String text;
    public long timestamp;
    public int unreadNum;
    public String draftText;
    public long orderKey;
    public MessageType type = MessageType.CONVERSATION_MESSAGE;
    /**
     * Has no part in compareTo, so pinning does not affect the sort order.
     */
    public boolean isPinned;

    @Override
    public int compareTo(ConversationBean conversation) {
        long thisKey = this.orderKey;
        long thatKey = conversation.orderKey;

        if (this.type == MessageType.CONVERSATION_MESSAGE && conversation.type == MessageType.CONVERSATION_MESSAGE) {
            // 都是对话消息，按 orderKey 降序排列
            return Long.compare(thatKey, thisKey);
        } else if (this.type == MessageType.CONVERSATION_MESSAGE && conversation.type == MessageType.COURSE_MESSAGE) {
            // 对话消息排在课程消息后面
            return 1;
        } else if (this.type == MessageType.COURSE_MESSAGE && conversation.type == MessageType.CONVERSATION_MESSAGE) {
            // 课程消息排在对话消息前面
            return -1;
        } else {
            // 其他情况按 orderKey 降序排列
            return Long.compare(thatKey, thisKey);
        }
    }

    public enum MessageType {
        CONVERSATION_MESSAGE,
        COURSE_MESSAGE
    }
}
