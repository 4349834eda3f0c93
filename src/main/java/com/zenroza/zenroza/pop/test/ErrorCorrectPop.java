/*
 * Collects a correction text from the user and hands it to a listener. Submit rejects blank input
 * with a toast. Otherwise it passes the text on, closes the popup, clears the field and hides the
 * keyboard. Cancel does the same cleanup without calling the listener.
 */
package com.zenroza.zenroza.pop.test;

import android.app.Activity;
import android.view.LayoutInflater;

import com.hjq.toast.ToastUtils;
import com.zenroza.commoncore.utils.SoftInputUtils;
import com.zenroza.zenroza.databinding.PopErrorCorrectBinding;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.BasePopup;

/**
 * 纠错输入弹窗
 */
public class ErrorCorrectPop extends BasePopup {
    private PopErrorCorrectBinding binding;

    /**
     * Optional. When it is null, a valid submission still closes and clears the popup, but the
     * text is not delivered anywhere.
     */
    private OnErrorCorrectListener listener;

    public void setListener(OnErrorCorrectListener listener) {
        this.listener = listener;
    }

    public ErrorCorrectPop(Activity activity) {
        super(activity, 4);
    }

    @Override
    protected void bindView() {
        binding = PopErrorCorrectBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        binding.tvSubmit.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Blankness is tested on the trimmed text, but the untrimmed text is what reaches
                // the listener, so "  abc " is passed with its spaces.
                if (binding.edtReason.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入纠错内容");
                    return;
                }
                if (listener != null) {
                    listener.onCorrect(binding.edtReason.getText().toString());
                }
                dismiss();
                // Clearing after dismiss means the next opening starts with an empty field.
                binding.edtReason.setText("");
                SoftInputUtils.hideSoftInput(mActivity);
            }
        });
        binding.tvCancel.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                dismiss();
                binding.edtReason.setText("");
                SoftInputUtils.hideSoftInput(mActivity);
            }
        });

    }

    public interface OnErrorCorrectListener {
        void onCorrect(String content);
    }
}
