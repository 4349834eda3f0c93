/*
 * Wraps course video playback in one RelativeLayout and routes user actions and player events
 * through it. After setVideoType builds a stack, gesture and control callbacks call seekTo, start,
 * pause, changeSpeed and the screen-mode methods. Aliyun callbacks come back through small
 * weak-reference forwarders into the sourceVideoPlayer methods, which update mPlayerState,
 * mCurrentPosition, inSeek, tracks, thumbnails and tips. Screen-mode changes pass through
 * changeScreenMode, which applies the lock and hands the actual rotation to host callbacks or the
 * activity. Purchase and trial settings cap gesture seeks, and host listeners receive completion,
 * error, prepare, position and button events, while the host forwards onResume, onStop and
 * onDestroy so the watchdog and player follow the activity lifecycle.
 */
package com.zenroza.libcourseplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.view.function.WaterMarkRegion;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureDialogManager;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureView;
import com.aliyun.player.alivcplayerexpand.view.interfaces.ViewAction;
import com.aliyun.player.alivcplayerexpand.view.thumbnail.ThumbnailView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunRenderView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.OrientationWatchDog;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.Thumbnail;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.svideo.common.utils.DensityUtils;
import com.aliyun.thumbnail.ThumbnailBitmapInfo;
import com.aliyun.thumbnail.ThumbnailHelper;
import com.zenroza.libcourseplayer.enums.SpeedValue;
import com.zenroza.libcourseplayer.widget.ControlView;
import com.zenroza.libcourseplayer.widget.SpeedUpDialog;
import com.zenroza.libcourseplayer.widget.tipsview.TipsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource;
import net.torlevo.android.player.scenes.single.layout.PLVMediaPlayerSingleVideoLayout;

/**
 * Hosts either an Aliyun render view with gesture, control, thumbnail and tips layers, or a Torlevo
 * layout with a tips view. Nothing is built in the constructor, so setVideoType must be called
 * before any source or control method. Many methods check for null because one of the two players
 * is always absent.
 */
public class CoursePlayerView extends RelativeLayout{
    private static final String TAG = "CoursePlayerView";

    private GestureView mGestureView;
    public AliyunRenderView mAliyunRenderView;                                          //阿里云视图控件
    public PLVMediaPlayerSingleVideoLayout mPLVRenderView;                                   //保利威视图控件
    private ThumbnailView mThumbnailView;
    private ControlView mControlView;
    private TipsView mTipsView;
    private UrlSource mAliyunLocalSource;                //本地资源
    private VidAuth mPlayAuth;               //点播
    private List<TrackInfo> mTrackList;
    private ThumbnailHelper mThumbnailHelper;
    /**
     * Duration captured when the Aliyun source is prepared, in milliseconds. savePlayerState
     * treats a value of 0 or less as no prepared media and stops the player instead of pausing it.
     */
    private long mSourceDuration;
    private MediaInfo mMediaInfo;
    private OrientationWatchDog mOrientationWatchDog;
    private GestureDialogManager mGestureDialogManager;
    /**
     * Set by the thumbnail helper's prepare callbacks and reset to false at the start of every
     * prepare. Seek gestures and the seek bar show thumbnails only while it is true.
     */
    private boolean mThumbnailPrepareSuccess = false;
    /**
     * Last position from the Aliyun CurrentPosition info event, in milliseconds. reset() sets it
     * back to 0, and it is the origin for horizontal drag seeks.
     */
    private long mCurrentPosition = 0;
    /**
     * Definition recorded by selectTrack. It survives source changes, so the next prepare can pick
     * the track with the same definition again.
     */
    private String mCurrentTrackDefinition;
    private int mSeekToCurrentPlayerPosition;
    private float currentVolume;

    public SpeedUpDialog speedUpDialog;

    /**
     * Mirrors the last Aliyun state callback. stop() and savePlayerState also set it to stopped
     * directly, ahead of that callback, so checks made right afterwards already see stopped.
     */
    private int mPlayerState = IPlayer.idle;    //播放状态
    /**
     * While true, CurrentPosition reports do not move the seek bar, so a drag in progress or a
     * pending seek is not overwritten. seekTo and drag gestures set it, and the seek-complete
     * callback clears it.
     */
    private boolean inSeek = false;                  //seek状态
    private boolean isCompleted = false;             //播放完成
    private boolean mIsInMultiWindow;                //是否是多窗口模式
    private boolean mIsFullScreenLocked = false;     //全屏锁定
    private boolean mIsNeedOnlyFullScreen;                 //仅支持全屏模式

    private ControlView.OnSpeedClickListener mOutSpeedClickListener;    //倍速按钮点击事件
    private ControlView.OnTrackClickListener mOutTrackClickListener;    //清晰度按钮
    private ControlView.OnSectionClickListener mOutSectionClickListener;                   //章节按钮
    private ControlView.OnNextClickListener mOutNextClickListener;       //下一节
    private OnFullscreenClick mOnFullscreenClick;
    private OnPauseListener onPauseListener;
    private ControlView.OnDownloadListener mOutDownloadListener;             //下载按钮
    private float currentSpeed = 1;                            //当前速度
    /**
     * Marks media whose buffering finished, keyed by the MediaInfo held at that moment, which may
     * be null. stop() removes the entry for the current media.
     */
    private final Map<MediaInfo, Boolean> hasLoadEnd = new HashMap<>();        //视频加载结束


    private OnSeekStartListener onSeekStartListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;

    private ImageView mWaterMark;
    private static final WaterMarkRegion WATER_MARK_REGION = WaterMarkRegion.RIGHT_TOP;

    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private OnTipsViewClickListener mOutOnTipsViewClickListener;
    private IPlayer.OnPreparedListener mOutPreparedListener;

    private OnOrientationChangeListener orientationChangeListener;
    private OnChangeSmallScreen mOnChangeSmallScreen;
    private boolean videoPortrait = false;//视频方向
    private int buyStatus = 0;//购买状态(1未购买，2已购买)
    private int isTryStudy = 0;//是否支持试学(1支持，2不支持)
    /**
     * Kept in milliseconds by setTryStudySecond. A value of 0 turns off the trial cap in
     * onGestureEnd.
     */
    private long tryStudySecond = 0;//试学时间
    public interface OnChangeSmallScreen{
        void onChangeSmall();
    }

    public void setTryStudySecond(int buyStatus, int isTryStudy, long tryStudySecond) {
        this.buyStatus = buyStatus;
        this.isTryStudy = isTryStudy;
        // Converts seconds to milliseconds to match player positions, so 90 becomes 90000. With
        // buyStatus other than 2 and isTryStudy 1, this value caps gesture seeks.
        this.tryStudySecond = tryStudySecond * 1000L;
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public void setChangeSmallScreen(OnChangeSmallScreen onChangeSmallScreen){
        this.mOnChangeSmallScreen = onChangeSmallScreen;
    }


    public interface OnTryLookListener {
        void OnTryLookTime(long time);
    }

    public interface OnFullscreenClick {
        void onFullscreenClick(boolean fullscreen);
    }

    public void setPortraitClickListener(OnFullscreenClick onFullscreenClick) {
        this.mOnFullscreenClick = onFullscreenClick;
    }

    public interface OnPauseListener {
        void onPause();
    }

    public void setOnPauseListener(OnPauseListener onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;

    private boolean mInBackground = false;
    private OnStoppedListener mOnStoppedListener;

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }


    public interface OnSourcePreparedListener extends IPlayer.OnPreparedListener {
        void onSourcePrepared();
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }


    private OnShowMoreClickListener mOnShowMoreClickListener;
    /**
     * Starting level handed to the brightness dialog at the beginning of each left-edge drag and
     * replaced by the dialog's result, so successive drags continue from the last level. Hosts
     * seed it with setScreenBrightness.
     */
    private int mScreenBrightness;

    public void setOutSpeedClickListener(ControlView.OnSpeedClickListener listener) {
        this.mOutSpeedClickListener = listener;
    }


    public void setOutTrackClickListener(ControlView.OnTrackClickListener listener) {
        this.mOutTrackClickListener = listener;
    }

    public void setOutSectionClickListener(ControlView.OnSectionClickListener listener) {
        this.mOutSectionClickListener = listener;
    }

    public void setOutNextClickListener(ControlView.OnNextClickListener listener) {
        this.mOutNextClickListener = listener;
    }

    public void setOutDownloadListener(ControlView.OnDownloadListener listener){
        this.mOutDownloadListener = listener;
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener){
        this.mOnShowMoreClickListener = listener;
    }


    OnTryLookListener onTryLookListener;

    public void setOnTryLookListener(OnTryLookListener listener) {
        this.onTryLookListener = listener;
    }


    /**
     * Receives message 1 each time Aliyun buffering ends. It calls onStop only if a message 0 was
     * handled before.
     */
    private final VodPlayerLoadEndHandler vodPlayerLoadEndHandler = new VodPlayerLoadEndHandler(this);

    Context context;
    public CoursePlayerView(Context context) {
        this(context, null);
    }

    public CoursePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context   activity对象
     * @param attrs
     * @param defStyle  Theme的Style
     */
    public CoursePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // initVideoView is empty, so the view has no children and no player until setVideoType
        // runs.
        initVideoView();
    }

