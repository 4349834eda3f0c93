/*
 * Inflates the item_pop_download layout and exposes the row's download icon, progress bar and four
 * text views as typed fields. Both inflate overloads end in bind, which resolves the six children
 * one at a time in a fixed order and constructs the binding only if all are found. The first
 * absent id halts the search and is named in the thrown NullPointerException.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

/**
 * ItemPopDownloadBinding
 *
 * @description 下载弹层课程目录布局绑定类
 */
public final class ItemPopDownloadBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 下载图标控件
     */
    @NonNull
    public final ImageView ivDownloadStatus;

    /**
     * 进度条控件
     */
    @NonNull
    public final ProgressBar pbSection;

    /**
     * 序号控件
     */
    @NonNull
    public final TextView tvSectionIndex;

    /**
     * 分钟控件
     */
    @NonNull
    public final TextView tvSectionMinutes;

    /**
     * 大小控件
     */
    @NonNull
    public final TextView tvSectionSize;

    /**
     * 标题控件
     */
    @NonNull
    public final TextView tvSectionTitle;

    /**
     * Private; bind supplies all seven references after checking them.
     */
    private ItemPopDownloadBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView ivDownloadStatus,
                                    @NonNull ProgressBar pbSection,
                                    @NonNull TextView tvSectionIndex,
                                    @NonNull TextView tvSectionMinutes,
                                    @NonNull TextView tvSectionSize,
                                    @NonNull TextView tvSectionTitle) {
        this.rootView = rootView;
        this.ivDownloadStatus = ivDownloadStatus;
        this.pbSection = pbSection;
        this.tvSectionIndex = tvSectionIndex;
        this.tvSectionMinutes = tvSectionMinutes;
        this.tvSectionSize = tvSectionSize;
        this.tvSectionTitle = tvSectionTitle;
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
     * @return ItemPopDownloadBinding
     */
    @NonNull
    public static ItemPopDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent, so no container layout params are applied yet.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemPopDownloadBinding
     */
    @NonNull
    public static ItemPopDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it. Attach stays false so the
        // call returns the item root, and the branch below attaches it when requested.
        View root = inflater.inflate(R.layout.item_pop_download, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemPopDownloadBinding
     */
    @NonNull
    public static ItemPopDownloadBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it names the view that was not found.
        int id;

        // Lookup order is iv_download_status, pb_section, then the index, minutes, size and title
        // text views. Example: if tv_section_size is absent, four lookups succeed, id is
        // R.id.tv_section_size at the break, and tv_section_title is not searched.
        missingId: {
            id = R.id.iv_download_status;
            ImageView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadStatus == null) {
                break missingId;
            }

            id = R.id.pb_section;
            // The view found must be a ProgressBar for the implied cast to succeed.
            ProgressBar pbSection = ViewBindings.findChildViewById(rootView, id);
            if (pbSection == null) {
                break missingId;
            }

            id = R.id.tv_section_index;
            TextView tvSectionIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionIndex == null) {
                break missingId;
            }

            id = R.id.tv_section_minutes;
            TextView tvSectionMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionMinutes == null) {
                break missingId;
            }

            id = R.id.tv_section_size;
            TextView tvSectionSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionSize == null) {
                break missingId;
            }

            id = R.id.tv_section_title;
            TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, else a ClassCastException occurs.
            return new ItemPopDownloadBinding((LinearLayout) rootView, ivDownloadStatus, pbSection, tvSectionIndex, tvSectionMinutes, tvSectionSize, tvSectionTitle);
        }
        // getResourceName converts the id to its package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
