/*
 * Inflates the item_pop_common_cate layout, which pairs a text view with a nested RecyclerView,
 * and keeps typed references to both. inflate passes the root to bind, which looks up
 * recycler_view first and tv_cate second and throws on the first one absent, so a returned binding
 * never holds a null view.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

/**
 * ItemPopCommonCateBinding
 *
 * @description 分类弹层布局item项类
 */
public final class ItemPopCommonCateBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 二级分类控件
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * 一级分类控件
     */
    @NonNull
    public final TextView tvCate;

    /**
     * Reached only via bind, after both lookups succeeded.
     */
    private ItemPopCommonCateBinding(@NonNull LinearLayout rootView,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull TextView tvCate) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCate = tvCate;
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
     * @return ItemPopCommonCateBinding
     */
    @NonNull
    public static ItemPopCommonCateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so root layout params from the XML are not applied until the root is added.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemPopCommonCateBinding
     */
    @NonNull
    public static ItemPopCommonCateBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Returns the item root even when attaching, because attachment happens in the branch
        // below.
        View root = inflater.inflate(R.layout.item_pop_common_cate, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemPopCommonCateBinding
     */
    @NonNull
    public static ItemPopCommonCateBinding bind(@NonNull View rootView) {
        // Carries the id of a failed lookup to the exception path.
        int id;

        // Example: when recycler_view is absent, id is R.id.recycler_view at the break and tv_cate
        // is never looked up.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cate;
            TextView tvCate = ViewBindings.findChildViewById(rootView, id);
            if (tvCate == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ItemPopCommonCateBinding((LinearLayout) rootView, recyclerView, tvCate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
