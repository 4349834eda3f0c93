/*
 * Asks the user to confirm with cancel and sure buttons; both dismiss the popup, and sure then
 * calls SelectSureListener.sure().
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.view.LayoutInflater;

import com.zenroza.zenroza.databinding.PopUnregisterWarnBinding;

public class UnregisterWarnPop extends BasePopup {
    private PopUnregisterWarnBinding binding;

    public SelectSureListener listener;

    public void setListener(SelectSureListener listener) {
        this.listener = listener;
    }


    public UnregisterWarnPop(Activity activity) {
        super(activity, 5);
    }

    @Override
    protected void bindView() {
        binding = PopUnregisterWarnBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // sure() is called directly on the field, so setListener must have been called before the
        // popup can be tapped.
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            listener.sure();
        });
    }


    public interface SelectSureListener {
        void sure();
    }
}
