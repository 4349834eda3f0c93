/*
 * Inflates the item_new_test_option layout and exposes the views of one option row as typed
 * fields. Creation always flows from inflate into bind, which resolves the five children one after
 * another and constructs the binding only after every one is found. The first absent id stops the
 * search and is reported in the thrown exception.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

/**
 * ItemNewTestOptionBinding
 *
 * @description 新的考试选项布局绑定类
 */
public final class ItemNewTestOptionBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 选项按钮
     */
    @NonNull
    public final RLinearLayout rllOption;

    /**
     * 错误标识
     */
    @NonNull
    public final RTextView rtvFalse;

    /**
     * 正确标识
     */
    @NonNull
    public final RTextView rtvTrue;

    /**
     * 选项
     */
    @NonNull
    public final TextView tvOption;

    /**
     * 选项文字
     */
    @NonNull
    public final TextView tvOptionText;

    /**
     * Only bind calls this, after confirming each argument is non-null.
     */
    private ItemNewTestOptionBinding(@NonNull LinearLayout rootView,
                                     @NonNull RLinearLayout rllOption,
                                     @NonNull RTextView rtvFalse,
                                     @NonNull RTextView rtvTrue,
                                     @NonNull TextView tvOption,
                                     @NonNull TextView tvOptionText) {
        this.rootView = rootView;
        this.rllOption = rllOption;
        this.rtvFalse = rtvFalse;
        this.rtvTrue = rtvTrue;
        this.tvOption = tvOption;
        this.tvOptionText = tvOptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root cast in bind; this is the view to attach, not one of the child fields.
        return rootView;
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @return ItemNewTestOptionBinding
     */
    @NonNull
    public static ItemNewTestOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemNewTestOptionBinding
     */
    @NonNull
    public static ItemNewTestOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The layout resource is fixed, so bind below expects exactly the ids this layout
        // declares. Attach is always false here so that inflate returns the item root, not parent.
        View root = inflater.inflate(R.layout.item_new_test_option, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return ItemNewTestOptionBinding
     */
    @NonNull
    public static ItemNewTestOptionBinding bind(@NonNull View rootView) {
        // Updated before each lookup; the exception path reads whatever id was last assigned.
        int id;

        // Lookups run in the order rll_option, rtv_false, rtv_true, tv_option, tv_option_text.
        // Example: if rtv_true is absent, the first two succeed, the break leaves id at
        // R.id.rtv_true, and the message names it.
        missingId: {
            id = R.id.rll_option;
            RLinearLayout rllOption = ViewBindings.findChildViewById(rootView, id);
            if (rllOption == null) {
                break missingId;
            }

            id = R.id.rtv_false;
            RTextView rtvFalse = ViewBindings.findChildViewById(rootView, id);
            if (rtvFalse == null) {
                break missingId;
            }

            id = R.id.rtv_true;
            RTextView rtvTrue = ViewBindings.findChildViewById(rootView, id);
            if (rtvTrue == null) {
                break missingId;
            }

            id = R.id.tv_option;
            TextView tvOption = ViewBindings.findChildViewById(rootView, id);
            if (tvOption == null) {
                break missingId;
            }

            id = R.id.tv_option_text;
            TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast needs a LinearLayout root.
            return new ItemNewTestOptionBinding((LinearLayout) rootView, rllOption, rtvFalse, rtvTrue, tvOption, tvOptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
