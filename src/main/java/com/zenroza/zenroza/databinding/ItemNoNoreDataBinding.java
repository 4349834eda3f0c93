/*
 * Binds the item_no_nore_data layout, whose root is itself the single exposed view. bind performs
 * no child lookups: it only checks and casts the root, so both fields refer to the same
 * RLinearLayout.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

/**
 * ItemNoNoreDataBinding
 *
 * @description 无更多数据布局绑定类
 */
public final class ItemNoNoreDataBinding implements ViewBinding {

    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final RLinearLayout llItem;

    /**
     * Receives the same object twice from bind, so rootView and llItem are never different views.
     */
    private ItemNoNoreDataBinding(@NonNull RLinearLayout rootView,
                                 @NonNull RLinearLayout llItem) {
        this.rootView = rootView;
        this.llItem = llItem;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @return ItemNoNoreDataBinding
     */
    @NonNull
    public static ItemNoNoreDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemNoNoreDataBinding
     */
    @NonNull
    public static ItemNoNoreDataBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attach is left false so the return value is the item, not parent.
        View root = inflater.inflate(R.layout.item_no_nore_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemNoNoreDataBinding
     */
    @NonNull
    public static ItemNoNoreDataBinding bind(@NonNull View rootView) {
        // An explicit check is needed because @NonNull is only an annotation; a null argument
        // fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException; this binding has no missing-id
        // message.
        RLinearLayout llItem = (RLinearLayout) rootView;

        return new ItemNoNoreDataBinding(llItem, llItem);
    }
}
