/*
 * Lets DiffUtil update a conversation list. A row is the same item when conversationId matches,
 * and it is rebound when any shown field differs: pin state, avatar, userId, name, draft, last
 * text, timestamp, type, ordering key or unread count. For example, a new message that changes
 * text, timestamp and unreadNum keeps the row's identity but redraws it.
 */
package com.zenroza.zenroza.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.zenroza.zenroza.bean.chat.ConversationBean;

import java.util.Objects;

public class ChatConversationDiffCallback extends DiffUtil.ItemCallback<ConversationBean> {
    @Override
    public boolean areItemsTheSame(@NonNull ConversationBean oldItem, @NonNull ConversationBean newItem) {
        return Objects.equals(oldItem.conversationId,newItem.conversationId);
    }

    @Override
    public boolean areContentsTheSame(@NonNull ConversationBean oldItem, @NonNull ConversationBean newItem) {
        return Objects.equals(oldItem.isPinned, newItem.isPinned) && Objects.equals(oldItem.headImg, newItem.headImg)
                && Objects.equals(oldItem.userId, newItem.userId) && Objects.equals(oldItem.conversationName, newItem.conversationName)
                && Objects.equals(oldItem.draftText, newItem.draftText)
                && Objects.equals(oldItem.orderKey, newItem.orderKey) && Objects.equals(oldItem.text, newItem.text) && Objects.equals(oldItem.timestamp, newItem.timestamp)
                && Objects.equals(oldItem.type, newItem.type) && Objects.equals(oldItem.unreadNum, newItem.unreadNum);
    }
}
