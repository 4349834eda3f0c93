/*
 * Error overlay for the live-style player, showing a message with back and retry actions forwarded
 * to an OnErrorViewClickListener. Unlike ErrorView, updateTips also decides whether the retry
 * button is shown, so each message arrives with its own retry visibility.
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
public class FakeLiveErrorView extends RelativeLayout {
    private OnErrorViewClickListener listener;
    private TextView mTvMessage;
    /**
     * Kept as a field so that updateTips can toggle its visibility.
     */
    private RTextView tvRetry;

    public void setListener(final OnErrorViewClickListener listener) {
        this.listener = listener;
    }

    public FakeLiveErrorView(final Context context) {
        this(context, null);
    }

    public FakeLiveErrorView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FakeLiveErrorView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater.inflate(R.layout.layout_fake_live_error_view, this);
        ImageView mIvBack = root.findViewById(R.id.iv_back);
        mTvMessage = root.findViewById(R.id.tv_message);
        tvRetry = root.findViewById(R.id.tv_retry);
        // Back taps are dropped while no listener is set.
        mIvBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        // Retry only notifies the listener when one is set, and does not hide this view.
        tvRetry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    /**
     * isTime true shows retry and false hides it. The message is replaced either way, so each call
     * must supply both values.
     */
    public void updateTips(String message, boolean isTime) {
        mTvMessage.setText(message);
        if (isTime) {
            tvRetry.setVisibility(VISIBLE);
        } else {
            tvRetry.setVisibility(GONE);
        }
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