    public void setLongPressedSpeed(){
        // Long press switches the Aliyun player straight to 2x without changing currentSpeed, so
        // onGestureEnd can restore the chosen speed by reapplying currentSpeed. The controls are
        // hidden, and the dialog is created once, reused, and laid out for the current screen
        // mode.
        mControlView.hide(ViewAction.HideType.Normal);
        mAliyunRenderView.setSpeed(2);

        if (speedUpDialog == null) {
            speedUpDialog = new SpeedUpDialog(getContext());
        }
        speedUpDialog.setScreenMode(mCurrentScreenMode);

        speedUpDialog.show(this);

    }

    public SpeedValue getCurrentSpeedValue() {
        // Maps currentSpeed back to an enum with a tolerance of 0.000001 instead of exact float
        // equality. A speed outside the list, such as 1.25, falls through to Normal.
        if (Math.abs(currentSpeed - 1) < 0.000001f) {
            return SpeedValue.Normal;
        } else if (Math.abs(currentSpeed - 0.5f) < 0.000001f) {
            return SpeedValue.Half;
        } else if (Math.abs(currentSpeed - 0.75f) < 0.000001f) {
            return SpeedValue.ThirdForth;
        } else if (Math.abs(currentSpeed - 1.5f) < 0.000001f) {
            return SpeedValue.OneHalf;
        } else if (Math.abs(currentSpeed - 2f) < 0.000001f) {
            return SpeedValue.Twice;
        }

        return SpeedValue.Normal;
    }

    /**
     * 切换倍速
     *
     * @param speedValue 倍速
     */
    public void changeSpeed(SpeedValue speedValue) {
        // Each of the five values sets its float speed. Any other value, null included, leaves
        // currentSpeed unchanged but still reapplies it. The Aliyun player and the control view
        // are both used directly, so this needs the stack built by setVideoType(1).
        if (speedValue == SpeedValue.Normal) {
            currentSpeed = 1.0f;
        } else if (speedValue == SpeedValue.Half) {
            currentSpeed = 0.5f;
        } else if (speedValue == SpeedValue.ThirdForth) {
            currentSpeed = 0.75f;
        } else if (speedValue == SpeedValue.OneHalf) {
            currentSpeed = 1.5f;
        } else if (speedValue == SpeedValue.Twice) {
            currentSpeed = 2.0f;
        }
        mAliyunRenderView.setSpeed(currentSpeed);
        mControlView.setSpeedValue(currentSpeed);
    }


    /**
     * 清除视频播放器
     */
    private void clearVideo() {
        // Stops both players (the Aliyun one is also released) before dropping them. reset() then
        // runs with no Aliyun player, so its stop() only updates the controls and the load-end
        // map. The views are removed last.
        if (mAliyunRenderView != null) {
            mAliyunRenderView.stop();
            mAliyunRenderView.release();
            mAliyunRenderView = null;
        }
        if (mPLVRenderView != null) {
            mPLVRenderView.stop();
            mPLVRenderView.removeAllViews();
            mPLVRenderView = null;
        }
        clearAllSource();
        reset();
        removeAllViews();
    }

    /**
     * 设置播放器类型
     * @param type
     */
    public void setVideoType(int type) {
        // Type 1 builds the Aliyun stack, and any other value builds the Torlevo layout with only a
        // tips view. The add order sets z-order: render view at the bottom, then gestures,
        // controls, thumbnail, and tips on top.
        clearVideo();
        if (type == 1) {
            //阿里云
            initPlayerAliyun();//阿里云播放器
            initGestureView();//手势操控
            initControlView();//控制器
            initThumbnailView();//控制指示器
            initTipsView();//提示器
            initWaterMark();//水印
            initOrientationWatchdog();//重力感应检测
            initGestureDialogManager();//手势交互
        } else {
            //保利威
            initPlayerPlv();
            initTipsView();
        }
    }

    /**
     * 初始化水印
     */
    private void initWaterMark() {

    }

