/*
 * Binds the item_option_judge_status layout, whose root is a lone RTextView. bind does no child
 * lookups: it only checks the root for null and casts it, and the same object fills both fields.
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
 * ItemOptionJudgeStatusBinding
 *
 * @description 选项判断状态布局绑定类
 */
public final class ItemOptionJudgeStatusBinding implements ViewBinding {

    @NonNull
    private final RTextView rootView;

    @NonNull
    public final RTextView rtvStatus;

    /**
     * Both arguments are the same RTextView.
     */
    private ItemOptionJudgeStatusBinding(@NonNull RTextView rootView,
                                        @NonNull RTextView rtvStatus) {
        this.rootView = rootView;
        this.rtvStatus = rtvStatus;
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
     * @return ItemOptionJudgeStatusBinding
     */
    @NonNull
    public static ItemOptionJudgeStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached view with no parent layout params; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemOptionJudgeStatusBinding
     */
    @NonNull
    public static ItemOptionJudgeStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach stays false so inflate returns the item root rather than parent.
        View root = inflater.inflate(R.layout.item_option_judge_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemOptionJudgeStatusBinding
     */
    @NonNull
    public static ItemOptionJudgeStatusBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, hence this explicit null check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here.
        RTextView rtvStatus = (RTextView) rootView;

        return new ItemOptionJudgeStatusBinding(rtvStatus, rtvStatus);
    }
}
