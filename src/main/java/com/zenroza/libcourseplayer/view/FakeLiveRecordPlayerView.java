/*
 * Layers an Aliyun render view, a ControlView bar and a tips overlay, and keeps the bar in step
 * with the player. State changes drive the play icon, position reports move the progress bar, and
 * preparation loads the duration into the bar. Dragging sets inSeek so that position reports stop
 * fighting the thumb, and the seek-complete callback clears it. The speed set through changeSpeed
 * is kept as a float and mapped back to SpeedValue by getCurrentSpeedValue. Errors show the
 * player's message in place, while completion only resets the play icon and notifies the host,
 * which may then call showComplete.
 */
package com.zenroza.libcourseplayer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.interfaces.ViewAction;
import com.aliyun.player.alivcplayerexpand.widget.AliyunRenderView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zenroza.libcourseplayer.enums.SpeedValue;
import com.zenroza.libcourseplayer.widget.ControlView;
import com.zenroza.libcourseplayer.widget.tipsview.FakeLiveTipsView;

/**
 * 伪直播回放播放器：可暂停、拖动、倍速；点击画面显示或隐藏控制栏（交互监听返回 false 时不响应）。
 */
public class FakeLiveRecordPlayerView extends RelativeLayout {
    private final AliyunRenderView mAliyunRenderView;
    private final ControlView mControlView;
    private final FakeLiveTipsView mTipsView;
    /**
     * Last state reported by the player; the play button reads it to choose between pause and
     * start.
     */
    private int mPlayerState = IPlayer.idle;
    /**
     * True from the start of a drag until the player reports that its seek has finished; while it
     * is set, position reports leave the bar alone.
     */
    private boolean inSeek = false;
    /**
     * Starts at 1. Only changeSpeed writes it, and always with one of the five literals it maps,
     * so the exact comparisons in getCurrentSpeedValue hold.
     */
    private float currentSpeed = 1f;
    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private OnTipsViewClickListener mOutViewClickListener;
    private ControlView.OnSpeedClickListener mOutSpeedListener;
    /**
     * Consulted on every tap; when it is null, taps always toggle the bar.
     */
    private OnInteractiveListener mInteractiveListener;

    public FakeLiveRecordPlayerView(Context context) {
        this(context, null);
    }

