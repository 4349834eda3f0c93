/*
 * Inflates the item_message layout and keeps typed references to the views inside it, so list code
 * reads them as fields instead of repeating id lookups. Both inflate overloads end in the
 * three-argument one, which passes the new root to bind. bind finds each child in a fixed order
 * and constructs the binding only after all are found, so a layout lacking any required id throws
 * instead of yielding a partial object.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CircleImageView;

/**
 * ItemMessageBinding
 *
 * @description 消息列表数据绑定类
 */
public final class ItemMessageBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 头像控件
     */
    @NonNull
    public final CircleImageView avatar;

    /**
     * 状态标识控件
     */
    @NonNull
    public final RView rvStatus;

    /**
     * 内容控件
     */
    @NonNull
    public final TextView tvContent;

    /**
     * 昵称控件
     */
    @NonNull
    public final TextView tvName;

    /**
     * 时间控件
     */
    @NonNull
    public final TextView tvTime;

    /**
     * Private, so every instance comes from bind after all five views were found non-null.
     */
    private ItemMessageBinding(@NonNull LinearLayout rootView,
                              @NonNull CircleImageView avatar,
                              @NonNull RView rvStatus,
                              @NonNull TextView tvContent,
                              @NonNull TextView tvName,
                              @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.rvStatus = rvStatus;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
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
     * @return ItemMessageBinding
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemMessageBinding
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater derive layout params from
        // parent while still returning the item root. Attaching by hand below keeps that return
        // value the item even when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemMessageBinding
     */
    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;

        // A failed lookup breaks to the throw after this block. Example: if tv_content is absent,
        // avatar and rv_status succeed, id holds R.id.tv_content at the break, and the exception
        // names that view.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.rv_status;
            RView rvStatus = ViewBindings.findChildViewById(rootView, id);
            if (rvStatus == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise a
            // ClassCastException occurs rather than the missing-id error.
            return new ItemMessageBinding((LinearLayout) rootView, avatar, rvStatus, tvContent, tvName, tvTime);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