    /**
     * Places a wrapped view in a corner chosen by WATER_MARK_REGION, 20dp from the side edge and
     * 10dp from the top or bottom. With the RIGHT_TOP constant the last case runs, and the default
     * shares it.
     */
    private void addSubViewByWrap(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (WATER_MARK_REGION){
            case LEFT_TOP :
                layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 20);
                layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case LEFT_BOTTOM:
                layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 20);
                layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 10);
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case RIGHT_BOTTOM:
                layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 20);
                layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 10);
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case RIGHT_TOP:
            default:
                layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 20);
                layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
        }
        addView(view, layoutParams);
    }

    /**
     * 初始化提示器
     */
    private void initTipsView() {
        // The tips view is added last for both player types, so it sits above every other layer.
        // Apart from back, its callbacks act only through the host's listener and do nothing when
        // none is set.
        mTipsView = new TipsView(getContext());
        mTipsView.setListener(new TipsView.OnTipsViewClickListener() {
            @Override
            public void onBackClick() {
                // In Torlevo mode, back leaves landscape first and finishes the activity only from
                // portrait. The Aliyun branch does the same using the stored screen mode.
                if (mPLVRenderView != null) {
                    if (mPLVRenderView.isHorizontal()) {
                        mPLVRenderView.switchToPortrait();
                    } else {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    }
                } else {
                    // In Aliyun mode a full-screen mode drops to Small, and for a local source
                    // that change goes through the host's orientation listener instead of
                    // changeScreenMode. Only Small finishes the activity.
                    if (mCurrentScreenMode == AliyunScreenMode.Full_LAND) {
                        //后面的授权播放时才会动态判断视频是横屏还是竖屏，此时动态进行屏幕旋转
                        if (isLocalSource()) {
                            //本地播放时，在旋转父容器之后一定要去调用ChangeScreenMode()，此时先通过接口回调，执行了ChangeScreenMode(portrait)，
                            //保证竖屏头部区域的更新了，后续ChangeScreenMode则执行不到。
                            if (orientationChangeListener != null) {
                                orientationChangeListener.orientationChange(false, AliyunScreenMode.Small);
                            }
                        } else {
                            //直接强制自动旋转屏幕到竖屏
                            changeScreenMode(AliyunScreenMode.Small, false);
                        }
                    } else if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) {
                        //后面的授权播放时才会动态判断视频是横屏还是竖屏，此时动态进行屏幕旋转
                        if (isLocalSource()) {
                            //本地播放时，在旋转父容器之后一定要去调用ChangeScreenMode()，此时先通过接口回调，执行了ChangeScreenMode(portrait)，
                            //保证竖屏头部区域的更新了，后续ChangeScreenMode则执行不到。
                            if (orientationChangeListener != null) {
                                orientationChangeListener.orientationChange(false, AliyunScreenMode.Small);
                            }
                        } else {
                            //直接强制自动旋转屏幕到竖屏
                            changeScreenMode(AliyunScreenMode.Small, false);
                        }
                    } else if (mCurrentScreenMode == AliyunScreenMode.Small) {
                        Context context = getContext();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }


            }

            @Override
            public void onNext() {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.onNext();
                }
            }

            @Override
            public void onRetry() {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.onRetry();
                }
            }

            @Override
            public void onReplay() {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.onReplay();
                }
            }

            @Override
            public void onPrev() {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.onPrev();
                }
            }

            @Override
            public void registerNow() {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.registerNow();
                }
            }

            @Override
            public void isPlayContinuously(boolean continueLooking) {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.isPlayContinuously(continueLooking);
                }
            }

            @Override
            public void goBuy() {
                if (mOutOnTipsViewClickListener != null) {
                    mOutOnTipsViewClickListener.registerNow();
                }
            }
        });
        addView(mTipsView);
    }

    /**
     * 重置
     */
    public void replay() {
        // Clears the completion and seek flags and resets every overlay before restarting, so no
        // complete view or stale seek state stays behind.
        isCompleted = false;
        inSeek = false;
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        if (mControlView != null) {
            mControlView.reset();
        }
        if (mGestureView != null) {
            mGestureView.reset();
        }
        if (mAliyunRenderView != null) {
            // Aliyun replay prepares the same source again and starts it. Torlevo replay only seeks
            // to 0.
            if (mTipsView != null) mTipsView.showNetLoadingView();
            mAliyunRenderView.prepare();
            mAliyunRenderView.start();
        }
        if (mPLVRenderView != null){
            mPLVRenderView.isShowView(View.VISIBLE);
            mPLVRenderView.seekTo(0);
        }
    }
    /**
     * Shows the Torlevo controller again, for example after showComplete hid it. Does nothing in
     * Aliyun mode.
     */
    public void plvShowCollerVIew(){
        if (mPLVRenderView != null){
            mPLVRenderView.isShowView(View.VISIBLE);
        }
    }

    /**
     * 初始化重力感应检测
     */
    private void initOrientationWatchdog() {
        Context context = getContext();
        // Whether to watch is decided before the old watchdog is destroyed: only a replaced
        // watchdog restarts at once, and only in the foreground. A first watchdog stays idle until
        // onResume calls startWatch.
        boolean restartWatch = mOrientationWatchDog != null && !mInBackground;
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog = new OrientationWatchDog(context);
        // The listener holds this view weakly and maps device orientation to
        // changedToLandForwardScape, changedToLandReverseScape or changedToSmallPortrait.
        mOrientationWatchDog.setOnOrientationListener(new InnerOrientationListener(this));
        if (restartWatch) {
            mOrientationWatchDog.startWatch();
        }
    }

    /**
     * 初始化手势交互
     */
    private void initGestureView() {
        // Added right after the render view, so it covers the video and takes the touches the
        // controls above it do not consume.
        mGestureView = new GestureView(getContext());
        addSubView(mGestureView);
        mGestureView.setMultiWindow(mIsInMultiWindow);
        mGestureView.setOnGestureListener(new GestureView.GestureListener() {
            @Override
            public void onHorizontalDistance(float down, float move) {
                Log.e(TAG, "onHorizontalDistance: " + down + " " + move);
                // Drag seeks start from mCurrentPosition, not from the bar. The target is computed
                // only in the prepared, paused or started state; in any other state it stays 0.
                if (mAliyunRenderView != null ) {
                    long duration = mAliyunRenderView.getDuration();
                    long currentPosition = mCurrentPosition;
                    int targetPosition = 0;
                    if ((mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused || mPlayerState == IPlayer.started)) {
                        // The pixel distance is truncated to a whole number, scaled by duration
                        // over view width, then damped by getTargetPosition. A 540px drag on a
                        // 1080px view with a 1200000 ms video gives 600000 ms, which becomes
                        // 200000 ms after damping.
                        long distanceTime = (long)(move - down) * duration / getWidth();
                        targetPosition = getTargetPosition(duration, currentPosition, distanceTime);
                    }
                    if (mControlView != null) {
                        // Marks a seek in progress so position reports do not move the bar back
                        // while the finger is down. Auto-hide stays off until onGestureEnd turns
                        // it back on.
                        inSeek = true;
                        mControlView.setVideoPosition(targetPosition);
                        mControlView.closeAutoHide();
                        if (mThumbnailPrepareSuccess) {
                            requestBitmapByPosition(targetPosition);
                            showThumbnailView();
                        }
                    }
                }
            }

            @Override
            public void onLeftVerticalDistance(float down, float move) {
                float distance = move - down;
                // Converts the drag to a percentage of view height, so 150px on a 600px view gives
                // 25. The dialog manager turns it into a new brightness starting from
                // mScreenBrightness.
                int changePercent = (int) (distance * 100 / getHeight());
                Log.e(TAG, "onLeftVerticalDistance: " + changePercent);
                if (mGestureDialogManager != null) {
                    mGestureDialogManager.showBrightnessDialog(CoursePlayerView.this, mScreenBrightness);
                    int brightness = mGestureDialogManager.updateBrightnessDialog(changePercent);
                    if (mOnScreenBrightnessListener != null) {
                        mOnScreenBrightnessListener.onScreenBrightness(brightness);
                    }
                    mScreenBrightness = brightness;
                }
            }

            @Override
            public void onRightVerticalDistance(float down, float move) {
                Log.e(TAG, "onRightVerticalDistance: " + down + " " + move);
                if (mAliyunRenderView != null) {
                    // Player volume runs from 0 to 1 while the dialog works in percent. The value
                    // is multiplied by 100 for display, and the dialog's result is divided by 100
                    // before it is set back.
                    float percent = mAliyunRenderView.getVolume();
                    float distance = move - down;
                    int changePercent = (int) (distance * 100 / getHeight());
                    if (mGestureDialogManager != null) {
                        mGestureDialogManager.showVolumeDialog(CoursePlayerView.this, percent * 100);
                        float volumePercent = mGestureDialogManager.updateVolumeDialog(changePercent);
                        currentVolume = volumePercent;
                        mAliyunRenderView.setVolume(volumePercent / 100);
                    }
                }
            }

            @Override
            public void onGestureEnd() {
                // Runs once per gesture and finishes what the gesture started: the pending seek,
                // the thumbnail, auto-hide, the long-press speed and both dialogs.
                if (mAliyunRenderView != null && mGestureDialogManager != null) {
                    int position = mControlView.getVideoPosition();
                    // A target at or past the end is pulled back by one second, so 300000 in a
                    // 300000 ms video becomes 299000. A target of 0 or less becomes 0.
                    if (position >= mAliyunRenderView.getDuration()) {
                        position = (int) (mAliyunRenderView.getDuration() - 1000);
                    }if (position <= 0) {
                        position = 0;
                    }
                    // A seek is issued only when this gesture set inSeek, so taps and vertical
                    // drags end without seeking.
                    if (mThumbnailView != null && inSeek) {
                        // Trial cap: when the lesson is not bought (buyStatus not 2), trial is on
                        // (isTryStudy 1) and a trial length is set, a target past the trial end is
                        // replaced by it. With a 60000 ms trial, a drag to 90000 seeks to 60000.
                        if (buyStatus != 2 && isTryStudy == 1 && tryStudySecond != 0){
                            if (position >= tryStudySecond){
                                seekTo(tryStudySecond);
                            }else {
                                seekTo(position);
                            }
                        }else {
                            seekTo(position);

                        }
                        inSeek = false;
                        if (mThumbnailView.isShown()) {
                            hideThumbnailView();
                        }
                    }
                    if (mControlView != null) {
                        mControlView.openAutoHide();
                    }
                    if (speedUpDialog != null){
                        speedUpDialog.dismiss();
                    }
                    // Undoes a long press: setLongPressedSpeed left currentSpeed untouched, so
                    // reapplying it restores the speed chosen before the press.
                    changeSpeed(getCurrentSpeedValue());
                    mGestureDialogManager.dismissBrightnessDialog();
                    mGestureDialogManager.dismissVolumeDialog();
                }
            }

            @Override
            public void onSingleTap() {
                Log.e(TAG, "onSingleTap: ");
                if (mControlView == null) return;

                // Tap toggles the controls, and ControlView visibility alone decides which way.
                if (mControlView.getVisibility() != View.VISIBLE) {
                    mControlView.show();
                } else {
                    mControlView.hide(ViewAction.HideType.Normal);
                }
            }

            @Override
            public void onDoubleTap() {
                Log.e(TAG, "onDoubleTap: ");
                switchPlayerState();
            }

            @Override
            public void onLongPressed() {
                Log.e(TAG, "onLongPressed: ");
                mControlView.closeAutoHide();
                // Auto-hide is closed on every long press, but the 2x speed and its dialog apply
                // only while playing. onGestureEnd turns auto-hide back on.
                if (mPlayerState == IPlayer.started) {
                    setLongPressedSpeed();
                }
            }

        });
    }

    public float getCurrentVolume() {
        if (mAliyunRenderView != null) {
            // Returns the Aliyun volume in the 0 to 1 range, or 0 when no Aliyun player exists.
            float volume = mAliyunRenderView.getVolume();
            return volume;
        }
        return 0;
    }

    /**
     * Returns the chosen speed, not the temporary 2x of a long press.
     */
    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Torlevo reports its own progress. Aliyun returns the last CurrentPosition report instead of
     * querying the player, and that value is 0 after reset.
     */
    public long getCurrentPosition() {
        if (mPLVRenderView != null) {
            return mPLVRenderView.getCurrentProgress();
        }
        return mCurrentPosition;
    }

    /**
     * Reads the duration from the Aliyun player on each call, and returns 0 when only Torlevo is
     * set up.
     */
    public long getVideoDuration() {
        if (mAliyunRenderView != null) {
            return mAliyunRenderView.getDuration();
        }
        return 0;
    }

    private void initGestureDialogManager() {
        // The dialogs need an Activity. With any other context the manager stays null, so
        // brightness and volume gestures and onGestureEnd do nothing.
        Context context = getContext();
        if (context instanceof Activity) {
            mGestureDialogManager = new GestureDialogManager((Activity) context);
        }
    }

    private void initThumbnailView() {
        mThumbnailView = new ThumbnailView(getContext());

        // Starts hidden and centered over the video. showThumbnailView sizes its image each time
        // it appears.
        mThumbnailView.setVisibility(GONE);
        addSubViewByCenter(mThumbnailView);
        hideThumbnailView();
    }

    /**
     * Hides both overlays with the Normal type, unlike the End type used by showComplete and
     * showErrorTipView.
     */
    private void hideGestureAndControlViews() {
        if (mGestureView != null) {
            mGestureView.hide(ViewAction.HideType.Normal);
        }
        if (mControlView != null) {
            mControlView.hide(ViewAction.HideType.Normal);
        }
    }

    private void initControlView() {
        mControlView = new ControlView(getContext());
        // The control view is added above the gesture layer, so its buttons get touches first. Its
        // clicks go either to an internal action or to the matching host listener.
        addSubView(mControlView);

        //返回按钮
        mControlView.setOnBackClickListener(() -> {
            // Same back rule as the tips view: a full-screen mode returns to Small, through the
            // host listener for local sources, and Small finishes the activity.
            if (mCurrentScreenMode == AliyunScreenMode.Full_LAND) {//后面的授权和url播放时才会动态判断视频是横屏还是竖屏，此时动态进行屏幕旋转

                if (isLocalSource()) {//本地url播放时，在旋转父容器之后一定要去调用ChangeScreenMode()，此时先通过接口回调，执行了ChangeScreenMode(portrait)，保证竖屏头部区域的更新了，后续ChangeScreenMode则执行不到。

                    if (orientationChangeListener != null) {
                        orientationChangeListener.orientationChange(false, AliyunScreenMode.Small);
                    }

                } else {
                    changeScreenMode(AliyunScreenMode.Small, false);//直接强制自动旋转屏幕到竖屏

                }
            } else if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) {//后面的授权和url播放时才会动态判断视频是横屏还是竖屏，此时动态进行屏幕旋转

                if (isLocalSource()) {//本地url播放时，在旋转父容器之后一定要去调用ChangeScreenMode()，此时先通过接口回调，执行了ChangeScreenMode(portrait)，保证竖屏头部区域的更新了，后续ChangeScreenMode则执行不到。

                    if (orientationChangeListener != null) {
                        orientationChangeListener.orientationChange(false, AliyunScreenMode.Small);
                    }

                } else {
                    changeScreenMode(AliyunScreenMode.Small, false);//直接强制自动旋转屏幕到竖屏

                }

            } else if (mCurrentScreenMode == AliyunScreenMode.Small) {
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        //播放、暂停按钮
        mControlView.setOnPlayStateClickListener(this::switchPlayerState);

        //拖动按钮
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int progress) {
                inSeek = true;
                mSeekToCurrentPlayerPosition = progress;
                if (mThumbnailPrepareSuccess) {
                    showThumbnailView();
                }
            }

            @Override
            public void onSeekEnd(int progress) {
                // The bar is first set to the release point. If playback has completed, the drag
                // only clears inSeek. Otherwise it seeks, tells the host and hides the thumbnail.
                if (mControlView != null) mControlView.setVideoPosition(progress);
                if (isCompleted) inSeek = false;
                else {
                    seekTo(progress);
                    if (onSeekStartListener != null) {
                        onSeekStartListener.onSeekStart(progress);
                    }
                    hideThumbnailView();
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                // Each progress change asks the thumbnail helper for a frame, and the result
                // arrives later in onThumbnailGetSuccess.
                requestBitmapByPosition(progress);
            }
        });

        //锁屏
        mControlView.setOnScreenLockListener(()->lockScreen(!mIsFullScreenLocked));

        //切换屏幕
        mControlView.setOnScreenModeClickListener(()->{
            // From Small, portrait videos go to FULL_PORTRAIT and all others to Full_LAND. From a
            // full mode, the flag pair tells changedToSmallPortrait which mode it may leave:
            // (false, true) for portrait videos and (true, false) otherwise.
            if (mCurrentScreenMode == AliyunScreenMode.Small) {
                if (videoPortrait) {//竖屏视频，横屏切换
                    changeToFullPortrait(true);
                }else {
                    changedToLandForwardScape(true);
                }
            } else {
                if (videoPortrait){
                    changedToSmallPortrait(false,true);//强制转屏
                }else {
                    changedToSmallPortrait(true,false);//强制转屏
                }

            }
            // The items follow the mode actually reached, which can differ from the one requested
            // when the screen is locked or the video is portrait.
            if (mCurrentScreenMode == AliyunScreenMode.Full_LAND) {
                mControlView.showLargeItem();
                Log.e(TAG, "initControlView: 大屏模式");
            } else if (mCurrentScreenMode == AliyunScreenMode.Small) {
                mControlView.showSmallItem();
                Log.e(TAG, "initControlView: 小屏模式");
            } else if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) {
                mControlView.showSmallItem();
                Log.e(TAG, "initControlView: 正常模式");
            }
        });

        // These buttons have no internal action; each calls its host listener when one is set.
        mControlView.onSpeedClickListener(()->{
            if (mOutSpeedClickListener != null){
                mOutSpeedClickListener.onClick();
            }
        });

        mControlView.setOnTrackClickListener(()->{
            if (mOutTrackClickListener != null){
                mOutTrackClickListener.onClick();
            }
        });
        mControlView.setSectionClickListener(()->{
            if (mOutSectionClickListener != null){
                mOutSectionClickListener.sectionClick();
            }
        });
        mControlView.setOnNextClickListener(()->{
            if (mOutNextClickListener != null){
                mOutNextClickListener.onNextClick();
            }
        });
        mControlView.setOnDownloadListener(()->{
            if (mOutDownloadListener != null){
                mOutDownloadListener.onDownload();
            }
        });
        mControlView.setOnShowMoreClickListener(()->{
            if (mOnShowMoreClickListener != null){
                mOnShowMoreClickListener.showMore();
            }
        });
    }

    /**
     * 切换播放状态
     */
    private void switchPlayerState() {
        // Double tap and the play button toggle only between started and the states that can
        // resume. Idle, error and any other state are ignored.
        if (mPlayerState == IPlayer.started) {
            pause();
        } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.stopped) {
            start();
        }
    }

    public void seekTo(long position) {
        // inSeek stays true until the seek-complete callback, so position reports do not move the
        // bar in the meantime.
        inSeek = true;
        if (mPLVRenderView != null) {
            mPLVRenderView.seekTo(position);
        }
        if (mAliyunRenderView != null) {
            // The accurate mode comes from the shared GlobalPlayerConfig, so the same setting
            // applies wherever that config is read.
            if (GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule) {
                Log.e(TAG, "seekTo: 阿里云精确拖动 "+position );
                mAliyunRenderView.seekTo(position, IPlayer.SeekMode.Accurate);
            } else {
                Log.e(TAG, "seekTo: 阿里云不是精确拖动 "+position  );
                mAliyunRenderView.seekTo(position, IPlayer.SeekMode.Inaccurate);
            }
            // Calling start() after the seek means a seek from paused resumes playback, which is
            // why the control is then set to Playing.
            mAliyunRenderView.start();
        }
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.Playing);
        }
    }
    /**
     * 完成
     * @param isLast 是否有下一节
     */
    public void showComplete(boolean isLast, boolean isFirst, boolean isReplay) {
        // Needs the tips view, which both player types create. The gesture and control layers are
        // hidden with the End type.
        if (mTipsView != null) {
            if (mGestureView != null) {
                mGestureView.hide(ViewAction.HideType.End);
            }
            if (mControlView != null) {
                mControlView.hide(ViewAction.HideType.End);
            }
            mTipsView.showCompleteView(isLast, isFirst,isReplay,"");
            gsonTryLearnHintView();
            // The Torlevo controller is hidden so it does not overlap the complete view.
            setPlvControllerVisible(View.GONE);
        }
    }
    /**
     * 完成
     * @param isLast 是否有下一节
     */
    public void showComplete(boolean isLast, boolean isFirst, boolean isReplay,String content) {
        // Same as the three-argument form, but content goes to the complete view in place of an
        // empty string.
        if (mTipsView != null) {
            if (mGestureView != null) {
                mGestureView.hide(ViewAction.HideType.End);
            }
            if (mControlView != null) {
                mControlView.hide(ViewAction.HideType.End);
            }
            mTipsView.showCompleteView(isLast, isFirst,isReplay,content);
            gsonTryLearnHintView();
            setPlvControllerVisible(View.GONE);
        }
    }
    /**
     * 完成
     * @param isLast 是否有下一节
     */
    public void plvShowComplete(boolean isLast, boolean isFirst, boolean isReplay) {
        // Torlevo completion stops its player before the complete view is shown.
        if (mPLVRenderView != null) {
            mPLVRenderView.stop();
        }
        if (mTipsView != null) {
            mTipsView.showCompleteView(isLast, isFirst,isReplay,"");
            gsonTryLearnHintView();
        }
    }

    /**
     * Hides the overlays the way showComplete does but shows the not-uploaded view with the given
     * name. The Torlevo controller is left as it is.
     */
    public void showNotUpload(boolean isLast, boolean isFirst, String name) {
        if (mTipsView != null) {
            if (mGestureView != null) mGestureView.hide(ViewAction.HideType.End);
            if (mControlView != null) mControlView.hide(ViewAction.HideType.End);
            mTipsView.showNotUploadView(isLast, isFirst, name);
        }
    }

    /**
     * Passes time to the tips view as given; this class does no unit conversion for it.
     */
    public void showTryLearnHint(long time){
        if (mTipsView != null) {
            mTipsView.showTryLearnHintView(time);
        }

    }

    public void gsonTryLearnHintView(){
        if (mTipsView != null) {
            mTipsView.gsonTryLearnHintView();
        }
    }

    /**
     * 判断完成弹窗时候显示
     * @return
     */
    public boolean isShowingComplete() {
        // Expects setVideoType to have created the tips view.
        return mTipsView.isCompleteShow();
    }

    /**
     * 开始
     */
    public void start() {
        // Updates the controls before starting a player. With only one player present, the call to
        // the other one is skipped by its null check.
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.Playing);
        }
        if (mGestureView != null) mGestureView.show();
        if (mControlView != null) mControlView.show();
        if (mAliyunRenderView != null) mAliyunRenderView.start();
        if (mPLVRenderView != null) mPLVRenderView.start();
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (mAliyunRenderView != null) {
            // The Aliyun player is paused only from started or prepared. The pause listener is
            // still called in any state, and Torlevo is stopped rather than paused.
            if (mPlayerState == IPlayer.started || mPlayerState == IPlayer.prepared) {
                mAliyunRenderView.pause();
            }
            if (null != onPauseListener) {
                onPauseListener.onPause();
            }
        }
        if (mPLVRenderView != null) {
            mPLVRenderView.stop();
        }

    }

    /**
     * 停止
     */
    public void stop() {
        // The media info is read before stopping so its load-end entry can be removed afterwards.
        // With no Aliyun player the key stays null.
        MediaInfo mediaInfo = null;
        if (mAliyunRenderView != null && hasLoadEnd != null) {
            mediaInfo = mAliyunRenderView.getMediaInfo();
            Boolean hasEnd = hasLoadEnd.get(mediaInfo);
        }
        if (mAliyunRenderView != null) {
            // State is set to stopped ahead of the player's own callback, so switchPlayerState and
            // isPlaying see it at once.
            mPlayerState = IPlayer.stopped;
            mAliyunRenderView.stop();
        }
        if (mControlView != null) mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        if (hasLoadEnd != null) {
            hasLoadEnd.remove(mediaInfo);
        }

    }

    /***
     * 销毁播放器(注意，销毁后不能够再复用)
     * */
    public void onDestroy() {
        // stop() runs first, while the players still exist, so the load-end entry is removed and
        // the play button is reset before the references are dropped. Destroying the watchdog ends
        // orientation callbacks.
        stop();
        if (mAliyunRenderView != null) {
            mAliyunRenderView.release();
            mAliyunRenderView = null;
        }
        if (mPLVRenderView != null) {
            mPLVRenderView.stop();
            mPLVRenderView = null;
        }
        mControlView = null;
        mGestureView = null;
        mTipsView = null;
        mGestureDialogManager = null;
        mMediaInfo = null;
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog = null;
        if (hasLoadEnd != null) hasLoadEnd.clear();
    }

    /**
     * 阿里云初始化
     */
    private void initPlayerAliyun() {
        mAliyunRenderView = new AliyunRenderView(getContext());
        // Added first with full-size params, so it sits below every overlay. Each listener is a
        // separate object that holds the view weakly and forwards to one sourceVideoPlayer method.
        addSubView(mAliyunRenderView);
        mAliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        mAliyunRenderView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        mAliyunRenderView.setOnLoadingStatusListener(new VideoPlayerLoadingStatusListener(this));
        mAliyunRenderView.setOnStateChangedListener(new VideoPlayerStateChangedListener(this));
        mAliyunRenderView.setOnErrorListener(new VideoPlayerErrorListener(this));
        mAliyunRenderView.setOnCompletionListener(new VideoPlayerCompletionListener(this));
        mAliyunRenderView.setOnInfoListener(new VideoPlayerInfoListener(this));
        mAliyunRenderView.setOnSeekCompleteListener(new VideoPlayerOnSeekCompleteListener(this));

    }

    /**
     * 保利威初始化
     */
    private void initPlayerPlv() {
        // Torlevo reports its title and progress through this callback. They reach the control
        // view only when one exists.
        mPLVRenderView = new PLVMediaPlayerSingleVideoLayout(getContext());
        mPLVRenderView.setCallBack(new PLVMediaPlayerSingleVideoLayout.Callback() {
            @Override
            public void onTitleReceived(String title) {
                if (mControlView != null) {
                    mControlView.setTitle(title);
                }
            }

            @Override
            public void onSeek(int position, int duration) {
                if (mControlView != null) {
                    mControlView.setMediaDuration(position, duration);
                }
            }
        });
        addSubView(mPLVRenderView);
    }

    /***
     * 阿里云播放器准备完毕监听
     **/
    public static class VideoPlayerPreparedListener implements IPlayer.OnPreparedListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerPreparedListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onPrepared() {
            // Does nothing once the view has been collected, so a late callback after the view is
            // gone is dropped.
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerPrepared();
            }
        }
    }

    /**
     * 点播资源
     *
     * @param source
     */
    public void setLocalSource(UrlSource source) {
        // Ignored unless the Aliyun stack exists. The old source is cleared and reset() stops
        // playback before the new source is stored, so isLocalSource in prepareLocalSource sees
        // only the new one.
        if (mAliyunRenderView == null) return;
        clearAllSource();
        reset();
        this.mAliyunLocalSource = source;
        prepareLocalSource(source);
    }

    /**
     * 阿里原生播放器url播放
     *
     * @param source
     */
    private void prepareLocalSource(UrlSource source) {
        if (mTipsView != null) mTipsView.showNetLoadingView();
        // A request for full screen only enters Full_LAND before preparing, and only for sources
        // that isLocalSource counts as local.
        if (isLocalSource() && mIsNeedOnlyFullScreen) {
            changeScreenMode(AliyunScreenMode.Full_LAND, false);
        }
        if (mAliyunRenderView != null) {
            // URIs starting with artc get a max delay of 1000 and high and start buffer durations
            // of 10. Other sources keep the player config as it is.
            if (source != null && source.getUri().startsWith("artc")) {
                PlayerConfig playerConfig = mAliyunRenderView.getPlayerConfig();
                playerConfig.mMaxDelayTime = 1000;
                playerConfig.mHighBufferDuration = 10;
                playerConfig.mStartBufferDuration = 10;
                mAliyunRenderView.setPlayerConfig(playerConfig);

            }

            //设置准备好以后直接播放
            mAliyunRenderView.setAutoPlay(true);
            mAliyunRenderView.setDataSource(source);
            mAliyunRenderView.prepare();
        }
    }

    /**
     * 点播id
     *
     * @param playAuth
     */
    public void setAuthInfo(VidAuth playAuth) {
        // Same order as setLocalSource: clear the sources, reset and stop, then store and prepare.
        if (mAliyunRenderView == null) return;
        clearAllSource();
        reset();
        this.mPlayAuth = playAuth;
        prepareAuth(playAuth);
    }

    /**
     * True only in Torlevo mode while its layout is horizontal.
     */
    public boolean isPLVLandscapeScreen(){
        if (mPLVRenderView == null){
            return false;
        }
        if (mPLVRenderView.isHorizontal()){
            return true;
        }
        return false;
    }


    /**
     * 保利威点播——视频ID
     *
     * @param mediaId
     * @param mPLVMediaResource
     * @param fromFloatWindow  是否是从悬浮球悬浮窗转入的
     * @param fromDownloadCenter  是否从下载中心进入
     */
    public void setPlvSource(long mediaId, PLVMediaResource mPLVMediaResource, boolean fromFloatWindow, boolean fromDownloadCenter) {
        if (mPLVRenderView == null) return;
        // Ignored in Aliyun mode. init runs before the resource is set. A null resource skips
        // setMediaResource, but getVideoData still runs.
        mPLVRenderView.init();
        if (mPLVMediaResource != null) {
            mPLVRenderView.setMediaResource(mediaId, mPLVMediaResource);
        }
        mPLVRenderView.setEnterFromFloatWindow(fromFloatWindow);
        mPLVRenderView.setEnterFromDownloadCenter(fromDownloadCenter);
        mPLVRenderView.getVideoData();
    }

    /**
     * Shows both Aliyun overlays. In Torlevo mode neither exists, so nothing happens.
     */
    public void showControlView(){
        if (mControlView != null){
            mControlView.show();
            Log.e(TAG, "showControlView: 显示视图控制层" );
        }
        if (mGestureView != null){
            mGestureView.show();
            Log.e(TAG, "showControlView: 显示手势控制层" );
        }
    }
    /**
     * 保利威重新播放
     */
    public void plvAgainPlay(PLVMediaResource mPLVMediaResource) {
        // Hands the resource to the Torlevo layout; nothing in this view is reset.
        if (mPLVRenderView == null) return;
        mPLVRenderView.againPlay(mPLVMediaResource);
    }

    /**
     * 阿里云vid播放
     *
     * @param playAuth
     */
    private void prepareAuth(VidAuth playAuth) {
        // Unlike prepareLocalSource, this sets no auto-play and does not apply the
        // full-screen-only mode.
        if (mTipsView != null) mTipsView.showNetLoadingView();
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setDataSource(playAuth);
            mAliyunRenderView.prepare();
        }
    }


    /**
     * 仅仅全屏播放,在调用setDataSource之前调用
     *
     * @param isNeedOnlyFullScreen 是否仅仅全屏播放
     */
    public void needOnlyFullScreenPlay(boolean isNeedOnlyFullScreen) {
        // Read only by prepareLocalSource, so it must be set before setLocalSource to take effect.
        this.mIsNeedOnlyFullScreen = isNeedOnlyFullScreen;
    }


    /**
     * 重置
     */
    private void reset() {
        // Returns this view to a fresh-source state. Flags and position are cleared and the
        // overlays are reset, then stop() resets the play button and the load-end entry.
        isCompleted = false;
        inSeek = false;
        mCurrentPosition = 0;
        if (mTipsView != null) mTipsView.hideAll();
        if (mControlView != null) mControlView.reset();
        if (mGestureView != null) mGestureView.reset();
        stop();
    }

    /**
     * 隐藏所有的视图
     */
    public void hiedAllWindow(){
        // Hides only the tips layer; controls and gestures keep their state.
        if (mTipsView != null) mTipsView.hideAll();
    }

    /**
     * 清除资源
     */
    private void clearAllSource() {
        // Dropping both sources makes isLocalSource return false until a new local source is
        // stored.
        mPlayAuth = null;
        mAliyunLocalSource = null;
    }

    /**
     * 视图居中
     * @param view
     */
    private void addSubViewByCenter(View view){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
    }

    /**
     * 绑定布局
     * @param view
     */
    private void addSubView(View view) {
        // Full-size children stack in the order they are added, which is how setVideoType sets the
        // z-order.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    public MediaInfo getMediaInfo() {
        if (mAliyunRenderView != null) {
            return mAliyunRenderView.getMediaInfo();
        }
        return null;
    }

    /*————————————————————————————————阿里视频播放资源数据回调————————————————————————————————*/

    /**
     * 播放器准备完毕
     */
    private void sourceVideoPlayerPrepared() {
        // Thumbnail readiness is reset first so a stale helper is not used while the new one
        // prepares. Tracks, thumbnails, duration and the selected definition then come from the
        // fresh MediaInfo.
        mThumbnailPrepareSuccess = false;
        if (mThumbnailView != null) mThumbnailView.setThumbnailPicture(null);
        if (mAliyunRenderView == null) return;
        mMediaInfo = mAliyunRenderView.getMediaInfo();
        // Without media info the controls are not refreshed and the loading view stays up.
        if (mMediaInfo == null) return;
        List<TrackInfo> trackInfos = mMediaInfo.getTrackInfos();
        // Only VOD tracks are kept; tracks of any other type are skipped.
        mTrackList = new ArrayList<>();
        if (trackInfos != null) {
            int size = trackInfos.size();
            for (int i = 0; i < size; i++) {
                TrackInfo trackInfo = trackInfos.get(i);
                if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                    mTrackList.add(trackInfo);
                }
            }
        }
        List<Thumbnail> thumbnails = mMediaInfo.getThumbnailList();
        if (thumbnails != null && !thumbnails.isEmpty()) {
            // Thumbnails come from the first entry's URL only. Prepare is asynchronous, so
            // mThumbnailPrepareSuccess turns true later, and a seek before that shows no
            // thumbnail.
            mThumbnailHelper = new ThumbnailHelper(thumbnails.get(0).mURL);
            mThumbnailHelper.setOnPrepareListener(new ThumbnailHelper.OnPrepareListener() {
                @Override
                public void onPrepareSuccess() {
                    mThumbnailPrepareSuccess = true;
                }

                @Override
                public void onPrepareFail() {
                    mThumbnailPrepareSuccess = false;
                }
            });
            mThumbnailHelper.prepare();
            mThumbnailHelper.setOnThumbnailGetListener(new ThumbnailHelper.OnThumbnailGetListener() {
                @Override
                public void onThumbnailGetSuccess(long position, ThumbnailBitmapInfo bitmapInfo) {
                    if (bitmapInfo != null && bitmapInfo.getThumbnailBitmap() != null) {
                        Bitmap bitmap = bitmapInfo.getThumbnailBitmap();
                        // Runs when a requested frame arrives. The time label and the image are
                        // updated together, and a null bitmap leaves the last frame in place.
                        mThumbnailView.setTime(TimeFormater.formatMs(position));
                        mThumbnailView.setThumbnailPicture(bitmap);
                    }
                }

                @Override
                public void onThumbnailGetFail(long position, String reason) {

                }
            });
        }
        mSourceDuration = mAliyunRenderView.getDuration();
        // The duration is cached for savePlayerState and written back into the MediaInfo as an int
        // of milliseconds.
        mMediaInfo.setDuration((int) mSourceDuration);
        // A definition chosen earlier is reapplied when the new media has it; otherwise the first
        // VOD track is chosen. With a previous HD and tracks [FD, HD], index 1 is selected; with
        // [FD, SD] it falls back to FD.
        if (mCurrentTrackDefinition != null) {
            int currentTrackIndex = -1;
            boolean hasTrack = false;
            int size = mTrackList.size();
            for (int i = 0; i < size; i++) {
                if (mTrackList.get(i).getVodDefinition().equals(mCurrentTrackDefinition)) {
                    hasTrack = true;
                    currentTrackIndex = i;
                    break;
                }
            }
            if (hasTrack) {
                mControlView.setMediaInfo(mMediaInfo, mCurrentTrackDefinition);
                selectTrack(mCurrentTrackDefinition, mTrackList.get(currentTrackIndex).index);
            } else {
                if (!mTrackList.isEmpty()) {
                    TrackInfo trackInfo = mTrackList.get(0);
                    mControlView.setMediaInfo(mMediaInfo, trackInfo.getVodDefinition());
                    selectTrack(trackInfo.getVodDefinition(), trackInfo.index);
                }
            }
        } else {
            // With no earlier choice, the player's current track is shown first. It is then
            // replaced by the first VOD track, which selectTrack also records for later sources.
            mControlView.setMediaInfo(mMediaInfo, mAliyunRenderView.currentTrack(TrackInfo.Type.TYPE_VOD).getVodDefinition());
            if (!mTrackList.isEmpty()) {
                TrackInfo trackInfo = mTrackList.get(0);
                mControlView.setMediaInfo(mMediaInfo, trackInfo.getVodDefinition());
                selectTrack(trackInfo.getVodDefinition(), trackInfo.index);
            }
        }
        // A prepared source sets both overlays back to the Normal hide type, so they can appear
        // again after an End-type hide from a completion or error view.
        mControlView.setScreenModeStatus(mCurrentScreenMode);


        mControlView.show();
        mGestureView.show();
        mControlView.setHideType(ViewAction.HideType.Normal);
        mGestureView.setHideType(ViewAction.HideType.Normal);

        if (mTipsView != null) {
            mTipsView.hideNetLoadingView();
            mTipsView.hideBufferLoadingView();
        }

        // The host listener is called last, after the controls and tips are up to date.
        if (mOutPreparedListener != null){
            mOutPreparedListener.onPrepared();
        }
    }

    /**
     * Holds only the VOD tracks from the last prepare, and is null before the first one.
     */
    public List<TrackInfo> getTrackList(){
       return mTrackList;
    }

    public TrackInfo getCurrentTrack(){
        if (mAliyunRenderView == null){
            return null;
        }else {
           return mAliyunRenderView.currentTrack(TrackInfo.Type.TYPE_VOD);
        }
    }

    /**
     * 缓冲开始
     */
    private void sourceVideoPlayerLoadingBegin() {
        // Buffering swaps the first network loading view for the buffering view.
        if (mTipsView != null) {
            mTipsView.hideNetLoadingView();
            mTipsView.showBuffLoadingView();
        }
    }

    private void sourceVideoPlayerLoadingProgress(int percent) {
        if (mTipsView != null) {
            mTipsView.updateLoadingPercent(percent);
            // At 100 percent the buffering view is hidden even if the loading-end callback arrives
            // later.
            if (percent == 100) {
                mTipsView.hideBufferLoadingView();
            }
        }
    }

    /**
     * 缓冲结束
     */
    private void sourceVideoPlayerLoadingEnd() {
        if (mTipsView != null) {
            // The error view is hidden only while playback is running.
            if (isPlaying()) {
                mTipsView.hideErrorView();
            }
            mTipsView.hideBufferLoadingView();
        }
        if (mControlView != null) {
            mControlView.setHideType(ViewAction.HideType.Normal);
        }
        if (mGestureView != null) {
            mGestureView.setHideType(ViewAction.HideType.Normal);
            mGestureView.show();
        }
        // The load-end marker is stored under the MediaInfo from prepare time. Message 1 then lets
        // the handler carry out a pending stop.
        hasLoadEnd.put(mMediaInfo, true);
        vodPlayerLoadEndHandler.sendEmptyMessage(1);
    }

    /**
     * 播放器状态状态
     *
     * @param playerState
     */
    private void sourceVideoPlayerStateChanged(int playerState) {
        // Every state callback updates mPlayerState. Stopped notifies the stop listener and
        // started sets the play button; other states only update the field.
        mPlayerState = playerState;
        if (mPlayerState == IPlayer.stopped) {
            if (mOnStoppedListener != null) {
                mOnStoppedListener.onStop();
            }
        } else if (mPlayerState == IPlayer.started) {
            if (mControlView != null) {
                mControlView.setPlayState(ControlView.PlayState.Playing);
            }
        }
    }

    /**
     * seek结束
     */
    private void sourceVideoPlayerSeekComplete() {
        inSeek = false;
    }

    /**
     * 监视器
     *
     * @param infoBean
     */
    private void sourceVideoPlayerInfo(InfoBean infoBean) {
        // Auto-play start sets the button to Playing, BufferedPosition moves the buffer bar, and
        // CurrentPosition stores the position and may move the bar.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (mControlView != null) {
                mControlView.setPlayState(ControlView.PlayState.Playing);
            }
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // Uses the control view directly, as it exists whenever Aliyun events arrive.
            mControlView.setVideoBufferPosition((int) infoBean.getExtraValue());
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            mCurrentPosition = infoBean.getExtraValue();
            if (mControlView != null) {
                // The bar follows playback only when no seek is pending and the player is started,
                // so a drag in progress is not overwritten. mCurrentPosition is updated in every
                // case.
                if (!inSeek && mPlayerState == IPlayer.started) {
                    mControlView.setVideoPosition((int) infoBean.getExtraValue());
                }
            }
        }
    }

    /**
     * 视频播放完毕
     */
    private void sourceVideoPlayerCompletion() {
        // Closes the long-press speed dialog so it does not stay over the end screen. What comes
        // next is left to the host's completion listener.
        inSeek = false;
        if (speedUpDialog != null){
            speedUpDialog.dismiss();
        }
        if (mOutCompletionListener != null){
            mOutCompletionListener.onCompletion();
        }

    }

    /**
     * 视频播放出错
     *
     * @param errorInfo
     */
    private void sourceVideoPlayerError(ErrorInfo errorInfo) {
        if (mTipsView != null) mTipsView.hideAll();
        // The lock is cleared before the error view appears. The host listener runs last with the
        // original ErrorInfo.
        lockScreen(false);
        showErrorTipView(errorInfo.getMsg());
        if (mOutErrorListener != null){
            mOutErrorListener.onError(errorInfo);
        }
    }

    /**
     * 显示错误提示
     * @param msg
     */
    public void showErrorTipView(String msg) {
        // stop() comes first so the player and the load-end map are reset before the error view
        // appears. Hosts can also call this directly with their own message.
        stop();
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (mTipsView != null) {
            if (mGestureView != null) mGestureView.hide(ViewAction.HideType.End);
            if (mControlView != null) mControlView.hide(ViewAction.HideType.End);
            mTipsView.showErrorView(msg);
        }
    }

    /**
     * 根据视频时长缩放手势拖动的距离，计算拖动后的目标位置
     *
     * @param duration        视频时长
     * @param currentPosition 当前位置
     * @param deltaPosition   拖动距离对应的时长
     */
    public int getTargetPosition(long duration, long currentPosition, long deltaPosition) {
        // Damping grows with length: one hour or more divides the delta by 10, over 30 minutes by
        // 5, over 10 by 3, over 3 by 2, and 3 minutes or less keeps it. A video of exactly 10
        // minutes falls in the divide-by-2 band. The minute remainder matters only under an hour
        // because the hour test comes first.
        long totalMinutes = duration / 1000 / 60;
        int hours = (int) (totalMinutes / 60);
        int minutes = (int) (totalMinutes % 60);
        if (hours >= 1) {
            deltaPosition = deltaPosition / 10;
        } else if (minutes > 30) {
            deltaPosition = deltaPosition / 5;
        } else if (minutes > 10) {
            deltaPosition = deltaPosition / 3;
        } else if (minutes > 3) {
            deltaPosition = deltaPosition / 2;
        }
        long targetPosition = deltaPosition + currentPosition;
        // The result is clamped to 0 through duration, so a current position of 5000 with a delta
        // of -20000 gives 0. The int cast holds positions up to about 24 days of milliseconds.
        if (targetPosition < 0) {
            targetPosition = 0;
        }
        if (targetPosition > duration) {
            targetPosition = duration;
        }
        return (int) targetPosition;
    }

    /**
     * Forwards buffering begin, progress (the percent only) and end to the view through a weak
     * reference.
     */
    private static class VideoPlayerLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerLoadingStatusListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onLoadingBegin() {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerLoadingBegin();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float v) {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerLoadingProgress(percent);
            }
        }

        @Override
        public void onLoadingEnd() {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerLoadingEnd();
            }
        }
    }

    /**
     * Forwards the raw state code to sourceVideoPlayerStateChanged.
     */
    private static class VideoPlayerStateChangedListener implements IPlayer.OnStateChangedListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerStateChangedListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onStateChanged(int i) {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerStateChanged(i);
            }
        }
    }


    private static class VideoPlayerErrorListener implements IPlayer.OnErrorListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerErrorListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerError(errorInfo);
            }
        }
    }

    private static class VideoPlayerOnSeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerOnSeekCompleteListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onSeekComplete() {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerSeekComplete();
            }
        }
    }

    private static class VideoPlayerCompletionListener implements IPlayer.OnCompletionListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerCompletionListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onCompletion() {
            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerCompletion();
            }
        }
    }

    /**
     * This inner class reads onTryLookListener from the enclosing view and reports every
     * CurrentPosition value, in milliseconds, before the usual forwarding.
     */
    private class VideoPlayerInfoListener implements IPlayer.OnInfoListener {
        private final WeakReference<CoursePlayerView> weakReference;

        public VideoPlayerInfoListener(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void onInfo(InfoBean infoBean) {

            // 视频当前播放时间（毫秒）
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                if (onTryLookListener != null) {
                    onTryLookListener.OnTryLookTime(infoBean.getExtraValue());
                }
            }

            CoursePlayerView playerView = weakReference.get();
            if (playerView != null) {
                playerView.sourceVideoPlayerInfo(infoBean);
            }

        }
    }

    /**
     * 设置亮度
     * 
     * @param brightness
     *            亮度
     */
    public void setScreenBrightness(int brightness) {
        // Sets the starting level for brightness drags; it does not change the window brightness
        // itself.
        mScreenBrightness = brightness;
    }

    /**
     * 获取当前屏幕亮度
     * 
     * @return
     */
    public int getScreenBrightness() {
        return mScreenBrightness;
    }

    public void setOnScreenBrightnessListener(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener){
        mOutCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener){
        mOutErrorListener = listener;
    }

    /**
     * Carries a pause request across loading. Message 0 sets intentPause, and message 1, sent when
     * loading ends, calls onStop once and clears the flag. Without an earlier 0, message 1 does
     * nothing.
     */
    private static class VodPlayerLoadEndHandler extends Handler {
        private boolean intentPause;
        private final WeakReference<CoursePlayerView> weakReference;

        public VodPlayerLoadEndHandler(CoursePlayerView playerView) {
            this.weakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                intentPause = true;
            }
            if (msg.what == 1) {
                CoursePlayerView playerView = weakReference.get();
                if (playerView != null && intentPause) {
                    playerView.onStop();
                    intentPause = false;
                }
            }
        }

    }

    /**
     * 是否是本地播放方式
     *
     * @return
     */
    private boolean isLocalSource() {
        // A missing or empty URI does not count as local.
        if (mAliyunLocalSource == null || TextUtils.isEmpty(mAliyunLocalSource.getUri())) {
            return false;
        }
        String scheme = null;
        // The URI is parsed only when the global play type is URL. Otherwise the scheme stays null
        // and any non-empty URI counts as local. With the URL type, a plain file path has no
        // scheme and is local, while an http URI is not.
        if (GlobalPlayerConfig.PLAYTYPE.URL.equals(GlobalPlayerConfig.mCurrentPlayType)) {
            scheme = Uri.parse(mAliyunLocalSource.getUri()).getScheme();
        }
        return scheme == null;
    }

    private void initVideoView() {

    }

    /**
     * 播放器状态观察者
     */
    public void setOutOnTipsViewClickListener(OnTipsViewClickListener listener){
        this.mOutOnTipsViewClickListener = listener;
    }

    /**
     * 当播放器准备完毕才能调用该方法，否则无效
     */
    public void setOnSourcePreparedListener(IPlayer.OnPreparedListener listener){
        this.mOutPreparedListener = listener;
    }

    /**
     * 停止方法，必须调用
     * 该方法由各自的activity的onStop来进行调用
     */
    public void onStop() {
        // Marking the view as in the background keeps initOrientationWatchdog from restarting the
        // watch. savePlayerState then stops or pauses the Aliyun player.
        mInBackground = true;
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog.stopWatch();
        }

        savePlayerState();
    }

    /**
     * 设置缓冲区大小和缓存目录
     *
     * @param cacheConfig
     */
    public void setCacheConfig(CacheConfig cacheConfig) {
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setCacheConfig(cacheConfig);
        }
    }

    /**
     * Returns the Aliyun player config, or null in Torlevo mode.
     */
    public PlayerConfig getPlayerConfig() {
        if (mAliyunRenderView != null) {
            return mAliyunRenderView.getPlayerConfig();
        }
        return null;
    }

    /**
     * 恢复
     */
    public void onResume() {
        mInBackground = false;
        // While locked, the mode is synced to the current orientation, and changeScreenMode still
        // forces Full_LAND as long as the lock holds.
        if (mIsFullScreenLocked) {
            // 判断横竖屏
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                changeScreenMode(AliyunScreenMode.Small, false);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changeScreenMode(AliyunScreenMode.Full_LAND, false);
            }
        }

        if (mOrientationWatchDog != null) {
            mOrientationWatchDog.startWatch();
        }
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        // Torlevo asks its layout. Aliyun relies on the cached state, which stop() sets to stopped
        // at once.
        if (mPLVRenderView != null){
            return mPLVRenderView.isPlaying();
        }
        return mPlayerState == IPlayer.started;
    }

    /**
     * Sets the visibility of the Torlevo controller; ignored in Aliyun mode.
     */
    public void setPlvControllerVisible(int visible){
        if (mPLVRenderView != null){
            mPLVRenderView.isShowView(visible);

        }
    }

    /**
     * 是否已暂停
     *
     * @return
     */
    public boolean isPaused() {
        // Reads only the Aliyun state field, which the Torlevo path never updates.
        return mPlayerState == IPlayer.paused;
    }

    /**
     * 保存播放状态，用于播放恢复
     */
    private void savePlayerState() {
        // With no Aliyun player nothing happens. A duration of 0 or less, as before the first
        // prepare, stops the player; otherwise pause() keeps the position and calls the pause
        // listener.
        if (mAliyunRenderView == null) return;
        if (mSourceDuration <= 0) {
            mPlayerState = IPlayer.stopped;
            mAliyunRenderView.stop();
        } else {
            pause();
        }
    }

    /**
     * 选择某个清晰度
     *
     * @param trackDefinition
     * @param index
     */
    public void selectTrack(String trackDefinition, int index) {
        if (mAliyunRenderView != null) {
            // The definition is stored as the switch is requested, so a later prepare can reapply
            // it.
            mCurrentTrackDefinition = trackDefinition;
            mAliyunRenderView.selectTrack(index);
        }
    }

    public void setTitle(String title) {
        if (mControlView != null) {
            mControlView.setTitle(title);
        }
    }

    /**
     * 是否锁定手势操控
     *
     * @param locked 锁屏状态
     */
    public void lockScreen(boolean locked) {
        // The lock state goes to both overlays and is also checked by changeScreenMode,
        // changedToSmallPortrait and onKeyDown.
        mIsFullScreenLocked = locked;
        if (mControlView != null) {
            mControlView.setScreenLockStatus(mIsFullScreenLocked);
        }

        if (mGestureView != null) {
            mGestureView.setScreenLockStatus(mIsFullScreenLocked);
        }

    }

    /**
     * 支持硬解码，默认软解码
     *
     * @param enableHardwareDecoder
     */
    public void setEnableHardwareDecoder(boolean enableHardwareDecoder) {
        // Applies only to an existing Aliyun player, so it has effect only after setVideoType(1).
        if (mAliyunRenderView != null) {
            mAliyunRenderView.enableHardwareDecoder(enableHardwareDecoder);
        }
    }

    /**
     * 设置视频方向
     *
     * @param videoPortrait 是否为竖屏视频
     */
    public void setVideoOrientation(boolean videoPortrait) {
        // Read by the screen-mode button and the landscape handlers, which keep portrait videos
        // out of Full_LAND.
        this.videoPortrait = videoPortrait;
    }

    /**
     * 设置控件所属的模式
     *
     */
    public void changeScreenMode(AliyunScreenMode screenMode, boolean fromOrientation) {
        // lastMode is captured first because Small is handled by the mode it leaves: from
        // Full_LAND the activity is asked for portrait, and from FULL_PORTRAIT the host's
        // small-screen callback runs.
        AliyunScreenMode lastMode = mCurrentScreenMode;

        AliyunScreenMode targetMode = screenMode;
        // The lock replaces any request with Full_LAND. mCurrentScreenMode changes only when the
        // request differs from it, while the control view always gets the target.
        if (mIsFullScreenLocked) {
            targetMode = AliyunScreenMode.Full_LAND;
        }
        if (screenMode != mCurrentScreenMode) {
            mCurrentScreenMode = targetMode;
        }
        if (mGestureDialogManager != null) {
            mGestureDialogManager.setCurrentScreenMode(mCurrentScreenMode);
        }
        if (mControlView != null) {
            mControlView.setScreenModeStatus(targetMode);
        }
        Context context = getContext();

        // For full modes the host rotates the screen through mOnFullscreenClick, which receives
        // fromOrientation. Nothing happens for a context that is not an Activity.
        if (context instanceof Activity) {
            if (targetMode == AliyunScreenMode.Full_LAND) {

                if (mOnFullscreenClick != null) {
                    mOnFullscreenClick.onFullscreenClick(fromOrientation);
                }

            } else if (targetMode == AliyunScreenMode.FULL_PORTRAIT) {
                if (mOnFullscreenClick != null) {
                    mOnFullscreenClick.onFullscreenClick(fromOrientation);
                }
            } else if (targetMode == AliyunScreenMode.Small) {
                if (lastMode == AliyunScreenMode.Full_LAND) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (lastMode == AliyunScreenMode.FULL_PORTRAIT) {
                    if (mOnChangeSmallScreen != null){
                        mOnChangeSmallScreen.onChangeSmall();
                    }
                }
            }
        }
    }

    /**
     * 竖屏全屏切换
     *
     * @param orientationchange 是否切换
     */
    private void changeToFullPortrait(boolean orientationchange) {
        // Enters FULL_PORTRAIT only when asked, then reports the mode reached with true.
        if (!orientationchange) {
            return;
        }

        changeScreenMode(AliyunScreenMode.FULL_PORTRAIT, false);

        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(true, mCurrentScreenMode);
        }
    }

    /**
     * 横屏 正向
     *
     * @param orientationchange 是否切换
     */
    private void changedToLandForwardScape(boolean orientationchange) {
        // Ignored when the flag is false, in FULL_PORTRAIT, or for portrait videos. Otherwise it
        // enters Full_LAND as a change not started by the sensor.
        if (!orientationchange) {
            return;
        }
        if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) {
            return;
        }
        if (videoPortrait){//竖屏视频,不横屏显示
            return;
        }

        changeScreenMode(AliyunScreenMode.Full_LAND, false);

        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(orientationchange, mCurrentScreenMode);
        }
    }

    /**
     * 横屏 反向
     *
     * @param orientationchange 是否切换
     */
    private void changedToLandReverseScape(boolean orientationchange) {
        // Same guards as the forward case, but changeScreenMode gets fromOrientation true, which
        // is passed on to mOnFullscreenClick.
        if (!orientationchange) {
            return;
        }

        if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) {
            return;
        }
        if (videoPortrait){//竖屏视频,不横屏显示
            return;
        }

        changeScreenMode(AliyunScreenMode.Full_LAND, true);

        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(orientationchange, mCurrentScreenMode);
        }
    }

    /**
     * 竖屏
     *
     * @param landScape 横屏
     * @param portrait 竖屏
     */
    public void changedToSmallPortrait(boolean landScape,boolean portrait) {
        // Does nothing while locked. landScape allows leaving Full_LAND and portrait allows
        // leaving FULL_PORTRAIT. The orientation listener is called even when no mode changed,
        // with landScape as its first argument.
        if (mIsFullScreenLocked) return;
        if (mCurrentScreenMode == AliyunScreenMode.Full_LAND) {
            if (landScape) {
                changeScreenMode(AliyunScreenMode.Small, false);
            }
        } else if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) {
            if (portrait) {
                changeScreenMode(AliyunScreenMode.Small, false);
            }
        }
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(landScape, mCurrentScreenMode);
        }
    }

    public AliyunScreenMode getCurrentMode(){
        return mCurrentScreenMode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In either full mode, any key except home and the volume keys returns to Small and is
        // reported as not handled. While locked, keys other than home are also not handled; in all
        // other cases the key is reported as handled.
        if (mCurrentScreenMode == AliyunScreenMode.Full_LAND && keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            changedToSmallPortrait(true,false);//强制转屏
            return false;
        }
        if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT && keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            changedToSmallPortrait(false,true);//强制转屏
            return false;
        }
        if (mIsFullScreenLocked && keyCode != KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return true;
    }

    /**
     * Changes auto-play for later prepares. prepareLocalSource sets it back to true for each local
     * source.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setAutoPlay(autoPlay);
        }
    }

    /**
     * Sensor callbacks: both landscape directions go to their handlers, and portrait can only
     * leave Full_LAND because it passes false for the portrait flag.
     */
    private static class InnerOrientationListener
            implements OrientationWatchDog.OnOrientationListener {

        private WeakReference<CoursePlayerView> playerViewWeakReference;

        public InnerOrientationListener(CoursePlayerView playerView) {
            this.playerViewWeakReference = new WeakReference<CoursePlayerView>(playerView);
        }

        @Override public void changedToLandForwardScape(boolean landscape) {
            CoursePlayerView playerView = playerViewWeakReference.get();
            if (playerView != null) {
                playerView.changedToLandForwardScape(landscape);
            }
        }

        @Override public void changedToLandReverseScape(boolean landscape) {
            CoursePlayerView playerView = playerViewWeakReference.get();
            if (playerView != null) {
                playerView.changedToLandReverseScape(landscape);
            }
        }

        @Override public void changedToPortrait(boolean portrait) {
            CoursePlayerView playerView = playerViewWeakReference.get();
            if (playerView != null) {
                playerView.changedToSmallPortrait(portrait,false);
            }
        }
    }

    private void requestBitmapByPosition(int position) {
        // No frame is requested until the helper exists and its prepare has succeeded.
        if (mThumbnailHelper != null && mThumbnailPrepareSuccess) {
            mThumbnailHelper.requestBitmapAtPosition(position);
        }
    }

    /**
     * 隐藏缩略图
     */
    private void hideThumbnailView() {
        if (mThumbnailView != null) mThumbnailView.hideThumbnailView();
    }

    /**
     * 显示缩略图
     */
    private void showThumbnailView() {
        if (mThumbnailView != null) {
            mThumbnailView.showThumbnailView();
            ImageView imageView = mThumbnailView.getThumbnailImageView();
            if (imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The thumbnail is a third of the screen width, and its height is half that width
                // minus DensityUtils.px2dip(10). A screen 1080px wide gives a width of 360 and a
                // height of 180 minus that value.
                layoutParams.width = ScreenUtils.getWidth(getContext()) / 3;
                layoutParams.height = layoutParams.width / 2 - DensityUtils.px2dip(getContext(), 10);
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Host-side actions from the tips view. Each is called only when a listener has been set.
     */
    public interface OnTipsViewClickListener {
        void onRetry();

        void onReplay();

        void onNext();

        void onPrev();
        void registerNow();
        void isPlayContinuously(boolean continueLooking);
    }

}