    public FakeLiveRecordPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAliyunRenderView = new AliyunRenderView(context);
        addSubView(mAliyunRenderView);
        mControlView = new ControlView(context);
        // The add order stacks the controls over the video and the tips over both.
        addSubView(mControlView);
        mTipsView = new FakeLiveTipsView(context);
        addSubView(mTipsView);
        mTipsView.setListener(new FakeLiveTipsView.OnTipsViewClickListener() {
            @Override
            public void onBackClick() {
                finishActivity();
            }

            @Override
            public void onRetry() {
                if (mOutViewClickListener != null) mOutViewClickListener.onRetry();
            }

            @Override
            public void onReplay() {
                if (mOutViewClickListener != null) mOutViewClickListener.onReplay();
            }
        });
        mControlView.setOnBackClickListener(this::finishActivity);
        mControlView.setOnPlayStateClickListener(() -> {
            // Any other state, such as idle or stopped, makes the button do nothing.
            if (mPlayerState == IPlayer.started) mAliyunRenderView.pause();
            else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) mAliyunRenderView.start();
        });
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int position) {
                inSeek = true;
            }

            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onSeekEnd(int position) {
                // The seek does not clear inSeek itself; the seek-complete callback does, so
                // position reports resume once the player reaches the new point. start() follows
                // so that a paused video plays after the drag.
                mAliyunRenderView.seekTo(position, IPlayer.SeekMode.Accurate);
                mAliyunRenderView.start();
            }
        });
        mControlView.onSpeedClickListener(() -> {
            if (mOutSpeedListener != null) mOutSpeedListener.onClick();
        });
        // The player's duration is copied onto the media info before the bar receives it, so the
        // bar's range matches the player. When no media info is available, the bar is not updated,
        // and no definition is passed.
        mAliyunRenderView.setOnPreparedListener(() -> {
            if (mAliyunRenderView.getMediaInfo() != null) {
                mAliyunRenderView.getMediaInfo().setDuration((int) mAliyunRenderView.getDuration());
                mControlView.setMediaInfo(mAliyunRenderView.getMediaInfo(), null);
            }
            // Sets the hide type back to Normal, after an earlier error or completion hid the bar
            // with End.
            mControlView.setHideType(ViewAction.HideType.Normal);
            mTipsView.hideNetLoadingView();
            mTipsView.hideBufferLoadingView();
            if (mOutPreparedListener != null) mOutPreparedListener.onPrepared();
        });
        mAliyunRenderView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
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
        mAliyunRenderView.setOnStateChangedListener(state -> {
            mPlayerState = state;
            // Every state except started, including prepared and paused, shows the not-playing
            // icon.
            mControlView.setPlayState(state == IPlayer.started ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
        });
        mAliyunRenderView.setOnInfoListener(infoBean -> {
            // Reports are dropped while inSeek is set, so the thumb under the user's finger does
            // not jump back to the playing position.
            if (infoBean.getCode() == InfoCode.CurrentPosition && !inSeek) {
                mControlView.setVideoPosition((int) infoBean.getExtraValue());
            }
        });
        // Only a finished seek clears the drag flag here; replay also clears it.
        mAliyunRenderView.setOnSeekCompleteListener(() -> inSeek = false);
        mAliyunRenderView.setOnCompletionListener(() -> {
            // Only the play icon is reset; showing the complete overlay is left to the host
            // through showComplete.
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (mOutCompletionListener != null) mOutCompletionListener.onCompletion();
        });
        mAliyunRenderView.setOnErrorListener(errorInfo -> {
            // Errors are handled in place: the overlay is reset, the bar is hidden with End, and
            // the player's message is shown. No error listener is exposed to the host.
            mTipsView.hideAll();
            mControlView.hide(ViewAction.HideType.End);
            mTipsView.showErrorView(errorInfo.getMsg(), true);
        });
    }

    private void addSubView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void finishActivity() {
        if (getContext() instanceof Activity) ((Activity) getContext()).finish();
    }

    /**
     * 点击画面切换控制栏
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift toggles the bar, so one tap toggles it once. Returning true for
        // every event, including ACTION_DOWN, keeps the rest of the gesture coming to this view,
        // so the up event arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && (mInteractiveListener == null || mInteractiveListener.isInteractive())) {
            if (mControlView.getVisibility() == VISIBLE) mControlView.hide(ViewAction.HideType.Normal);
            else mControlView.show();
        }
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliyunRenderView.setAutoPlay(autoPlay);
    }

    /**
     * Unlike replay, this sets a new data source. The bar is reset first so the old position and
     * duration do not show while the new source loads.
     */
    public void prepareSource(UrlSource source) {
        mTipsView.hideAll();
        mControlView.reset();
        mTipsView.showNetLoadingView();
        mAliyunRenderView.setDataSource(source);
        mAliyunRenderView.prepare();
    }

    /**
     * 隐藏上下控制栏，点击画面后再显示
     */
    public void hideUpDown() {
        mControlView.hide(ViewAction.HideType.Normal);
    }

    public void setCurrentScreenMode(AliyunScreenMode screenMode) {
        mControlView.setScreenModeStatus(screenMode);
    }

    public void replay() {
        // Clears a drag left pending when playback ended, then prepares the current source again
        // and starts it, without setting a new data source.
        inSeek = false;
        mTipsView.hideAll();
        mControlView.reset();
        mTipsView.showNetLoadingView();
        mAliyunRenderView.prepare();
        mAliyunRenderView.start();
    }

    public void showComplete() {
        // The bar is hidden with End, the same hide type the error path uses, before the complete
        // overlay appears.
        mControlView.hide(ViewAction.HideType.End);
        mTipsView.showCompleteView();
    }

    /**
     * Exact float equality works because currentSpeed only holds the literals assigned in
     * changeSpeed; any other value would fall through to Normal.
     */
    public SpeedValue getCurrentSpeedValue() {
        if (currentSpeed == 0.5f) return SpeedValue.Half;
        if (currentSpeed == 0.75f) return SpeedValue.ThirdForth;
        if (currentSpeed == 1.5f) return SpeedValue.OneHalf;
        if (currentSpeed == 2f) return SpeedValue.Twice;
        return SpeedValue.Normal;
    }

    /**
     * Normal and any unmatched constant map to 1. For example, Twice sets 2f and applies it to
     * both the player and the bar, and getCurrentSpeedValue then returns Twice.
     */
    public void changeSpeed(SpeedValue speedValue) {
        if (speedValue == SpeedValue.Half) currentSpeed = 0.5f;
        else if (speedValue == SpeedValue.ThirdForth) currentSpeed = 0.75f;
        else if (speedValue == SpeedValue.OneHalf) currentSpeed = 1.5f;
        else if (speedValue == SpeedValue.Twice) currentSpeed = 2f;
        else currentSpeed = 1f;
        mAliyunRenderView.setSpeed(currentSpeed);
        mControlView.setSpeedValue(currentSpeed);
    }

    public void release() {
        // Stops playback and then frees the player; the host calls this when it is done with the
        // view.
        mAliyunRenderView.stop();
        mAliyunRenderView.release();
    }

    public void setOnSourcePreparedListener(IPlayer.OnPreparedListener listener) {
        mOutPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOutViewClickListener(OnTipsViewClickListener listener) {
        mOutViewClickListener = listener;
    }

    public void setOutSpeedListener(ControlView.OnSpeedClickListener listener) {
        mOutSpeedListener = listener;
    }

    public void setInteractiveListener(OnInteractiveListener listener) {
        mInteractiveListener = listener;
    }

    public interface OnTipsViewClickListener {
        void onReplay();

        void onRetry();
    }

    /**
     * 返回 true 时点击画面才切换控制栏
     */
    public interface OnInteractiveListener {
        boolean isInteractive();
    }
}
