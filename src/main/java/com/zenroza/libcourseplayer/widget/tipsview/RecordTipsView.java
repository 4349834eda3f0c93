/*
 * Hosts four overlay panels: an error panel, a complete panel and two loading panels. Each panel
 * is created on its first show call, added full-size, and then hidden and shown again rather than
 * removed. Later-added children draw over earlier ones, so the stacking order depends on which
 * panel was shown first. Error and complete clicks pass through private adapter listeners to one
 * outer listener, so back taps from both panels arrive as the same onBackClick. Hides use
 * INVISIBLE, which keeps each panel attached for reuse.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RecordTipsView extends RelativeLayout {
    private RecordErrorView mErrorView;
    private RecordCompleteView mCompleteView;
    private LoadingView mBufferLoadingView;
    /**
     * A second LoadingView with its percent text hidden. It is kept apart from mBufferLoadingView
     * so the two can be shown or hidden independently.
     */
    private LoadingView mNetLoadingView;
    private NetChangeView mNetChangeView;

    /**
     * The outer listener. Null is allowed and makes the adapters below drop every click.
     */
    private OnTipsViewClickListener listener;

    public void setListener(OnTipsViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnTipsViewClickListener {
        void onReplay();

        void onRetry();

        void onBackClick();
    }

    public RecordTipsView(Context context) {
        this(context, null);
    }

    public RecordTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MATCH_PARENT in both directions, so each panel covers the whole tips area.
     */
    private void addSubView(View view) {
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
    }

    /**
     * The message is updated on every call, also when the panel is already showing, so the latest
     * text wins.
     */
    public void showErrorView(String message) {
        if (mErrorView == null) {
            mErrorView = new RecordErrorView(getContext());
            mErrorView.setListener(mOnErrorListener);
            addSubView(mErrorView);
        }
        mErrorView.updateTips(message);
        mErrorView.setVisibility(VISIBLE);
    }

    public void showCompleteView() {
        if (mCompleteView == null) {
            mCompleteView = new RecordCompleteView(getContext());
            mCompleteView.setListener(mOnCompleteListener);
            addSubView(mCompleteView);
        }
        if (mCompleteView.getVisibility() != View.VISIBLE)
            mCompleteView.setVisibility(VISIBLE);
    }


    public void showBuffLoadingView() {
        if (mBufferLoadingView == null) {
            mBufferLoadingView = new LoadingView(getContext());
            addSubView(mBufferLoadingView);
        }
        if (mBufferLoadingView.getVisibility() != View.VISIBLE)
            mBufferLoadingView.setVisibility(VISIBLE);
    }

    /**
     * Shows the buffer panel first so that it exists. For example, 42 makes its text end in 42%.
     */
    public void updateLoadingPercent(int percent) {
        showBuffLoadingView();
        mBufferLoadingView.updateLoadingPercent(percent);
    }

    /**
     * showOnlyLoading runs once, at creation. That is enough because this class never writes a
     * percentage to this instance.
     */
    public void showNetLoadingView() {
        if (mNetLoadingView == null) {
            mNetLoadingView = new LoadingView(getContext());
            mNetLoadingView.showOnlyLoading();
            addSubView(mNetLoadingView);
        }
        if (mNetLoadingView.getVisibility() != View.VISIBLE)
            mNetLoadingView.setVisibility(VISIBLE);
    }

    public void hideCompleteView(){
        if (mCompleteView != null && mCompleteView.getVisibility() == View.VISIBLE ){
            mCompleteView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideErrorView() {
        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideBufferLoadingView() {
        if (mBufferLoadingView != null && mBufferLoadingView.getVisibility() == View.VISIBLE) {
            // Resets the text to 0% so the next showing does not start with a stale percentage.
            mBufferLoadingView.updateLoadingPercent(0);
            mBufferLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideNetLoadingView() {
        if (mNetLoadingView != null && mNetLoadingView.getVisibility() == View.VISIBLE) {
            mNetLoadingView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Each hide checks for null, so this works before any panel has been created.
     */
    public void hideAll() {
        hideErrorView();
        hideCompleteView();
        hideBufferLoadingView();
        hideNetLoadingView();
    }

    /**
     * False when the panel was never created or has been hidden.
     */
    public boolean isCompleteShow() {
        return (mCompleteView != null && mCompleteView.getVisibility() == View.VISIBLE);
    }

    /**
     * Field initializers run before the constructor body, so this adapter exists before any show
     * method can attach it.
     */
    private final RecordErrorView.OnErrorViewClickListener mOnErrorListener = new RecordErrorView.OnErrorViewClickListener() {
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
    private final RecordCompleteView.OnCompleteViewClickListener mOnCompleteListener = new RecordCompleteView.OnCompleteViewClickListener() {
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
