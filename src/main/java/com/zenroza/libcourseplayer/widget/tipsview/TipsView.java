/*
 * Hosts the player's overlay panels: error, complete, not-uploaded, buffer loading, network
 * loading and a try-learn hint. Each is built on its first show call and added full-size to this
 * layout, and later-created panels draw on top of earlier ones. Show methods push fresh arguments
 * into a panel and make it visible. Hide methods make a panel INVISIBLE, except the hint, which
 * becomes GONE, and hideAll runs every hide. Clicks from the panels go through private adapter
 * fields to one outer OnTipsViewClickListener, so several panel actions share one callback, such
 * as back from three panels.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class TipsView extends RelativeLayout {

    private static final String TAG = "TipsView";

    private ErrorView mErrorView;
    private CompleteView mCompleteView;
    private NotUploadView mNotUploadView;
    /**
     * Two separate LoadingView instances: the buffer one shows a percentage, and the network one
     * has its percent text hidden at creation.
     */
    private LoadingView mBufferLoadingView;
    private LoadingView mNetLoadingView;
    private NetChangeView mNetChangeView;
    private TryLearnHintLayout tryLearnHintLayout;

    /**
     * Null is allowed; every adapter below checks it and drops the event when it is unset.
     */
    private OnTipsViewClickListener listener;

    public void setListener(OnTipsViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnTipsViewClickListener {
        void onReplay();

        void onPrev();

        void onNext();

        void onRetry();

        void onBackClick();

        void goBuy();

        /**
         * @param playContinuously 是否自动连播
         */
        void isPlayContinuously(boolean playContinuously);

        // 立刻注册
        void registerNow();

    }

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addSubView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
    }

    /**
     * Always rewrites the message, so a repeated call while the panel is up swaps the text in
     * place.
     */
    public void showErrorView(String message) {
        if (mErrorView == null) {
            mErrorView = new ErrorView(getContext());
            mErrorView.setListener(mOnErrorListener);
            addSubView(mErrorView);
        }
        mErrorView.updateTips(message);
        mErrorView.setVisibility(VISIBLE);
    }

    public void showCompleteView(boolean hasPrev, boolean hasNext, boolean buy, String buyMsg) {
        if (mCompleteView == null) {
            mCompleteView = new CompleteView(getContext());
            mCompleteView.setListener(mOnCompleteListener);
            addSubView(mCompleteView);
        }
        // The four arguments reach setHasNext on every call, also when the panel is already
        // visible, so the panel follows the latest call.
        mCompleteView.setHasNext(hasPrev, hasNext, buy, buyMsg);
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
     * Creates and shows the buffer panel if needed before writing the percent. For example, 75
     * sets text ending in 75%.
     */
    public void updateLoadingPercent(int percent) {
        showBuffLoadingView();
        mBufferLoadingView.updateLoadingPercent(percent);
    }

    public void showNetLoadingView() {
        if (mNetLoadingView == null) {
            mNetLoadingView = new LoadingView(getContext());
            // Done only at creation; no code here writes a percentage to this instance afterwards.
            mNetLoadingView.showOnlyLoading();
            addSubView(mNetLoadingView);
        }
        if (mNetLoadingView.getVisibility() != View.VISIBLE)
            mNetLoadingView.setVisibility(VISIBLE);
    }

    public void showNotUploadView(boolean showPrev, boolean showNext, String message) {
        if (mNotUploadView == null) {
            mNotUploadView = new NotUploadView(getContext());
            mNotUploadView.setListener(mOnNotUploadListener);
            addSubView(mNotUploadView);
        }
        // The arguments go straight to NotUploadView.showBtn, which also hides the spacer unless
        // both buttons are shown.
        mNotUploadView.showBtn(showPrev, showNext, message);
        if (mNotUploadView.getVisibility() != View.VISIBLE)
            mNotUploadView.setVisibility(VISIBLE);
    }

    // 根据时间显示不同 试学结束提示
    public void showTryLearnHintView(long learnDuration) {
        if (tryLearnHintLayout == null) {
            tryLearnHintLayout = new TryLearnHintLayout(getContext());
            // The hint's click reaches the outer listener as registerNow through
            // signClickListener.
            tryLearnHintLayout.setListener(signClickListener);
            addSubView(tryLearnHintLayout);
        }
        // showHint receives the duration on every call, before the visibility check, so an already
        // visible hint still updates.
        tryLearnHintLayout.showHint(learnDuration);
        if (tryLearnHintLayout.getVisibility() != View.VISIBLE)
            tryLearnHintLayout.setVisibility(VISIBLE);
    }

    // 隐藏试学结束提示
    public void gsonTryLearnHintView() {
        // Uses GONE, unlike the other hides, so the hint also gives up its layout space.
        if (tryLearnHintLayout != null && tryLearnHintLayout.getVisibility() == View.VISIBLE) {
            tryLearnHintLayout.setVisibility(GONE);
        }
    }

    public void hideCompleteView() {
        if (mCompleteView != null && mCompleteView.getVisibility() == View.VISIBLE) {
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
            // Resets to 0% before hiding so the next show does not display an old percentage.
            mBufferLoadingView.updateLoadingPercent(0);
            mBufferLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideNetLoadingView() {
        if (mNetLoadingView != null && mNetLoadingView.getVisibility() == View.VISIBLE) {
            mNetLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideNotUploadView() {
        if (mNotUploadView != null && mNotUploadView.getVisibility() == View.VISIBLE) {
            mNotUploadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The null checks in each hide let this run before any panel exists. A visible buffer panel is
     * also reset to 0%.
     */
    public void hideAll() {
        hideErrorView();
        hideCompleteView();
        hideBufferLoadingView();
        hideNetLoadingView();
        hideNotUploadView();
        gsonTryLearnHintView();
    }

    /**
     * False if the panel was never created or is hidden.
     */
    public boolean isErrorShow() {
        return (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE);
    }

    public boolean isCompleteShow() {
        return (mCompleteView != null && mCompleteView.getVisibility() == View.VISIBLE);
    }



    /**
     * Maps NotUploadView's previous, next and back taps onto onPrev, onNext and onBackClick. Field
     * initializers run before the constructor body, so these adapters are set before any show
     * method uses them.
     */
    private final NotUploadView.OnNotUploadViewClickListener mOnNotUploadListener = new NotUploadView.OnNotUploadViewClickListener() {

        @Override
        public void onPreClick() {
            if (listener != null) {
                listener.onPrev();
            }
        }

        @Override
        public void onNextClick() {
            if (listener != null) {
                listener.onNext();
            }
        }

        @Override
        public void onBackClick() {
            if (listener != null) {
                listener.onBackClick();
            }
        }
    };
    /**
     * Forwards each complete-panel event to the outer method of the same name.
     */
    private final CompleteView.OnCompleteViewClickListener mOnCompleteListener = new CompleteView.OnCompleteViewClickListener() {
        @Override
        public void onReplay() {
            if (listener != null) {
                listener.onReplay();
            }
        }

        @Override
        public void onNext() {
            if (listener != null) {
                listener.onNext();
            }
        }

        @Override
        public void onBackClick() {
            if (listener != null) {
                listener.onBackClick();
            }
        }

        @Override
        public void goBuy() {
            if (listener != null) {
                listener.goBuy();
            }
        }
    };

    /**
     * Error-panel back and retry taps become onBackClick and onRetry.
     */
    private final ErrorView.OnErrorViewClickListener mOnErrorListener = new ErrorView.OnErrorViewClickListener() {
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

    /**
     * Turns the hint's single click callback into registerNow.
     */
    private final TryLearnHintLayout.OnSignClickListener signClickListener = new TryLearnHintLayout.OnSignClickListener() {
        @Override
        public void clickListener() {
            if (listener != null) {
                listener.registerNow();
            }
        }
    };
}
