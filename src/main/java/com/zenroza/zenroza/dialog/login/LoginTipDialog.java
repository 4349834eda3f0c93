/*
 * Shows a two-button tip dialog. bindView inflates the layout and sets it as content, and initView
 * then wires the buttons, sizes the window and sets its animation, reading the binding, so
 * bindView must run first. Cancel only dismisses; sure hands the dialog to the listener from
 * setOkListener and leaves closing it to that listener.
 */
package com.zenroza.zenroza.dialog.login;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.ViewLoginTipBinding;
import com.zenroza.zenroza.dialog.MyBaseDialog;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.utils.CommonUtil;

public class LoginTipDialog extends MyBaseDialog {

    private ViewLoginTipBinding binding;
    private OnOkClickListener<MyBaseDialog> okListener;
    /**
     * Returns this so it can be chained after the constructor; with no listener set, tapping sure
     * does nothing.
     */
    public LoginTipDialog setOkListener(OnOkClickListener<MyBaseDialog> okListener){
        this.okListener = okListener;
        return this;
    }
    public LoginTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindView() {
        binding = ViewLoginTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        binding.tvCancel.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (okListener != null){
                    okListener.onOk(LoginTipDialog.this);
                }
            }
        });
        //设置宽度
        setWidth((int) (CommonUtil.getCompatWindowWidth(getContext()) * 0.8));
        //设置Dialog展开动画
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogScaleAnimation);
        }
    }


    public interface OnOkClickListener<T extends MyBaseDialog>{
        void onOk(T dialog);
    }
}
