/*
 * Shows an error message with back and retry actions, which are forwarded to an
 * OnErrorViewClickListener. updateTips replaces the message text, and clicks are ignored while no
 * listener is set.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.zenroza.libcourseplayer.R;

/**
 * @Description 错误提示页
 */
public class ErrorView extends RelativeLayout {
    private OnErrorViewClickListener listener;
    private TextView mTvMessage;

    public void setListener(final OnErrorViewClickListener listener) {
        this.listener = listener;
    }

    public ErrorView(final Context context) {
        this(context, null);
    }

    public ErrorView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ErrorView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        // Uses the application context's inflater and attaches the layout to this view, so the
        // buttons are found under root.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater.inflate(R.layout.layout_error_view, this);
        ImageView mIvBack = root.findViewById(R.id.iv_back);
        mTvMessage = root.findViewById(R.id.tv_message);
        RTextView mTvRetry = root.findViewById(R.id.tv_retry);
        mIvBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        // Retry only notifies the listener; the view stays visible until its owner hides it.
        mTvRetry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    /**
     * Replaces the shown text; it can be called any time after construction, because init sets
     * mTvMessage.
     */
    public void updateTips(String message) {
        mTvMessage.setText(message);
    }

    public interface OnErrorViewClickListener {
        /**
         * 返回键点击事件
         */
        void onBackClick();

        /**
         * 重试点击
         */
        void onRetry();
    }
}
