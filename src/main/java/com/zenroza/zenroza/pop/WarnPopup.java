/*
 * Shows a full-screen popup whose title text links to the privacy policy and the user agreement,
 * built directly on PopupWindow rather than BasePopup. init inflates the layout, wires cancel and
 * submit to OnWarnCallback and sizes the window. setTitle must be called afterwards to turn the
 * two bracketed names in the title into clickable spans. Each span is a MyClickText whose type
 * picks which Agreement value is passed to getAgreement.
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenroza.commoncore.utils.ScreenUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.PopWarnBinding;
import com.zenroza.zenroza.enums.Agreement;

public class WarnPopup extends PopupWindow {

    private final Activity mContext;
    private final OnWarnCallback mOnWarnCallback;
    private PopWarnBinding binding;

    public WarnPopup(Activity context, OnWarnCallback onWarnCallback) {
        super(context);
        this.mContext = context;
        this.mOnWarnCallback = onWarnCallback;
        init();
    }

    private void init() {
        binding = PopWarnBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());

        binding.tvCancel.setOnClickListener(v -> {
            if (mOnWarnCallback != null)
                mOnWarnCallback.cancel();
        });

        binding.tvSubmit.setOnClickListener(v -> {
            if (mOnWarnCallback != null)
                mOnWarnCallback.submit();
        });

        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Screen, status bar and navigation bar heights are added so the window covers the whole
        // display; setClippingEnabled(false) above lets it extend past the normal screen bounds.
        this.setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Returning true consumes every touch on the root, so taps that miss the buttons never
        // reach the views behind the popup.
        binding.getRoot().setOnTouchListener((v, event) -> true);
    }

    /**
     * 设置约定内容
     */
    public void setTitle() {
        // Both markers must appear in the current title text; each span covers six characters, the
        // two brackets plus the four-character name, so a marker found at index 10 gets a span
        // from 10 to 16.
        String string = binding.tvTitle.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        MyClickText privacyClick = new MyClickText(mContext, 0);
        MyClickText agreementClick = new MyClickText(mContext, 1);
        spannableString.setSpan(privacyClick, string.indexOf("《隐私政策》"), string.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreementClick, string.indexOf("《用户协议》"), string.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvTitle.setText(spannableString);
        // A transparent highlight color hides the press highlight that LinkMovementMethod would
        // otherwise draw over the link.
        binding.tvTitle.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnWarnCallback {

        void cancel();

        void submit();

        void getAgreement(String title);
    }

    /**
     * 跳转隐私权限
     */
    private class MyClickText extends ClickableSpan {

        private final Context context;
        private final int type;

        public MyClickText(Activity mainActivity, int type) {
            this.context = mainActivity;
            this.type = type;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.theme));
            // Colors the link with the theme color and removes the default underline.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // type 0 is the privacy span created in setTitle; any other value is treated as the
            // user agreement.
            if (type == 0) {
                if (mOnWarnCallback != null)
                    mOnWarnCallback.getAgreement(Agreement.PRIVACY_AGREEMENT.getAgreement());
            } else {
                if (mOnWarnCallback != null)
                    mOnWarnCallback.getAgreement(Agreement.USER_AGREEMENT.getAgreement());
            }
        }
    }
}
