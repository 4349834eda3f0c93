/*
 * Shows a two-button warning popup whose title, description and button labels come from a Builder,
 * which the constructor copies into final fields. The view binding is created in bindView and then
 * used by initMyView right after the base constructor returns, so the text and click handlers are
 * in place before the popup is shown. Each button forwards to the listener and passes the popup
 * itself, so the caller can dismiss it.
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.zenroza.zenroza.databinding.PopTestCommonWarnBinding;
import com.zenroza.zenroza.listener.FastClickListener;

public class TestCommonWarnPop extends BasePopup {

    private PopTestCommonWarnBinding binding;
    private final String titleText;
    private final String descText;
    private final String okText;
    private final String cancelText;
    /**
     * Read when a button is tapped, not at construction, so it may be set after build().
     */
    private OnItemClickListener listener;

    /**
     * Returns this so it can be chained onto build().
     */
    public TestCommonWarnPop setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static class Builder {
        private final Activity mActivity;
        private final String titleText;
        private final String descText;
        private String okText;
        private String cancelText;

        /**
         * Leaves okText and cancelText null, so both buttons fall back to the default labels.
         */
        public Builder(Activity activity, String titleText, String descText) {
            this.mActivity = activity;
            this.titleText = titleText;
            this.descText = descText;
        }

        public Builder(Activity activity, String titleText, String descText, String okText, String cancelText) {
            this.mActivity = activity;
            this.titleText = titleText;
            this.descText = descText;
            this.okText = okText;
            this.cancelText = cancelText;
        }

        public TestCommonWarnPop build() {
            return new TestCommonWarnPop(this);
        }
    }

    public TestCommonWarnPop(Builder builder) {
        super(builder.mActivity, 4);
        this.titleText = builder.titleText;
        this.descText = builder.descText;
        this.okText = builder.okText;
        this.cancelText = builder.cancelText;
        // binding has no field initializer, so the value set by bindView during the super call is
        // not reset afterwards; initMyView depends on it.
        initMyView();
    }

    private void initMyView() {
        // An empty or null title or description keeps whatever text the layout already holds,
        // while the two buttons get fixed default labels instead.
        if (!TextUtils.isEmpty(titleText)) {
            binding.tvTitle.setText(titleText);
        }
        if (!TextUtils.isEmpty(descText)) {
            binding.tvDesc.setText(descText);
        }
        if (!TextUtils.isEmpty(okText)) {
            binding.tvOk.setText(okText);
        } else {
            binding.tvOk.setText("确定");
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.setText(cancelText);
        } else {
            binding.tvCancel.setText("取消");
        }
        binding.tvOk.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // With no listener set, a tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.onOkClick(TestCommonWarnPop.this);
                }
            }
        });
        binding.tvCancel.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (listener != null) {
                    listener.onCancelClick(TestCommonWarnPop.this);
                }
            }
        });
    }

    @Override
    protected void bindView() {
        binding = PopTestCommonWarnBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    public interface OnItemClickListener {
        void onOkClick(BasePopup popup);

        void onCancelClick(BasePopup popup);
    }

}
