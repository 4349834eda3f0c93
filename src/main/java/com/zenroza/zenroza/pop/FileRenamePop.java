/*
 * The pop is opened with setFileName, which puts the name in the field and the cursor at its end.
 * Cancel closes without a callback, and the clear icon empties the field. Ensure trims the text;
 * if the result is empty, it shows a toast and keeps the pop open.
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.hjq.toast.ToastUtils;
import com.zenroza.zenroza.databinding.PopUserRenameBinding;

/**
 * Pop to edit a file name (without its extension). Ensure with a non-empty name closes the pop
 * and hands the name to the listener.
 */
public class FileRenamePop extends BasePopup {
    /**
     * bindView sets this inside the super constructor. Having no initializer, it keeps that value.
     */
    private PopUserRenameBinding binding;
    private OnFileRenameEventClickListener listener;

    public FileRenamePop(Activity activity) {
        super(activity, 4);
    }

    public void setListener(OnFileRenameEventClickListener listener) {
        this.listener = listener;
    }

    public void setFileName(String name) {
        binding.etUsername.setText(name);
        binding.etUsername.setSelection(binding.etUsername.getText().length());
    }

    @Override
    protected void bindView() {
        binding = PopUserRenameBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        binding.etUsername.setHint("请输入文件名称");
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.ivClear.setOnClickListener(v -> binding.etUsername.setText(""));
        binding.tvEnsure.setOnClickListener(v -> {
            // Trimmed, so " a " reaches the listener as "a", and a name of spaces alone counts as
            // empty.
            String name = binding.etUsername.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("文件名称不能为空");
                return;
            }
            dismiss();
            if (listener != null) listener.onEnsureClick(name);
        });
    }

    public interface OnFileRenameEventClickListener {
        void onEnsureClick(String content);
    }
}
