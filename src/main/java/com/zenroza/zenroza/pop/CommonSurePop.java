/*
 * The Builder collects the message, the button texts and the listeners. build runs the BasePopup
 * constructor in mode 4, whose bindView inflates the binding; the constructor body then fills the
 * views and wires both buttons through click. show centres the pop and dims the page until
 * dismiss.
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenroza.zenroza.databinding.PopCommonDeleteWarnBinding;

/**
 * Centred confirm pop with a message and two buttons. Clicks go to the listeners, which decide
 * whether to dismiss; without a listener a click just closes the pop.
 */
public class CommonSurePop extends BasePopup {
    /**
     * bindView assigns this during the super constructor. It has no initializer, so that value
     * survives the rest of construction.
     */
    private PopCommonDeleteWarnBinding binding;

    private CommonSurePop(Builder builder) {
        // The cast fails at runtime unless the Builder was given an Activity.
        super((Activity) builder.context, 4);
        binding.tvTitle.setVisibility(View.GONE);
        binding.tvContent.setText(builder.content);
        // A null text keeps the layout's own button label.
        if (builder.okText != null) binding.tvSure.setText(builder.okText);
        if (builder.cancelText != null) binding.tvCancel.setText(builder.cancelText);
        binding.tvSure.setOnClickListener(v -> click(builder.okListener, v));
        binding.tvCancel.setOnClickListener(v -> click(builder.cancelListener, v));
    }

    /**
     * The listener receives the pop itself, so it can dismiss it, keep it open or read from it.
     * Only the no-listener case closes the pop here.
     */
    private void click(OnClickListener listener, View v) {
        if (listener != null) listener.onClick(this, v);
        else dismiss();
    }

    @Override
    protected void bindView() {
        binding = PopCommonDeleteWarnBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    public void show() {
        showAtCenter();
    }

    public interface OnClickListener {
        void onClick(CommonSurePop pop, View view);
    }

    public static class Builder {
        private final Context context;
        private String content;
        private String okText;
        private String cancelText;
        private OnClickListener okListener;
        private OnClickListener cancelListener;

        /**
         * context must be an Activity.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOkListener(OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancelListener(OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Each build makes a new pop from the Builder's current values, so one Builder can be
         * reused.
         */
        public CommonSurePop build() {
            return new CommonSurePop(this);
        }
    }
}
