/*
 * Inflates the item_pdf layout and exposes the row's icon and two text views as typed fields.
 * inflate hands the root to bind, which resolves the icon, name and type views in that order and
 * throws on the first one absent, so a returned binding always has all three.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

/**
 * ItemPdfBinding
 *
 * @description PDF文件项布局绑定类
 */
public final class ItemPdfBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 文件图标控件
     */
    @NonNull
    public final ImageView ivFileIcon;

    /**
     * 文件名称控件
     */
    @NonNull
    public final TextView tvFileName;

    /**
     * 文件类型控件
     */
    @NonNull
    public final TextView tvFileType;

    /**
     * Only bind constructs this, and only with non-null views.
     */
    private ItemPdfBinding(@NonNull LinearLayout rootView,
                           @NonNull ImageView ivFileIcon,
                           @NonNull TextView tvFileName,
                           @NonNull TextView tvFileType) {
        this.rootView = rootView;
        this.ivFileIcon = ivFileIcon;
        this.tvFileName = tvFileName;
        this.tvFileType = tvFileType;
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
     * @return ItemPdfBinding
     */
    @NonNull
    public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemPdfBinding
     */
    @NonNull
    public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attach is forced false so the returned view is the item; the branch below adds it when
        // asked.
        View root = inflater.inflate(R.layout.item_pdf, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemPdfBinding
     */
    @NonNull
    public static ItemPdfBinding bind(@NonNull View rootView) {
        // The last assigned id is what the error message reports.
        int id;

        // Example: if tv_file_name is missing, iv_file_icon succeeds, the break leaves id at
        // R.id.tv_file_name, and tv_file_type is never searched.
        missingId: {
            id = R.id.iv_file_icon;
            ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFileIcon == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_type;
            TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
            if (tvFileType == null) {
                break missingId;
            }

            // Needs a LinearLayout root for the cast to succeed.
            return new ItemPdfBinding((LinearLayout) rootView, ivFileIcon, tvFileName, tvFileType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
