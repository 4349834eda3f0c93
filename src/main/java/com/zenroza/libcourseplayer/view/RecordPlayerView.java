/*
 * Layers an Aliyun render view, a GestureView, a ControlView bar and a RecordTipsView overlay, in
 * that stacking order, and plays VidAuth sources. Player callbacks keep the bar in step: state
 * drives the play icon, position and buffer reports move the progress, and preparation loads the
 * duration and current definition and reveals the controls. Bar drags and horizontal swipes set
 * inSeek, so position reports stop moving the thumb until the seek completes. Vertical swipes
 * change a brightness figure on the left and the player volume on the right, through
 * GestureDialogManager dialogs that exist only when the context is an Activity.
 */
package com.zenroza.libcourseplayer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureDialogManager;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureView;
import com.aliyun.player.alivcplayerexpand.view.interfaces.ViewAction;
import com.aliyun.player.alivcplayerexpand.widget.AliyunRenderView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.zenroza.libcourseplayer.enums.SpeedValue;
import com.zenroza.libcourseplayer.widget.ControlView;
import com.zenroza.libcourseplayer.widget.tipsview.RecordTipsView;

/**
 * 直播回放播放器：阿里云播放视图，加上手势、控制栏和回放提示视图。
 * 位置以毫秒计；完成、出错时隐藏控制栏并显示提示。
 */
public class RecordPlayerView extends RelativeLayout {
    private final AliyunRenderView mAliyunRenderView;
    private final GestureView mGestureView;
    private final ControlView mControlView;
    private final RecordTipsView mTipsView;
    /**
     * Created only when the context is an Activity; every use of it first checks for null, so
     * without it the brightness and volume gestures and the dialog dismissal are skipped.
     */
    private GestureDialogManager mGestureDialogManager;

    private int mPlayerState = IPlayer.idle;
    /**
     * Latest playback position from info reports, kept up to date even during drags; horizontal
     * swipes measure their offset from it.
     */
    private long mCurrentPosition = 0;
    /**
     * Set by bar drags, swipes and seekTo; cleared by seek completion, by playback completion and
     * by replay. While it is true, position reports update mCurrentPosition but not the bar.
     */
    private boolean inSeek = false;
    private float currentSpeed = 1f;
    /**
     * Brightness figure handed to the dialog. It starts at 50, is replaced by each value the
     * dialog returns, and reaches the host only through OnScreenBrightnessListener.
     */
    private int mScreenBrightness = 50;
    /**
     * Flipped by the bar's lock button and forced to false by the error callback.
     */
    private boolean mIsFullScreenLocked = false;
    /**
     * Starts as full portrait and is pushed to the bar at the end of the constructor;
     * setCurrentScreenMode replaces it.
     */
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.FULL_PORTRAIT;

    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private OnTipsViewClickListener mOutOnTipsViewClickListener;
    private ControlView.OnSpeedClickListener mSpeedClickListener;

    public RecordPlayerView(Context context) {
        this(context, null);
    }

