/*
 * The Builder collects the title, the message and the listeners for an Activity. build runs the
 * BasePopup constructor in mode 4 (centred, 80% of the screen width), whose bindView inflates the
 * binding before the constructor body fills it. show centres the pop and dims the page until
 * dismiss.
 */
package com.zenroza.zenroza.pop.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenroza.zenroza.databinding.PopCommonTipBinding;
import com.zenroza.zenroza.pop.BasePopup;

/**
 * Centred tip pop with a title, a message and ok/cancel buttons. The click listeners get the pop
 * and decide whether to dismiss it; without a listener a click just closes the pop.
 */
public class CommonTipPop extends BasePopup {
    /**
     * bindView sets this during super(...). There is no initializer, so the assignment is not
     * overwritten afterwards.
     */
    private PopCommonTipBinding binding;

    private CommonTipPop(Builder builder) {
        super(builder.activity, 4);
        // A null title or message keeps the layout's own text.
        if (builder.title != null) binding.tvTitle.setText(builder.title);
        if (builder.content != null) binding.tvContent.setText(builder.content);
        binding.tvOk.setOnClickListener(v -> {
            // The listener gets the pop and must dismiss it itself if it should close.
            if (builder.okListener != null) builder.okListener.onOk(v, this);
            else dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> {
            if (builder.cancelListener != null) builder.cancelListener.onCancel(v, this);
            else dismiss();
        });
    }

    @Override
    protected void bindView() {
        binding = PopCommonTipBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    public void show() {
        showAtCenter();
    }

    /**
     * Generic in the pop type, so the callback gets the concrete pop without a cast; the Builder
     * fixes T to CommonTipPop.
     */
    public interface OnOkClickListener<T> {
        void onOk(View v, T pop);
    }

    public interface OnCancelClickListener<T> {
        void onCancel(View v, T pop);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String content;
        private OnOkClickListener<CommonTipPop> okListener;
        private OnCancelClickListener<CommonTipPop> cancelListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPopTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPopContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnOkClickListener(OnOkClickListener<CommonTipPop> listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener<CommonTipPop> listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Every build creates a new pop from the Builder's current values.
         */
        public CommonTipPop build() {
            return new CommonTipPop(this);
        }
    }
}
