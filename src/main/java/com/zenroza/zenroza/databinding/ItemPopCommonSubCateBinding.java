/*
 * Binds the item_pop_common_sub_cate layout, whose whole content is one RTextView root. bind does
 * no child lookups, only a null check and a cast, so rootView and rtvCate always hold the same
 * object.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

/**
 * ItemPopCommonSubCateBinding
 *
 * @description 分类弹层子分类项布局绑定类
 */
public final class ItemPopCommonSubCateBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final RTextView rootView;

    /**
     * 子分类控件
     */
    @NonNull
    public final RTextView rtvCate;

    /**
     * Called from bind with one view for both parameters.
     */
    private ItemPopCommonSubCateBinding(@NonNull RTextView rootView,
                                         @NonNull RTextView rtvCate) {
        this.rootView = rootView;
        this.rtvCate = rtvCate;
    }

    @Override
    @NonNull
    public RTextView getRoot() {
        return rootView;
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @return ItemPopCommonSubCateBinding
     */
    @NonNull
    public static ItemPopCommonSubCateBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is unattached; the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemPopCommonSubCateBinding
     */
    @NonNull
    public static ItemPopCommonSubCateBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach stays false so the item, not parent, is returned.
        View root = inflater.inflate(R.layout.item_pop_common_sub_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemPopCommonSubCateBinding
     */
    @NonNull
    public static ItemPopCommonSubCateBinding bind(@NonNull View rootView) {
        // A runtime check is needed because the @NonNull annotation does not stop a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than an RTextView throws ClassCastException.
        RTextView rtvCate = (RTextView) rootView;

        return new ItemPopCommonSubCateBinding(rtvCate, rtvCate);
    }
}
