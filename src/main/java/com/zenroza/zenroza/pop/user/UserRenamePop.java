/*
 * Shows an editable nickname popup. bindView inflates the layout, and initData wires cancel to
 * dismiss, clear to empty the field, and confirm to check the text and pass it to the registered
 * listener.
 */
package com.zenroza.zenroza.pop.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.zenroza.zenroza.databinding.PopUserRenameBinding;
import com.zenroza.zenroza.pop.BasePopup;

public class UserRenamePop extends BasePopup {


    private PopUserRenameBinding binding;
    /**
     * Optional; when it is null, a confirm with non-empty text does nothing beyond the emptiness
     * check.
     */
    private OnFileRenameEventClickListener listener;

    public void setListener(OnFileRenameEventClickListener listener) {
        this.listener = listener;
    }

    public UserRenamePop(Activity activity) {
        super(activity, 4);
    }

    /**
     * 设置用户昵称
     */
    public void setUsername(String content) {
        // Uses binding, so call this only after bindView has inflated the layout; before that
        // binding is null.
        binding.etUsername.setText(content);
    }

    @Override
    protected void bindView() {
        binding = PopUserRenameBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvEnsure.setOnClickListener(v -> {
            String content = binding.etUsername.getText().toString();
            // TextUtils.isEmpty only checks for zero length, so a name made of spaces passes and
            // reaches the listener; confirming never dismisses the popup here.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("用户昵称不能为空");
                return;
            } else {
                if (listener != null) {
                    listener.onEnsureClick(content);
                }
            }
        });
        binding.ivClear.setOnClickListener(v -> {
            binding.etUsername.setText("");
        });
    }

    public interface OnFileRenameEventClickListener {
        void onEnsureClick(String content);
    }

}
