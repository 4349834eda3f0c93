/*
 * Container that stacks full-size overlays for the live-style player: error, completion, buffering
 * with a percentage, and plain network loading. Each overlay is created on its first show call,
 * added as a MATCH_PARENT child, and reused after that; hide calls only make it INVISIBLE. Error
 * and completion clicks pass through the private adapter listeners to the single
 * OnTipsViewClickListener. Because that listener is read on each click, it can be set or replaced
 * at any time.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FakeLiveTipsView extends RelativeLayout {
    public interface OnTipsViewClickListener {
        /**
         * 返回键点击事件
         */
        void onBackClick();

        /**
         * 重试事件点击
         */
        void onRetry();

        /**
         * 回放
         */
        void onReplay();
    }

    /**
     * All four children stay null until their first show call, so every hide method and
     * isCompleteShow checks for null.
     */
    private FakeLiveErrorView mErrorView;
    private FakeLiveCompleteView mCompleteView;
    private LoadingView mBufferLoadingView;
    private LoadingView mNetLoadingView;
    private OnTipsViewClickListener listener;

    public void setListener(final OnTipsViewClickListener listener) {
        this.listener = listener;
    }

    public FakeLiveTipsView(final Context context) {
        this(context, null);
    }

    public FakeLiveTipsView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FakeLiveTipsView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Each overlay fills this container. Children added later draw above earlier ones, so stacking
     * follows the order in which the overlays were first shown.
     */
    private void addSubView(View view) {
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 展示异常信息
     *
     * @param message 信息内容
     */
    public void showErrorView(String message, boolean isTime) {
        // Builds the error view and wires it to mOnErrorListener only once; the message and retry
        // visibility are refreshed on every call.
        if (mErrorView == null) {
            mErrorView = new FakeLiveErrorView(getContext());
            mErrorView.setListener(mOnErrorListener);
            addSubView(mErrorView);
        }
        mErrorView.updateTips(message, isTime);
        mErrorView.setVisibility(VISIBLE);
    }

    /**
     * 展示播放完成信息
     */
    public void showCompleteView() {
        if (mCompleteView == null) {
            mCompleteView = new FakeLiveCompleteView(getContext());
            mCompleteView.setListener(mOnCompleteListener);
            addSubView(mCompleteView);
        }
        // Skips setVisibility when the view is already visible; this view has no text to refresh.
        if (mCompleteView.getVisibility() != VISIBLE) {
            mCompleteView.setVisibility(VISIBLE);
        }

    }

    /**
     * 展示缓冲信息
     */
    public void showBuffLoadingView() {
        if (mBufferLoadingView == null) {
            mBufferLoadingView = new LoadingView(getContext());
            addSubView(mBufferLoadingView);
        }
        if (mBufferLoadingView.getVisibility() != VISIBLE) {
            mBufferLoadingView.setVisibility(VISIBLE);
        }

    }

    /**
     * 更新缓冲百分比
     *
     * @param percent 百分比
     */
    public void updateLoadingPercent(int percent) {
        // Makes sure the buffering view exists and is visible before the percentage is set, so
        // this may be called without a prior show.
        showBuffLoadingView();
        mBufferLoadingView.updateLoadingPercent(percent);
    }

    /**
     * 展示loading信息
     */
    public void showNetLoadingView() {
        if (mNetLoadingView == null) {
            mNetLoadingView = new LoadingView(getContext());
            // showOnlyLoading is applied once at creation, and it is the only setup that
            // distinguishes this instance from the buffering one.
            mNetLoadingView.showOnlyLoading();
            addSubView(mNetLoadingView);
        }
        if (mNetLoadingView.getVisibility() != VISIBLE) {
            mNetLoadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏播放完成信息
     */
    public void hideCompleteView() {
        if (mCompleteView != null && mCompleteView.getVisibility() == VISIBLE) {
            mCompleteView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 隐藏异常信息
     */
    public void hideErrorView() {
        if (mErrorView != null && mErrorView.getVisibility() == VISIBLE) {
            mErrorView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 隐藏缓冲提示信息
     */
    public void hideBufferLoadingView() {
        if (mBufferLoadingView != null
                && mBufferLoadingView.getVisibility() == VISIBLE) {
            // Resets the percentage to 0 before hiding, so the next show starts from 0 rather than
            // the last value.
            mBufferLoadingView.updateLoadingPercent(0);
            mBufferLoadingView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 隐藏loading信息
     */
    public void hideNetLoadingView() {
        if (mNetLoadingView != null && mNetLoadingView.getVisibility() == VISIBLE) {
            mNetLoadingView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Hides all four overlays; each hide is a no-op when its view was never created or is not
     * visible.
     */
    public void hideAll() {
        hideErrorView();
        hideCompleteView();
        hideBufferLoadingView();
        hideNetLoadingView();
    }

    /**
     * False before the first showCompleteView and after hideCompleteView.
     */
    public boolean isCompleteShow() {
        return mCompleteView != null && mCompleteView.getVisibility() == VISIBLE;
    }

    /**
     * Forwards error-view clicks to the current outer listener, so the child view never needs
     * re-wiring when setListener changes it.
     */
    private final FakeLiveErrorView.OnErrorViewClickListener mOnErrorListener = new FakeLiveErrorView.OnErrorViewClickListener() {
        @Override
        public void onBackClick() {
            if (listener != null) {
                listener.onBackClick();
            }
        }

        @Override
        public void onRetry() {
            if (listener != null) {
                listener.onRetry();
            }
        }
    };

    private final FakeLiveCompleteView.OnCompleteViewClickListener mOnCompleteListener = new FakeLiveCompleteView.OnCompleteViewClickListener() {
        @Override
        public void onReplay() {
            if (listener != null) {
                listener.onReplay();
            }
        }

        @Override
        public void onBackClick() {
            if (listener != null) {
                listener.onBackClick();
            }
        }
    };
}
