/*
 * Shows a centered warning popup assembled by the nested Builder, which collects the activity,
 * optional message text and optional OK and cancel callbacks, then hands itself to the
 * constructor. The constructor copies those values, wires the two buttons through initView and
 * sets the window animation. show then places the popup over the activity's decor view.
 */
package com.zenroza.zenroza.pop.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.PopBannedWarnBinding;
import com.zenroza.zenroza.pop.BasePopup;

public class BannedWarnPop extends BasePopup {

    private final String content;
    private final OnOkListener<BannedWarnPop> okListener;
    private final OnCancelListener<BannedWarnPop> cancelListener;

    private PopBannedWarnBinding binding;

    @Override
    protected void bindView() {
        binding = PopBannedWarnBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    public BannedWarnPop(Builder builder) {
        super(builder.mActivity, 4);
        this.content = builder.content;
        this.okListener = builder.okListener;
        this.cancelListener = builder.cancelListener;
        // initView dereferences binding, which only bindView assigns; the constructor never calls
        // bindView itself, so it must already have run by this point or initView fails.
        initView();

        setAnimationStyle(R.style.popwindow_anim_style);
    }

    /**
     * Returns this so a chain such as new Builder(activity).build().show() can keep the popup
     * reference for later dismissal.
     */
    public BannedWarnPop show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return this;
    }

    private void initView() {
        // A null or empty message leaves whatever text the inflated layout already holds in
        // tvContent.
        if (!TextUtils.isEmpty(content)) binding.tvContent.setText(content);
        // Neither button dismisses the popup; each callback receives the popup so it can close it,
        // and with no callback set the click does nothing.
        binding.tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel(BannedWarnPop.this, v);
        });
        binding.tvSure.setOnClickListener(v -> {
            if (okListener != null) okListener.onOk(BannedWarnPop.this, v);
        });
    }

    /**
     * Every setter returns the same builder for chaining; any value never set stays null and is
     * treated as absent by initView.
     */
    public static class Builder {

        private final Activity mActivity;
        private OnOkListener<BannedWarnPop> okListener;
        private OnCancelListener<BannedWarnPop> cancelListener;
        private String content;

        public Builder(final Activity activity) {
            mActivity = activity;
        }


        /**
         * 设置弹窗内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置确定监听器
         */
        public Builder setOkListener(OnOkListener<BannedWarnPop> listener) {
            this.okListener = listener;
            return this;
        }

        /**
         * 设置取消监听器
         */
        public Builder setCancelListener(OnCancelListener<BannedWarnPop> listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * 构建弹窗
         */
        public BannedWarnPop build() {
            return new BannedWarnPop(this);
        }
    }

    // OnOkListener - 单个点击回调接口
    public interface OnOkListener<T> {
        void onOk(T pop, View view);
    }

    // OnCancelListener - 单个点击回调接口
    public interface OnCancelListener<T> {
        void onCancel(T pop, View view);
    }
}
