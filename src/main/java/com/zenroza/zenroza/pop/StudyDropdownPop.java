/*
 * Unlike the BasePopup pops, it builds its own PopupWindow: content-sized, focusable, closed by an
 * outside touch, with a transparent background and no dimming. The binding is only a local,
 * because the two click lambdas capture nothing from it. The listener is read at click time, so
 * setListener may be called after construction.
 */
package com.zenroza.zenroza.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenroza.zenroza.databinding.PopStudyDropdownBinding;

/**
 * "More" menu of the course study pages: share and write a comment. A click closes the menu
 * first.
 */
public class StudyDropdownPop extends PopupWindow {
    private OnStudyDropDownClickListener listener;

    public StudyDropdownPop(Context context) {
        super(context);
        PopStudyDropdownBinding binding = PopStudyDropdownBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.share.setOnClickListener(v -> {
            // Dismissing before the callback means the menu is already closed when the listener
            // starts its action. With no listener, a click just closes the menu.
            dismiss();
            if (listener != null) listener.onShareClick();
        });
        binding.writeComment.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onWriteClick();
        });
    }

    public void setListener(OnStudyDropDownClickListener listener) {
        this.listener = listener;
    }

    public interface OnStudyDropDownClickListener {
        void onShareClick();

        void onWriteClick();
    }
}
