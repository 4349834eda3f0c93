/*
 * Shows a loading panel inflated from layout_dialog_loading, where the tv_speed text reports a
 * loading percentage. Owners either update that percentage or hide the text to leave only the rest
 * of the layout.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroza.libcourseplayer.R;

public class LoadingView extends RelativeLayout {
    TextView mTvSpeed;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_loading, this);
        mTvSpeed = mRootView.findViewById(R.id.tv_speed);
        // Writes the text at once, so a new panel already reads 0%.
        updateLoadingPercent(0);
    }

    public void updateLoadingPercent(int percent) {
        mTvSpeed.setText("视频正在加载中..." + percent + "%");
    }

    public void showOnlyLoading() {
        // Only the text is hidden. Later updateLoadingPercent calls still change it, but it stays
        // out of sight.
        mTvSpeed.setVisibility(GONE);
    }

}