    public RecordPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAliyunRenderView = new AliyunRenderView(context);
        addSubView(mAliyunRenderView);
        mGestureView = new GestureView(context);
        addSubView(mGestureView);
        mControlView = new ControlView(context);
        addSubView(mControlView);
        mTipsView = new RecordTipsView(context);
        addSubView(mTipsView);
        // GestureDialogManager needs an Activity; with any other context, the field stays null.
        if (context instanceof Activity) {
            mGestureDialogManager = new GestureDialogManager((Activity) context);
        }
        // Listeners are attached only after all four children exist, because their callbacks reach
        // across them.
        initRenderView();
        initGestureView();
        initControlView();
        mTipsView.setListener(new RecordTipsView.OnTipsViewClickListener() {
            @Override
            public void onReplay() {
                if (mOutOnTipsViewClickListener != null) mOutOnTipsViewClickListener.onReplay();
            }

            @Override
            public void onRetry() {
                if (mOutOnTipsViewClickListener != null) mOutOnTipsViewClickListener.onRetry();
            }

            @Override
            public void onBackClick() {
                finishActivity();
            }
        });
        mControlView.setScreenModeStatus(mCurrentScreenMode);
    }

    private void addSubView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void finishActivity() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private void initRenderView() {
        mAliyunRenderView.setOnPreparedListener(() -> {
            MediaInfo mediaInfo = mAliyunRenderView.getMediaInfo();
            // The track can be null, in which case the bar receives no definition.
            TrackInfo track = mAliyunRenderView.currentTrack(TrackInfo.Type.TYPE_VOD);
            if (mediaInfo != null) {
                mediaInfo.setDuration((int) mAliyunRenderView.getDuration());
                mControlView.setMediaInfo(mediaInfo, track == null ? null : track.getVodDefinition());
            }
            mControlView.setHideType(ViewAction.HideType.Normal);
            mGestureView.setHideType(ViewAction.HideType.Normal);
            // An error or completion may have hidden both layers with End. Their hide type is set
            // back to Normal above, and they are shown again here for the newly prepared source.
            mControlView.show();
            mGestureView.show();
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
                // A 100 percent report hides the buffer spinner without waiting for onLoadingEnd.
                if (percent == 100) mTipsView.hideBufferLoadingView();
            }

            @Override
            public void onLoadingEnd() {
                mTipsView.hideBufferLoadingView();
            }
        });
        mAliyunRenderView.setOnStateChangedListener(state -> {
            mPlayerState = state;
            mControlView.setPlayState(state == IPlayer.started ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
        });
        mAliyunRenderView.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                // The position is stored even during a drag so the next swipe starts from the real
                // playback point; only the bar update is held back.
                mCurrentPosition = infoBean.getExtraValue();
                if (!inSeek) mControlView.setVideoPosition((int) mCurrentPosition);
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                // Buffered progress reaches the bar whether or not a drag is in progress.
                mControlView.setVideoBufferPosition((int) infoBean.getExtraValue());
            }
        });
        mAliyunRenderView.setOnSeekCompleteListener(() -> inSeek = false);
        mAliyunRenderView.setOnCompletionListener(() -> {
            // Clears a drag left pending at the end so that position updates are not blocked after
            // a replay.
            inSeek = false;
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (mOutCompletionListener != null) mOutCompletionListener.onCompletion();
        });
        mAliyunRenderView.setOnErrorListener(errorInfo -> {
            // The lock is released first so the screen is not left locked behind the error
            // overlay; the host is notified only after the UI has been handled.
            lockScreen(false);
            showErrorTipView(errorInfo.getMsg());
            if (mOutErrorListener != null) mOutErrorListener.onError(errorInfo);
        });
    }

    private void initGestureView() {
        mGestureView.setOnGestureListener(new GestureView.GestureListener() {
            @Override
            public void onHorizontalDistance(float down, float move) {
                long duration = mAliyunRenderView.getDuration();
                // Returns before touching inSeek when the duration is unknown or the view has no
                // width, which would otherwise divide by zero.
                if (duration <= 0 || getWidth() == 0) return;
                inSeek = true;
                // Finger travel across the full width maps to the full duration. For example, with
                // a width of 1000 px, a duration of 600000 and a current position of 120000, a 250
                // px swipe gives 120000 + 250 * 600000 / 1000 = 270000. The travel is cast to long
                // first, so sub-pixel movement is dropped.
                long target = mCurrentPosition + (long) (move - down) * duration / getWidth();
                // The target is clamped to the range 0 to duration and only moves the bar; the
                // actual seek happens in onGestureEnd.
                mControlView.setVideoPosition((int) Math.max(0, Math.min(duration, target)));
                // Auto-hide is paused for the swipe and reopened in onGestureEnd.
                mControlView.closeAutoHide();
            }

            @Override
            public void onLeftVerticalDistance(float down, float move) {
                if (mGestureDialogManager == null || getHeight() == 0) return;
                mGestureDialogManager.showBrightnessDialog(RecordPlayerView.this, mScreenBrightness);
                // Travel is passed as a percentage of the view height; for example, 300 px on a
                // 600 px tall view passes 50. The dialog returns the new brightness, which is
                // stored and reported.
                mScreenBrightness = mGestureDialogManager.updateBrightnessDialog((int) ((move - down) * 100 / getHeight()));
                if (mOnScreenBrightnessListener != null) {
                    mOnScreenBrightnessListener.onScreenBrightness(mScreenBrightness);
                }
            }

            @Override
            public void onRightVerticalDistance(float down, float move) {
                if (mGestureDialogManager == null || getHeight() == 0) return;
                // The player volume is multiplied by 100 for the dialog, and the dialog's result
                // is divided by 100 before being applied.
                mGestureDialogManager.showVolumeDialog(RecordPlayerView.this, mAliyunRenderView.getVolume() * 100);
                float volume = mGestureDialogManager.updateVolumeDialog((int) ((move - down) * 100 / getHeight()));
                mAliyunRenderView.setVolume(volume / 100);
            }

            @Override
            public void onGestureEnd() {
                // Only a swipe or drag that set inSeek commits a seek, using the position the bar
                // was moved to; brightness and volume gestures skip it.
                if (inSeek) seekTo(mControlView.getVideoPosition());
                mControlView.openAutoHide();
                if (mGestureDialogManager != null) {
                    mGestureDialogManager.dismissBrightnessDialog();
                    mGestureDialogManager.dismissVolumeDialog();
                }
            }

            @Override
            public void onSingleTap() {
                if (mControlView.getVisibility() != View.VISIBLE) {
                    mControlView.show();
                } else {
                    mControlView.hide(ViewAction.HideType.Normal);
                }
            }

            @Override
            public void onDoubleTap() {
                // A double tap toggles between play and pause, the same as the play button.
                switchPlayerState();
            }

            @Override
            public void onLongPressed() {
            }
        });
    }

    private void initControlView() {
        mControlView.setOnBackClickListener(this::finishActivity);
        mControlView.setOnPlayStateClickListener(this::switchPlayerState);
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
                seekTo(position);
            }
        });
        // Each press flips the current lock state.
        mControlView.setOnScreenLockListener(() -> lockScreen(!mIsFullScreenLocked));
        mControlView.onSpeedClickListener(() -> {
            if (mSpeedClickListener != null) mSpeedClickListener.onClick();
        });
    }

    private void switchPlayerState() {
        // Stopped is accepted as well, so the button can restart playback after showErrorTipView
        // has stopped the player. Idle and other states are ignored.
        if (mPlayerState == IPlayer.started) {
            mAliyunRenderView.pause();
        } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.stopped) {
            mAliyunRenderView.start();
        }
    }

    private void seekTo(long position) {
        // The flag is set here too, because onGestureEnd calls this without any bar drag; the
        // seek-complete callback clears it. start() makes playback resume after the seek even if
        // it was paused.
        inSeek = true;
        mAliyunRenderView.seekTo(position, IPlayer.SeekMode.Accurate);
        mAliyunRenderView.start();
    }

    private void lockScreen(boolean locked) {
        // The lock is applied to both the bar and the gesture layer so that they agree.
        mIsFullScreenLocked = locked;
        mControlView.setScreenLockStatus(locked);
        mGestureView.setScreenLockStatus(locked);
    }

    public void setCurrentScreenMode(AliyunScreenMode screenMode) {
        // The mode is kept and pushed to the bar and, when it exists, to the dialog manager.
        mCurrentScreenMode = screenMode;
        mControlView.setScreenModeStatus(screenMode);
        if (mGestureDialogManager != null) mGestureDialogManager.setCurrentScreenMode(screenMode);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliyunRenderView.setAutoPlay(autoPlay);
    }

    /**
     * 播放点播凭证对应的视频
     */
    public void prepareAuth(VidAuth vidAuth) {
        // Clears the overlays and the bar left from any previous source and shows the network
        // spinner, before setting the auth source and preparing it.
        mTipsView.hideAll();
        mControlView.reset();
        mTipsView.showNetLoadingView();
        mAliyunRenderView.setDataSource(vidAuth);
        mAliyunRenderView.prepare();
    }

    public void replay() {
        // Prepares the current source again without setting a new one; the gesture layer is reset
        // along with the bar.
        inSeek = false;
        mTipsView.hideAll();
        mControlView.reset();
        mGestureView.reset();
        mTipsView.showNetLoadingView();
        mAliyunRenderView.prepare();
        mAliyunRenderView.start();
    }

    public void showComplete() {
        // Both the gesture layer and the bar are hidden with End before the complete overlay is
        // shown.
        mGestureView.hide(ViewAction.HideType.End);
        mControlView.hide(ViewAction.HideType.End);
        mTipsView.showCompleteView();
    }

    public void showErrorTipView(String msg) {
        // The player is stopped and the not-playing icon is set directly. Because
        // switchPlayerState accepts stopped, the play button can start playback again.
        mAliyunRenderView.stop();
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        mGestureView.hide(ViewAction.HideType.End);
        mControlView.hide(ViewAction.HideType.End);
        mTipsView.hideAll();
        mTipsView.showErrorView(msg);
    }

    public SpeedValue getCurrentSpeedValue() {
        // Exact comparison is sound because changeSpeed is the only writer; unknown values fall
        // through to Normal.
        if (currentSpeed == 0.5f) return SpeedValue.Half;
        if (currentSpeed == 0.75f) return SpeedValue.ThirdForth;
        if (currentSpeed == 1.5f) return SpeedValue.OneHalf;
        if (currentSpeed == 2f) return SpeedValue.Twice;
        return SpeedValue.Normal;
    }

    public void changeSpeed(SpeedValue speedValue) {
        // Each constant maps to its own float; for example, Half sets 0.5f on both the player and
        // the bar.
        if (speedValue == SpeedValue.Half) currentSpeed = 0.5f;
        else if (speedValue == SpeedValue.ThirdForth) currentSpeed = 0.75f;
        else if (speedValue == SpeedValue.OneHalf) currentSpeed = 1.5f;
        else if (speedValue == SpeedValue.Twice) currentSpeed = 2f;
        else currentSpeed = 1f;
        mAliyunRenderView.setSpeed(currentSpeed);
        mControlView.setSpeedValue(currentSpeed);
    }

    public MediaInfo getMediaInfo() {
        // The result can be null, which is the case the prepared callback guards against.
        return mAliyunRenderView.getMediaInfo();
    }

    public void release() {
        // Stops playback and then frees the player; call this when the host is done with the view.
        mAliyunRenderView.stop();
        mAliyunRenderView.release();
    }

    public void setOnSourcePreparedListener(IPlayer.OnPreparedListener listener) {
        mOutPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOutErrorListener = listener;
    }

    public void setOnScreenBrightnessListener(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOutOnTipsViewClickListener(OnTipsViewClickListener listener) {
        mOutOnTipsViewClickListener = listener;
    }

    public void setSpeedClickListener(ControlView.OnSpeedClickListener listener) {
        mSpeedClickListener = listener;
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnTipsViewClickListener {
        void onReplay();

        void onRetry();
    }
}
