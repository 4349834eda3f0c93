/*
 * Inflates the item_note_reply layout and exposes the views of one reply row as typed fields.
 * Either inflate overload leads to bind, which finds the children in a fixed order and builds the
 * binding only once all required ones are present. Unlike the looked-up views, the comment
 * container field is the root itself, so it can never be reported missing.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

/**
 * ItemNoteReplyBinding
 *
 * @description 笔记回复项布局绑定类
 */
public final class ItemNoteReplyBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 用户头像
     */
    @NonNull
    public final CircleImageView civUserHeader;

    /**
     * 点赞图标
     */
    @NonNull
    public final ImageView ivPraise;

    /**
     * 回复容器
     */
    @NonNull
    public final LinearLayout llNoteComment;

    /**
     * 标签
     */
    @NonNull
    public final TextView tvLabel;

    /**
     * 点赞数
     */
    @NonNull
    public final TextView tvLikeNum;

    /**
     * 回复内容
     */
    @NonNull
    public final EmojiTextView tvReply;

    /**
     * 回复时间
     */
    @NonNull
    public final TextView tvTime;

    /**
     * 用户名
     */
    @NonNull
    public final TextView tvUserName;

    /**
     * bind passes the same LinearLayout as both rootView and llNoteComment.
     */
    private ItemNoteReplyBinding(@NonNull LinearLayout rootView,
                                 @NonNull CircleImageView civUserHeader,
                                 @NonNull ImageView ivPraise,
                                 @NonNull LinearLayout llNoteComment,
                                 @NonNull TextView tvLabel,
                                 @NonNull TextView tvLikeNum,
                                 @NonNull EmojiTextView tvReply,
                                 @NonNull TextView tvTime,
                                 @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.civUserHeader = civUserHeader;
        this.ivPraise = ivPraise;
        this.llNoteComment = llNoteComment;
        this.tvLabel = tvLabel;
        this.tvLikeNum = tvLikeNum;
        this.tvReply = tvReply;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @return ItemNoteReplyBinding
     */
    @NonNull
    public static ItemNoteReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root layout params from the XML are dropped until the root is
        // added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemNoteReplyBinding
     */
    @NonNull
    public static ItemNoteReplyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Parent is passed only for layout params; attaching is handled separately so this call
        // returns the item root.
        View root = inflater.inflate(R.layout.item_note_reply, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemNoteReplyBinding
     */
    @NonNull
    public static ItemNoteReplyBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the failure path can report it.
        int id;

        // Any failed lookup breaks to the throw after the block. Example: if tv_like_num is
        // missing, the avatar, praise and label lookups succeed, id is R.id.tv_like_num at the
        // break, and the exception names that view.
        missingId: {
            id = R.id.civ_user_header;
            CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
            if (civUserHeader == null) {
                break missingId;
            }

            id = R.id.iv_praise;
            ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
            if (ivPraise == null) {
                break missingId;
            }

            // Takes the root itself rather than searching for a child, and id is not reassigned,
            // so no missing-id error can name this view; a non-LinearLayout root throws
            // ClassCastException here instead.
            LinearLayout llNoteComment = (LinearLayout) rootView;

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            // The view found under this id must be an EmojiTextView for the implied cast in this
            // assignment to succeed.
            EmojiTextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all seven lookups found their views; root and llNoteComment are
            // the same object.
            return new ItemNoteReplyBinding((LinearLayout) rootView, civUserHeader, ivPraise, llNoteComment, tvLabel, tvLikeNum, tvReply, tvTime, tvUserName);
        }
        // getResourceName gives the package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
