/*
 * Confirmation dialog for deletes, built on the app's BasePopup. bindView inflates the view
 * binding and makes its root the content view. initData wires cancel to close the dialog, and
 * wires confirm to call the delete listener and then close it. setTitle and setContent write
 * through binding, which is assigned only in bindView, so calling them before bindView throws a
 * NullPointerException.
 */
package com.zenroza.zenroza.pop.common;

import android.app.Activity;
import android.view.LayoutInflater;

import com.zenroza.zenroza.databinding.PopCommonDeleteWarnBinding;
import com.zenroza.zenroza.pop.BasePopup;

/**
 * 通用删除弹窗
 */
public class CommonDelWarnPop extends BasePopup {
    private PopCommonDeleteWarnBinding binding;

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    private DeleteOnClickListener deleteOnClickListener;

    public CommonDelWarnPop(Activity activity) {
        super(activity, 4);
    }

    @Override
    protected void bindView() {

        binding = PopCommonDeleteWarnBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());

    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setContent(String content) {
        binding.tvContent.setText(content);
    }

    @Override
    public void initData() {
        binding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        // The listener runs before dismiss, while the dialog is still on screen; with no listener
        // set, confirm behaves like cancel.
        binding.tvSure.setOnClickListener(view -> {
            if (deleteOnClickListener != null) {
                deleteOnClickListener.clickDelete();
            }
            dismiss();
        });

    }

    public interface DeleteOnClickListener {
        void clickDelete();
    }
}
