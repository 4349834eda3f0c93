/*
 * Stacks an Aliyun render view under a tips overlay, both filling the layout, and wires player
 * callbacks to that overlay. Preparing a source shows a network spinner, buffering swaps it for a
 * buffer spinner with a percentage, and readiness hides both. Completion only records a flag and
 * notifies the host, and errors are forwarded without touching the UI. The host therefore decides
 * when to call showErrorView, whose message depends on that flag. Tip buttons are passed on to the
 * host, except back, which finishes the hosting Activity.
 */
package com.zenroza.libcourseplayer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunRenderView;
import com.aliyun.player.source.UrlSource;
import com.zenroza.libcourseplayer.widget.tipsview.FakeLiveTipsView;

/**
 * 伪直播播放器：只播放，不能拖动和暂停；加载中、结束、出错时显示提示。
 */
public class FakeLiveCoursePlayerView extends RelativeLayout {
    private final AliyunRenderView mAliyunRenderView;
    private final FakeLiveTipsView mTipsView;
    /**
     * Set by the completion callback and cleared by each prepareSource; showErrorView reads it to
     * choose between the ended and the unavailable message.
     */
    private boolean isCompleted = false;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private OnTipsViewClickListener mOutTipsViewClickListener;

    public FakeLiveCoursePlayerView(Context context) {
        this(context, null);
    }

    public FakeLiveCoursePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAliyunRenderView = new AliyunRenderView(context);
        // The order of addition sets the stacking order, so the tips view, added last, draws above
        // the video.
        addSubView(mAliyunRenderView);
        mTipsView = new FakeLiveTipsView(context);
        addSubView(mTipsView);
        mTipsView.setListener(new FakeLiveTipsView.OnTipsViewClickListener() {
            @Override
            public void onBackClick() {
                // Only an Activity context can be finished; with any other context, back does
                // nothing.
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }

            @Override
            public void onRetry() {
                if (mOutTipsViewClickListener != null) mOutTipsViewClickListener.onRetry();
            }

            @Override
            public void onReplay() {
                if (mOutTipsViewClickListener != null) mOutTipsViewClickListener.onReplay();
            }
        });
        mAliyunRenderView.setOnPreparedListener(() -> {
            mTipsView.hideNetLoadingView();
            mTipsView.hideBufferLoadingView();
        });
        mAliyunRenderView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // The network spinner is cleared before the buffer spinner appears, so the two are
                // never shown together.
                mTipsView.hideNetLoadingView();
                mTipsView.showBuffLoadingView();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                mTipsView.updateLoadingPercent(percent);
            }

            @Override
            public void onLoadingEnd() {
                mTipsView.hideBufferLoadingView();
            }
        });
        mAliyunRenderView.setOnCompletionListener(() -> {
            isCompleted = true;
            if (mOutCompletionListener != null) mOutCompletionListener.onCompletion();
        });
        mAliyunRenderView.setOnErrorListener(errorInfo -> {
            if (mOutErrorListener != null) mOutErrorListener.onError(errorInfo);
        });
    }

    private void addSubView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliyunRenderView.setAutoPlay(autoPlay);
    }

    public void prepareSource(UrlSource source) {
        // Resetting the flag here means a later error on this source reads as unavailable rather
        // than ended, even if an earlier source had completed.
        isCompleted = false;
        // Clears any error view left by a previous attempt before the loading spinner is shown.
        mTipsView.hideAll();
        mTipsView.showNetLoadingView();
        mAliyunRenderView.setDataSource(source);
        mAliyunRenderView.prepare();
    }

    /**
     * 播放结束或出错后停止播放并显示提示
     */
    public void showErrorView() {
        // Playback is stopped before the overlay is reset, so the message sits over a halted
        // player.
        mAliyunRenderView.stop();
        mTipsView.hideAll();
        mTipsView.showErrorView(isCompleted ? "直播已结束" : "直播暂时无法观看", false);
    }

    public void release() {
        // Stops playback and then frees the player; call this when the host is done with the view.
        mAliyunRenderView.stop();
        mAliyunRenderView.release();
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOutErrorListener = listener;
    }

    public void setViewClickListener(OnTipsViewClickListener listener) {
        mOutTipsViewClickListener = listener;
    }

    public interface OnTipsViewClickListener {
        void onReplay();

        void onRetry();
    }
}
