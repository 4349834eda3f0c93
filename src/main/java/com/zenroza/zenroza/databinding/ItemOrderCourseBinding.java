/*
 * Inflates the item_order_course layout, a ConstraintLayout row with a thumbnail and two text
 * views, and keeps typed references to them. inflate always ends in bind, which checks the three
 * children in order and returns a binding only when each one is found. Otherwise it throws, naming
 * the first missing id.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.zenroza.zenroza.R;

/**
 * ItemOrderCourseBinding
 *
 * @description 订单课程列表项布局绑定类
 */
public final class ItemOrderCourseBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 课程缩略图控件
     */
    @NonNull
    public final RImageView ivCourseThumb;

    /**
     * 课程名称控件
     */
    @NonNull
    public final TextView tvCourseTitle;

    /**
     * 课程原价控件
     */
    @NonNull
    public final TextView tvOldPrice;

    /**
     * Private; instances exist only after bind has found all three children.
     */
    private ItemOrderCourseBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull RImageView ivCourseThumb,
                                    @NonNull TextView tvCourseTitle,
                                    @NonNull TextView tvOldPrice) {
        this.rootView = rootView;
        this.ivCourseThumb = ivCourseThumb;
        this.tvCourseTitle = tvCourseTitle;
        this.tvOldPrice = tvOldPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @return ItemOrderCourseBinding
     */
    @NonNull
    public static ItemOrderCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root keeps no container layout params until it is added
        // elsewhere.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemOrderCourseBinding
     */
    @NonNull
    public static ItemOrderCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Parent serves only for layout params here; adding is done below so the method always
        // returns the item root.
        View root = inflater.inflate(R.layout.item_order_course, parent, false);
        if (attachToParent) {
            // Setting attachToParent to true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemOrderCourseBinding
     */
    @NonNull
    public static ItemOrderCourseBinding bind(@NonNull View rootView) {
        // Holds the id being looked up for use on the failure path.
        int id;

        // Example: if tv_old_price is absent, the thumbnail and title lookups succeed, id is
        // R.id.tv_old_price when the break happens, and the exception names it.
        missingId: {
            id = R.id.iv_course_thumb;
            RImageView ivCourseThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivCourseThumb == null) {
                break missingId;
            }

            id = R.id.tv_course_title;
            TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseTitle == null) {
                break missingId;
            }

            id = R.id.tv_old_price;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, or a ClassCastException occurs.
            return new ItemOrderCourseBinding((ConstraintLayout) rootView, ivCourseThumb, tvCourseTitle, tvOldPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
