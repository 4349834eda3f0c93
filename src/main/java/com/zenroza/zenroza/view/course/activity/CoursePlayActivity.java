/*
 * Runs the course playback screen. It reads a CourseVideo and an optional series course list from
 * the launching intent, fills a horizontal section strip and a paged discussion list, and starts
 * playback. For videoType 1 playback starts through an Aliyun play-auth request; any other type
 * sets a PLV source directly. buyStatus gates most actions: 2 unlocks section switching, posting,
 * files and progress reports, and other values lead to needSignUp or goBuy. Control arrives
 * through three channels: player-view listener objects, PLV_EventBus events delivered on the main
 * thread, and presenter callbacks that refresh the adapters. A section switch goes through
 * checkSectionPlay and refreshCoursePlanSuccess, and a one-second timer reports watched time in
 * 30-second batches.
 */
package com.zenroza.zenroza.view.course.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.ErrorInfo;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.svideo.common.utils.FileUtils;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.bean.PLV_EventBus;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxBasicsObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.AndroidFileUtils;
import com.zenroza.commoncore.utils.LogUtils;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.libcourseplayer.bean.SectionBean;
import com.zenroza.libcourseplayer.enums.SpeedValue;
import com.zenroza.libcourseplayer.view.CoursePlayerView;
import com.zenroza.libcourseplayer.widget.ChooseSectionDialog;
import com.zenroza.libcourseplayer.widget.ChooseSectionView;
import com.zenroza.libcourseplayer.widget.ControlView;
import com.zenroza.libcourseplayer.widget.SpeedView;
import com.zenroza.libcourseplayer.widget.TrackView;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.course.CourseDiscussListAdapter;
import com.zenroza.zenroza.adapter.course.SectionAdapter;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.CourseFileBean;
import com.zenroza.zenroza.bean.course.CourseSection;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.Discuss;
import com.zenroza.zenroza.bean.course.PlayAuthBean;
import com.zenroza.zenroza.bean.course.RefreshCoursePlan;
import com.zenroza.zenroza.bean.course.SectionDiscussList;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.bean.rx.CollectType;
import com.zenroza.zenroza.bean.rx.RxJoinBean;
import com.zenroza.zenroza.bean.rx.RxOrderBean;
import com.zenroza.zenroza.bean.rx.RxPaySuccessBean;
import com.zenroza.zenroza.bean.user.BannedInfo;
import com.zenroza.zenroza.contract.course.CoursePlayContract;
import com.zenroza.zenroza.data.MMKVManager;
import com.zenroza.zenroza.databinding.LayoutCoursePlayBinding;
import com.zenroza.zenroza.dialog.course.NeedSignUpDialog;
import com.zenroza.zenroza.dialog.course.PaySuccessDialog;
import com.zenroza.zenroza.diff.DiscussDiffCallback;
import com.zenroza.zenroza.ext.ContextExtensionKt;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.pop.DeleteWarnPop;
import com.zenroza.zenroza.pop.TrackViewPop;
import com.zenroza.zenroza.pop.VideoSpeedPop;
import com.zenroza.zenroza.pop.course.CourseDiscussLongClickPop;
import com.zenroza.zenroza.pop.course.CourseDiscussPop;
import com.zenroza.zenroza.pop.course.DiscussDetailCommentPop;
import com.zenroza.zenroza.pop.course.DiscussDetailPop;
import com.zenroza.zenroza.presenter.course.CoursePlayPresenter;
import com.zenroza.zenroza.utils.CommonUtil;
import com.zenroza.zenroza.utils.CopyUtils;
import com.zenroza.zenroza.utils.ImageToFileUtils;
import com.zenroza.zenroza.utils.MathUtil;
import com.zenroza.zenroza.utils.PictureSelectUtil;
import com.zenroza.zenroza.utils.PlvVideoUtil;
import com.zenroza.zenroza.view.course.pop.CourseFilePop;
import com.zenroza.zenroza.view.mine.activity.ReportActivity;
import com.zenroza.zenroza.widget.divider.decorations.LinearLayoutDivider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource;
import net.torlevo.android.player.common.ui.router.PLVMediaPlayerRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 课程播放器
public class CoursePlayActivity extends BasicsMVPActivity<CoursePlayPresenter, LayoutCoursePlayBinding> implements CoursePlayContract.View {
    private static final String TAG = "CoursePlayActivity-----";
    /**
     * Number of playing seconds between periodic progress reports in timeLoop. The tick counter is
     * compared to it with ==, so the counter must be reset to 0 after every report or later
     * reports would never fire.
     */
    private final long STUDY_DURATION = 30;
    /**
     * Seconds counted only while the player is actually playing since the last report. timeLoop,
     * each 30-second report and videoPause reset it. Pause and completion reports send it as the
     * study increment, with 0 replaced by 1.
     */
    private long currentStudyDuration = 0;
    /**
     * Subscription of the one-second reporting timer. timeLoop disposes any previous one before
     * subscribing, so only one timer ticks at a time. onCompleteCourseView disposes and nulls it,
     * and onDestroy disposes it.
     */
    private Disposable mDisposable;
    /**
     * System brightness read once in initView. It is 255 when the setting is absent and 0 when
     * reading throws.
     */
    private int mCurrentBrightValue;
    /**
     * Created together with the download manager so that onDestroy can remove exactly this
     * instance.
     */
    private MyDownloadInfoListener myDownloadInfoListener;
    // 当前视频id
    private String mCurrentVideoId;
    /**
     * Latest play-auth response; onDownload builds its VidAuth from it together with
     * mCurrentVideoId.
     */
    private PlayAuthBean mPlayAuthBean;

    /**
     * Discussion query state. type flips between 1 and 2 in changeDiscussType. current is the page
     * number: load-more increments it and every reload sets it back to 1. pageSize is 10.
     */
    private int type = 1, current = 1, pageSize = 10;
    private SectionAdapter sectionAdapter;
    /**
     * Switched between Normal and UnConnectInternet by the network callbacks.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    /**
     * Cleared in every onStop. While it is true, onResume resumes the player even when background
     * play is enabled.
     */
    private boolean mIsFromDownloadActivity;
    private String mLocalVideoPath;
    /**
     * When background play is off, onStop copies the global play type here and onResume writes it
     * back. This restores the global value that another screen, or initDbData switching to URL,
     * may have changed meanwhile.
     */
    private GlobalPlayerConfig.PLAYTYPE mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
    private AliyunDownloadManager mAliyunDownloadManager;
    /**
     * courseId and videoType come from sectionInfo, and chapterId is the section last chosen.
     * currentVidItemPosition indexes the selected item in sectionAdapter. buyStatus 2 counts as
     * bought, as updatePLVState shows. discussId and discussClickIndex identify the discussion
     * whose detail pop or like result is pending, and isTryStudy 1 allows trial viewing.
     */
    private int courseId, chapterId, videoType, currentVidItemPosition, buyStatus, discussId, discussClickIndex, isTryStudy;

    /**
     * Trial length in seconds. TryLookListener compares it with a position in milliseconds, so a
     * value of 60 stops playback at 60000 ms.
     */
    private long tryStudySecond;
    /**
     * Index of this course in seriesCourseStudyBeans, or -1 when the screen was opened outside a
     * series. Every series check tests it against -1 before reading the list, and onNewIntent
     * resets it to -1.
     */
    private int courseIndex = -1;
    /**
     * Created on first use and reused; needSignUp re-sets its listener on every call.
     */
    private NeedSignUpDialog needSignUpPop;
    /**
     * Created once in onSectionClick. getCourseVideo moves its playing index when a section
     * changes.
     */
    private ChooseSectionView chooseSectionView;
    /**
     * Lazily created dialogs for the section list, the track panel and speed. hideAllDialog
     * dismisses whichever of them is showing.
     */
    private ChooseSectionDialog chooseSectionDialog, trackDialog, speedDialog;

    // 倍速控制
    private SpeedView speedView;
    // 轨道控制
    private TrackView trackView;
    /**
     * Horizontal manager of the section strip, used to scroll the selected section toward the
     * middle.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Courses of the series taken from the intent. It is read only when courseIndex is not -1 and
     * is handed on when the next series course opens.
     */
    private List<SeriesCourseStudyBean.CourseItem> seriesCourseStudyBeans;
    /**
     * Current course data: sectionInfo describes the playing section and sections lists all
     * sections. refreshCoursePlanSuccess replaces only sectionInfo, while getCourseVideo and
     * onNewIntent replace the whole object.
     */
    private CourseVideo courseVideo;
    /**
     * Promotion attached to the course. Type 1 sends purchases through the group-buy path, types 2
     * and 3 through the activity-price path, and null through the plain course price.
     */
    private CourseVideo.ActivityInfo activityInfo;
    /**
     * Backing list handed to SectionAdapter in initSections. It is final, so initSections clears
     * and refills it rather than replacing it, and onSectionClick builds the dialog items from it.
     */
    private final List<CourseVideo.Section> sectionBeans = new ArrayList<>();
    /**
     * Initial backing list of the discussion adapter.
     */
    private final List<Discuss> discussList = new ArrayList<>();
    private DiscussDetailPop discussDetailPop;
    private DiscussDetailCommentPop discussDetailCommentPop;
    private CourseDiscussListAdapter courseDiscussListAdapter;
    private CourseDiscussPop courseDiscussPop;
    private CourseFilePop courseFilePop;
    private DeleteWarnPop deleteWarnPop;
    /**
     * Images picked for a new discussion. The picker result sets it, cancel empties it, and a
     * successful post sets it to null.
     */
    private List<LocalMedia> localMediaList;
    private CourseDiscussLongClickPop courseDiscussLongClickPop;
    /**
     * Tick interval, in seconds, of the reporting timer.
     */
    private static final int PERIOD = 1;
    /**
     * Counts 30-second windows starting from 1. The first window lifts it to 2 and reports 29
     * seconds, because firstCourseView already reported 1; every later window reports 30.
     */
    private int timerCount = 1;
    /**
     * Set in getCourseOrientationSuccess to true when the section size code is 2. Speed and track
     * pops open only while it is true, and onFullScreenClick expands in place instead of rotating
     * when it is true.
     */
    boolean videoPortrait = false;
    /**
     * Media resource read from the bundle under the player router's target key.
     */
    private PLVMediaResource targetMediaResource = null;
    /**
     * Passed to setPlvSource together with the download-center flag below.
     */
    private boolean enterFromFloatWindow = false;
    private boolean enterFromDownloadCenter = false;
    /**
     * Set by a HORIZONTAL_NEXT event. While it is true, refreshCoursePlanSuccess keeps the view's
     * video type, and getCourseOrientationSuccess restarts the PLV source with plvAgainPlay and
     * then clears it.
     */
    boolean isHorizontal = false;
    /**
     * Set by the NEXT event. checkSectionPlay reads it to show a blocked-window message inside the
     * player's completion view instead of a toast, and clears it when it does so.
     */
    boolean isAliyunEndVieo = false;

    public CoursePlayActivity() {
        // Hands the view-binding inflate method to the base MVP activity.
        super(LayoutCoursePlayBinding::inflate);
    }

    /**
     * Reads launch extras only when the intent carries a bundle. Android 13 and later use the
     * typed getSerializableExtra overload; older versions use the untyped one and cast. Absent
     * keys leave courseVideo and seriesCourseStudyBeans null, courseIndex -1 and
     * currentVidItemPosition 0.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetMediaResource = bundle.getParcelable(PLVMediaPlayerRouter.KEY_TARGET_MEDIA_RESOURCE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                courseVideo = (CourseVideo) getIntent()
                        .getSerializableExtra("courseVideo", CourseVideo.class);
            } else {
                courseVideo = (CourseVideo) getIntent()
                        .getSerializableExtra("courseVideo");
            }
            // Unchecked cast; the result is null when the screen is not opened from a series.
            seriesCourseStudyBeans = (List<SeriesCourseStudyBean.CourseItem>) getIntent().getSerializableExtra("seriesCourseStudyBeans");
            courseIndex = getIntent().getIntExtra("courseIndex", -1);
            currentVidItemPosition = getIntent().getIntExtra("index", 0);
            mLocalVideoPath = getIntent().getStringExtra("local_video_path");
        }
    }

    // 自定义播放控件事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomLayoutEvent(PLV_EventBus event) {
        // Events come from the custom player controls and are posted on EventBus. Several cases
        // share handlers with the player-view listeners, so both routes must stay consistent when
        // either changes.
        switch (event.state) {
            case SELECTIONS:
                onSectionClick();
                break;
            case EPISODIC:
                // The autoplay switch arrives in event.select and is stored both in the static
                // flag and in MMKV.
                storageAutoContinuePlay(event.select);
                break;
            // Shows the completion view with flags false, true, false, the same flags used when
            // trial time runs out.
            case TRY_SEE:
                ((LayoutCoursePlayBinding)binding).videoView.plvShowComplete(false, true, false);
                break;
            case BUY:
                goBuy();
                break;
            case NEXT:
                // No break here, so NEXT continues into PLV_HORIZONTAL_NEXT: both events run
                // plvShowCollerVIew and playNextVideo. Only NEXT makes a blocked replay window
                // show its message inside the player.
                isAliyunEndVieo = true;
                // 继续执行下一讲逻辑
            case PLV_HORIZONTAL_NEXT:
                binding.videoView.plvShowCollerVIew();
                playNextVideo();
                break;
            case GONE_VIEW:
                hideAllDialog();
                break;
            // The timer starts with an immediate report only when the section has no saved viewing
            // position, that is viewDuration 0.
            case PREPARED:
                // 轮询时长
                if (buyStatus == 2) {
                    timeLoop(courseVideo.sectionInfo.viewDuration == 0);
                }
                break;
            case PAUSE:
                pauseReporting();
                break;
            // Bought sections and non-trial sections run onCompletion. An unbought trial section
            // shows the trial completion view instead.
            case COMPLETED:
                if (buyStatus == 2) {
                    onCompletion();
                } else {
                    if (isTryStudy == 1) {
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, true, false);
                    } else {
                        onCompletion();
                    }
                }
                break;
            case SHOW_SUBSCRIPT:
                showSubscript();
                break;
            case HIED_SUBSCRIPT:
                ((LayoutCoursePlayBinding)binding).videoView.gsonTryLearnHintView();
                break;
            case HORIZONTAL_NEXT:
                // Marks the switch as coming from the landscape player before the refresh is
                // applied. getCourseOrientationSuccess then restarts the PLV source with
                // plvAgainPlay.
                isHorizontal = true;
                refreshCoursePlanSuccess(event.position, event.oldPosition, (RefreshCoursePlan) event.data);
                break;
            default:
                break;
        }
    }

    /**
     * Copies course-level state from courseVideo.sectionInfo into fields and the UI, then starts
     * loading the video through getCourseOrientationSuccess with type 4. setTryStudyState must run
     * before the sign layout and trial time lines because both read the buyStatus, isTryStudy and
     * tryStudySecond fields it sets.
     */
    private void setViewData() {
        if (courseVideo == null) {
            return;
        }
        courseId = courseVideo.sectionInfo.courseId;
        videoType = courseVideo.sectionInfo.videoType;
        binding.videoView.setVideoType(videoType);
        setTryStudyState(courseVideo.sectionInfo.buyStatus, courseVideo.sectionInfo.isTryStudy, courseVideo.sectionInfo.tryStudySecond);
        ((LayoutCoursePlayBinding)binding).signLayout.setVisibility(buyStatus != 2 ? View.VISIBLE : View.GONE);
        setTryLookTime(buyStatus, isTryStudy, tryStudySecond);
        showCollectState(courseVideo.sectionInfo.collectState);
        // Each flag is true when its file list is null or empty. The file button is hidden only
        // when all three are empty: for example, pdfData with one item and the other two null
        // still shows it.
        boolean pdf = courseVideo.sectionInfo.pdfData == null || courseVideo.sectionInfo.pdfData.isEmpty();
        boolean ahead = courseVideo.sectionInfo.aheadData == null || courseVideo.sectionInfo.aheadData.isEmpty();
        boolean consolidate = courseVideo.sectionInfo.consolidateData == null || courseVideo.sectionInfo.consolidateData.isEmpty();
        binding.ivFile.setVisibility(pdf && ahead && consolidate ? View.GONE : View.VISIBLE);

        courseId = courseVideo.sectionInfo.courseId;
        activityInfo = courseVideo.sectionInfo.activityInfo;
        // size carries the orientation code; type 4 is the branch that applies it and requests the
        // video.
        getCourseOrientationSuccess(courseVideo.sectionInfo.size, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getBundleData must run before mark and setViewData, because both read courseVideo.
        // initSections creates sectionAdapter, which the handlers set up in initDiscuss and
        // initListener read when they later fire.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        getBundleData();
        mark();
        setViewData();
        initDiscuss();
        initSections();
        initObserver();
        initListener();
    }

    /**
     * Runs after getBundleData and reads courseVideo.sectionInfo directly, so it expects
     * courseVideo to be set.
     */
    private void mark() {
        // 数据整理
        MMKVManager mmkvManager = MMKVManager.getInstance(this);
        // Clears a chapter id stored by setChapterData on an earlier pause.
        String id = mmkvManager.getString("chapterId", "");
        if (!id.isEmpty()) mmkvManager.putString("chapterId", "");

        // The saved autoplay choice is copied both into the shared static flag and into
        // PLV_EventBus.select, so the player controls start with the same switch state.
        boolean select = mmkvManager.getBoolean("isAutoContinuePlay", false);
        isAutoContinuePlay = select;
        PLV_EventBus.select = select;

        chapterId = courseVideo.sectionInfo.id;
    }

    // episodic  记录当前状态 是否自动播放
    static boolean isAutoContinuePlay;

    private void storageAutoContinuePlay(boolean select) {
        // Called from the EPISODIC event, the track panel and the tips view. Persisting the value
        // lets the next screen's mark restore it.
        isAutoContinuePlay = select;
        MMKVManager.getInstance(this).putBoolean("isAutoContinuePlay", isAutoContinuePlay);
    }

    // 试学部分
    private void setTryLookTime(int buyStatus, int isTryStudy, long tryStudySecond) {
        ((LayoutCoursePlayBinding)binding).videoView.setTryStudySecond(buyStatus, isTryStudy, tryStudySecond);
    }

    private void initObserver() {
        // Three RxBus subscriptions are stored under this activity, so onDestroy can drop them all
        // with unSubscribe. Payment and join handlers act only when the event's courseId matches
        // this course. A payment sets status 2 and a join sets status 3.
        Disposable rxPaySuccess = RxBus.getInstance().doSubscribe(RxPaySuccessBean.class, bean -> {
                    // 如果页面已经销毁，则停止接收RxBus
                    if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (bean.courseId == courseId) {
                        setBuyStatus(2);
                    }
                },
                e -> LogUtils.e("COURSE_DETAIL", e.toString()));
        // The order event only performs the lifecycle check and changes nothing.
        Disposable rxOrder = RxBus.getInstance().doSubscribe(RxOrderBean.class, bean -> {
                    // 如果页面已经销毁，则停止接收RxBus
                    if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                },
                e -> LogUtils.e("COURSE_DETAIL", e.toString()));
        Disposable rxJoinSuccess = RxBus.getInstance().doSubscribe(RxJoinBean.class, bean -> {
                    // 如果页面已经销毁，则停止接收RxBus
                    if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (bean.courseId == courseId) {
                        setBuyStatus(3);
                    }
                },
                e -> LogUtils.e("COURSE_DETAIL", e.toString()));
        RxBus.getInstance().addSubscription(this, rxPaySuccess);
        RxBus.getInstance().addSubscription(this, rxOrder);
        RxBus.getInstance().addSubscription(this, rxJoinSuccess);
    }

    /**
     * Pushes the status to the section adapter. For status 2 it clears the trial limits
     * (isTryStudy 0, tryStudySecond 0), hides the sign-up UI through paySateModify and restarts
     * the report timer. The timer sends an immediate report only when the playback position is 0.
     */
    private void setBuyStatus(int status) {
        buyStatus = status;
        sectionAdapter.setBuyStatus(status);
        if (buyStatus == 2) {
            setTryStudyState(buyStatus, 0, 0);
            paySateModify();
            // 轮询时长
            timeLoop(((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() == 0);
        }
    }

    @SuppressLint("CheckResult")
    private void initDiscuss() {
        binding.rvDiscuss.setLayoutManager(new LinearLayoutManager(this));
        courseDiscussListAdapter = new CourseDiscussListAdapter(discussList);
        // Divider 4 dp thick, inset 48 dp from the start edge.
        new DividerBuilder(context)
                .insetStart(CommonUtil.dip2px(context, 48))
                .drawableRes(R.drawable.bg_note_comment_divider)
                .size(CommonUtil.dip2px(context, 4))
                .build()
                .addTo(binding.rvDiscuss);
        courseDiscussListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                    // Requests the next page of the current section's discussions with the current
                    // sort type. getCourseDiscussListSuccess appends that page and skips ids
                    // already shown.
                    current++;
                    presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, type, current, pageSize);
                });
        courseDiscussListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A new pop is built for each press. The second argument tells the pop whether the
            // author is the current user.
            Discuss discuss = courseDiscussListAdapter.getData().get(position);
            courseDiscussLongClickPop = new CourseDiscussLongClickPop(context, discuss.userId == UserManager.getUserId(), discuss.id, discuss.content);
            courseDiscussLongClickPop.setListener(new CourseDiscussLongClickPop.CourseDiscussLongClickEventListener() {
                @Override
                public void onLongClickReply() {
                    // 检测禁言
                    NetService.INSTANCE.getApi()
                            .checkBannedInfo(2)
                            .flatMap(new RxBasicsFunc1<>())
                            .compose(RxSchedulersHelper.toMain())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                            .subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                                @Override
                                protected void success(BasicsResponse<BannedInfo> bannedInfoBasicsResponse) {
                                    // On this long-press path only the mute status decides;
                                    // buyStatus is not tested before the reply box opens.
                                    if (bannedInfoBasicsResponse.getData().getStatus() == 0) {
                                        // 展示回复框
                                        discussDetailCommentPop = new DiscussDetailCommentPop(context, discuss.userName);
                                        discussDetailCommentPop.setListener(content -> {
                                            // Blank or whitespace-only input shows a toast and
                                            // sends nothing. Otherwise the reply is posted with
                                            // type 2 and the discussion id as parent, against the
                                            // section at currentVidItemPosition.
                                            if (content.trim().isEmpty()) {
                                                showToast("请输入讨论内容");
                                                return;
                                            }
                                            presenter.addCourseDiscuss(CoursePlayActivity.this.courseId,
                                                    CoursePlayActivity.this.sectionAdapter.getData().get(currentVidItemPosition).id,
                                                    2,
                                                    discuss.id,
                                                    content,
                                                    null);
                                        });
                                        // autoOpenSoftInput and moveUpToKeyboard raise the
                                        // keyboard with the pop. isDestroyOnDismiss means a fresh
                                        // pop is built on every open.
                                        new XPopup.Builder(context)
                                                .autoOpenSoftInput(true)
                                                .moveUpToKeyboard(true)
                                                .isViewMode(true)
                                                .isDestroyOnDismiss(true)
                                                .asCustom(discussDetailCommentPop)
                                                .show();
                                    } else {
                                        CommonUtil.showBannedDialog(context, bannedInfoBasicsResponse.getData().getTime());
                                    }
                                }
                            });
                }

                @Override
                public void onLongClickCopy(String discussContent) {
                    CopyUtils.putTextIntoClip(context, discussContent, () -> showToast("复制成功"));
                }

                @Override
                public void onReport(int discussId) {
                    ReportActivity.start(context, 2, discussId);
                }

                @Override
                public void onDiscussDel(int discussId) {
                    // deleteWarnPop is created once and shared. Its listener is replaced on every
                    // request, so it always deletes the latest id. Top-level discussions use (7,
                    // 1, id) and detail-pop replies use (7, 2, id).
                    if (deleteWarnPop == null) {
                        deleteWarnPop = new DeleteWarnPop(context);
                    }
                    deleteWarnPop.setDeleteOnClickListener(() -> presenter.delComment(7, 1, discussId));
                    deleteWarnPop.showAtLocation((context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
            new XPopup.Builder(context)
                    .moveUpToKeyboard(false)
                    .isViewMode(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(courseDiscussLongClickPop)
                    .show();
            // Returning true consumes the long press, so no tap follows.
            return true;
        });
        // Tap path: the mute check request is sent first. Inside success the order is: status 3
        // shows a toast, any other status except 2 prompts sign-up, and otherwise a mute status of
        // 0 opens the reply box.
        courseDiscussListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 检测禁言
            NetService.INSTANCE.getApi()
                    .checkBannedInfo(2)
                    .flatMap(new RxBasicsFunc1<>())
                    .compose(RxSchedulersHelper.toMain())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                        @Override
                        protected void success(BasicsResponse<BannedInfo> bannedInfoBasicsResponse) {
                            if (buyStatus == 3) {
                                showToast("您已参与拼团,请等待拼团成功");
                            } else if (buyStatus != 2) {
                                needSignUp();
                            } else if (bannedInfoBasicsResponse.getData().getStatus() == 0) {
                                // 展示回复框
                                Discuss discuss = courseDiscussListAdapter.getData().get(position);
                                discussDetailCommentPop = new DiscussDetailCommentPop(context, discuss.userName);
                                discussDetailCommentPop.setListener(content -> {
                                    if (content.trim().isEmpty()) {
                                        showToast("请输入讨论内容");
                                        return;
                                    }
                                    presenter.addCourseDiscuss(CoursePlayActivity.this.courseId,
                                            CoursePlayActivity.this.sectionAdapter.getData().get(currentVidItemPosition).id,
                                            2,
                                            discuss.id,
                                            content,
                                            null);
                                });
                                new XPopup.Builder(context)
                                        .autoOpenSoftInput(true)
                                        .moveUpToKeyboard(true)
                                        .isViewMode(true)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(discussDetailCommentPop)
                                        .show();
                            } else {
                                CommonUtil.showBannedDialog(context, bannedInfoBasicsResponse.getData().getTime());
                            }
                        }
                    });
        });
        // Registers the child views whose clicks the adapter routes to the listener below.
        courseDiscussListAdapter.addChildClickViewIds(R.id.ll_all_comment, R.id.iv_like_status);
        // Used by setDiffNewData when page 1 replaces the list.
        courseDiscussListAdapter.setDiffCallback(new DiscussDiffCallback());
        courseDiscussListAdapter.setListener(new CourseDiscussListAdapter.OnItemClickListener() {
            @Override
            public void usernameClick(int position, int userId) {
            }

            @Override
            public void onAllCommentClick(int position) {
                // 展示评论弹窗
                Discuss discuss = courseDiscussListAdapter.getData().get(position);
                discussClickIndex = position;
                discussDetailPop = new DiscussDetailPop(context);
                discussDetailPop.setListener(new DiscussDetailPop.DiscussDetailPopEventListener() {
                    @Override
                    public void onLoadMore(int page, int pageSize) {
                        // Reads the field discussId, set at the end of this click handler, rather
                        // than the captured discuss.
                        presenter.getCourseDiscussInfo(discussId, page, pageSize);
                    }

                    @Override
                    public void onSendCommentReplyClick(int commentId, int type, String userName) {
                        // 检测禁言
                        NetService.INSTANCE.getApi()
                                .checkBannedInfo(2)
                                .flatMap(new RxBasicsFunc1<>())
                                .compose(RxSchedulersHelper.toMain())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                                .subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                                    @Override
                                    protected void success(BasicsResponse<BannedInfo> bannedInfoBasicsResponse) {
                                        if (buyStatus == 3) {
                                            showToast("您已参与拼团,请等待拼团成功");
                                        } else if (buyStatus != 2) {
                                            needSignUp();
                                        } else if (bannedInfoBasicsResponse.getData().getStatus() == 0) {
                                            // 展示回复框
                                            discussDetailCommentPop = new DiscussDetailCommentPop(context, userName);
                                            discussDetailCommentPop.setListener(content -> {
                                                if (content.trim().isEmpty()) {
                                                    showToast("请输入讨论内容");
                                                    return;
                                                }
                                                presenter.addCourseDiscuss(CoursePlayActivity.this.courseId,
                                                        CoursePlayActivity.this.sectionAdapter.getData().get(currentVidItemPosition).id,
                                                        type,
                                                        commentId,
                                                        content,
                                                        null);
                                            });
                                            new XPopup.Builder(context)
                                                    .autoOpenSoftInput(true)
                                                    .moveUpToKeyboard(true)
                                                    .isViewMode(true)
                                                    .isDestroyOnDismiss(true)
                                                    .asCustom(discussDetailCommentPop)
                                                    .show();
                                        } else {
                                            CommonUtil.showBannedDialog(context, bannedInfoBasicsResponse.getData().getTime());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onLongClickCopy(String content) {
                        CopyUtils.putTextIntoClip(context, content, () -> showToast("复制成功"));

                    }

                    @Override
                    public void onReport(int commentId) {
                        ReportActivity.start(context, 2, commentId);
                    }

                    @Override
                    public void onUsernameClick(int userId) {

                    }

                    @Override
                    public void onPraiseOneAnswerClick(int commentId, int status) {
                        // likePop's result comes back in likePopSuccess, which updates both the
                        // pop and the list item at discussClickIndex.
                        if (buyStatus != 2) {
                            needSignUp();
                        } else {
                            presenter.likePop(status, commentId);
                        }
                    }

                    @Override
                    public void onPraiseComment(int commentId, int status) {
                        // likePopDiscuss's result comes back in likePopDiscussSuccess, which
                        // updates only the pop.
                        if (buyStatus != 2) {
                            needSignUp();
                        } else {
                            presenter.likePopDiscuss(status, commentId);
                        }
                    }

                    @Override
                    public void onDiscussReplyDel(int commentId) {
                        if (deleteWarnPop == null) {
                            deleteWarnPop = new DeleteWarnPop(context);
                        }
                        deleteWarnPop.setDeleteOnClickListener(() -> presenter.delComment(7, 2, commentId));
                        deleteWarnPop.showAtLocation((context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                });
                // hasStatusBar keeps the status bar area for this full-height pop.
                new XPopup.Builder(context)
                        .hasStatusBar(true)
                        .moveUpToKeyboard(false)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(discussDetailPop)
                        .show();
                // Set after show; page 1 of size 10 reaches the pop through
                // getCourseDiscussInfoSuccess.
                discussId = discuss.id;
                presenter.getCourseDiscussInfo(discuss.id, 1, 10);
            }

            @Override
            public void onIvLikeStatusClick(int position) {
                // Sends 2 when the item is already liked (alikeStatus 1) and 1 otherwise.
                // likeDiscussSuccess then updates the item at discussClickIndex.
                if (buyStatus == 2) {
                    // 点赞或取消点赞
                    Discuss discuss = courseDiscussListAdapter.getData().get(position);
                    discussClickIndex = position;
                    presenter.likeDiscuss(discuss.alikeStatus == 1 ? 2 : 1, discuss.id);
                } else {
                    needSignUp();
                }
            }
        });
        binding.rvDiscuss.setAdapter(courseDiscussListAdapter);
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings. The
        // player view is configured before the cache config is applied to it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mCurrentBrightValue = getCurrentBrightValue();
        initCoursePlayerView();
        initPlayerConfig();
    }

    private void initListener() {
        // Both sort tabs call changeDiscussType, which flips type between 1 and 2 whichever tab is
        // tapped.
        binding.tvCollect.setOnClickListener(new onCollectClick());
        ((LayoutCoursePlayBinding) binding).rtvSign.setOnClickListener(new onGoBuyClick());
        binding.tvDefault.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                changeDiscussType();
            }
        });
        binding.tvNew.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                changeDiscussType();
            }
        });
        ((LayoutCoursePlayBinding) binding).rtvDiscuss.setOnClickListener(new FastClickListener() {
            @SuppressLint("CheckResult")
            @Override
            protected void onClick() {
                // Posting needs status 2 and then a mute status of 0. The pop is created once,
                // shown again with show(), and kept after dismiss because isDestroyOnDismiss is
                // false. addCourseDiscussSuccess destroys it after a post.
                if (buyStatus == 3) {
                    showToast("您已参与拼团,请等待拼团成功");
                } else if (buyStatus != 2) {
                    needSignUp();
                } else {
                    // 检测禁言
                    NetService.INSTANCE.getApi()
                            .checkBannedInfo(2)
                            .flatMap(new RxBasicsFunc1<>())
                            .compose(RxSchedulersHelper.toMain())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                            .subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                                @Override
                                protected void success(BasicsResponse<BannedInfo> bannedInfoBasicsResponse) {
                                    if (bannedInfoBasicsResponse.getData().getStatus() == 0) {
                                        if (courseDiscussPop == null) {
                                            courseDiscussPop = new CourseDiscussPop(context);
                                            courseDiscussPop.setListener(new CourseDiscussPop.OnCourseDiscussPopEventListener() {
                                                @Override
                                                public void onSendCourseDiscussClick(String content) {
                                                    // Picked media become file paths, then files. A post
                                                    // needs non-blank text or at least one image, and is
                                                    // sent as type 1 with no parent id.
                                                    List<String> imageLists = new ArrayList<>();
                                                    if (localMediaList != null) {
                                                        for (int i = 0; i < localMediaList.size(); i++) {
                                                            imageLists.add(AndroidFileUtils.getFilePathFromLocalMedia(context, localMediaList.get(i)));
                                                        }
                                                    }
                                                    List<File> images = ImageToFileUtils.toFileLists(imageLists);
                                                    if (content.trim().isEmpty() && images.isEmpty()) {
                                                        ToastUtils.show("请输入评论内容或插入图片");
                                                        return;
                                                    }
                                                    presenter.addCourseDiscuss(CoursePlayActivity.this.courseId, CoursePlayActivity.this.sectionAdapter.getData().get(currentVidItemPosition).id, 1, null, content, images);
                                                }

                                                @Override
                                                public void onAddImage() {
                                                    // Opens the picker with the current selection and a
                                                    // limit of 9. A result replaces the selection and
                                                    // updates the count in the pop; cancel empties both.
                                                    PictureSelectUtil.selectPhotoOrNull(context, localMediaList, 9, new OnResultCallbackListener<LocalMedia>() {

                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            localMediaList = result;
                                                            int size = localMediaList == null ? 0 : localMediaList.size();
                                                            courseDiscussPop.setImageSize(size);
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            localMediaList = new ArrayList<>();
                                                            courseDiscussPop.setImageSize(0);
                                                        }

                                                    });
                                                }
                                            });
                                            new XPopup.Builder(context)
                                                    .hasStatusBar(true)
                                                    .moveUpToKeyboard(true)
                                                    .isViewMode(false)
                                                    .isDestroyOnDismiss(false)
                                                    .asCustom(courseDiscussPop)
                                                    .show();
                                        } else {
                                            courseDiscussPop.show();
                                        }
                                    } else {
                                        CommonUtil.showBannedDialog(context, bannedInfoBasicsResponse.getData().getTime());
                                    }
                                }
                            });
                }
            }
        });
        ((LayoutCoursePlayBinding) binding).ivFile.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Status 3 shows a toast, status 2 opens the file list, and any other status
                // prompts sign-up.
                if (buyStatus == 3) {
                    showToast("您已参与拼团,请等待拼团成功");
                } else if (buyStatus == 2) {
                    // The three lists are merged in the order ahead, PDF, consolidate, and each
                    // item is tagged with fileType 1, 2 or 3. The tag is written onto the beans
                    // held in sectionInfo itself.
                    List<CourseFileBean> courseFileBeans = new ArrayList<>();
                    if (courseVideo.sectionInfo.aheadData != null && !courseVideo.sectionInfo.aheadData.isEmpty()) {
                        for (int i = 0; i < courseVideo.sectionInfo.aheadData.size(); i++) {
                            CourseFileBean courseFileBean = courseVideo.sectionInfo.aheadData.get(i);
                            // 前置学习：1；PDF：2；拓展学习：3
                            courseFileBean.fileType = 1;
                            courseFileBeans.add(courseFileBean);
                        }
                    }
                    if (courseVideo.sectionInfo.pdfData != null && !courseVideo.sectionInfo.pdfData.isEmpty()) {
                        for (int i = 0; i < courseVideo.sectionInfo.pdfData.size(); i++) {
                            CourseFileBean courseFileBean = courseVideo.sectionInfo.pdfData.get(i);
                            // 前置学习：1；PDF：2；拓展学习：3
                            courseFileBean.fileType = 2;
                            courseFileBeans.add(courseFileBean);
                        }
                    }
                    if (courseVideo.sectionInfo.consolidateData != null && !courseVideo.sectionInfo.consolidateData.isEmpty()) {
                        for (int i = 0; i < courseVideo.sectionInfo.consolidateData.size(); i++) {
                            CourseFileBean courseFileBean = courseVideo.sectionInfo.consolidateData.get(i);
                            // 前置学习：1；PDF：2；拓展学习：3
                            courseFileBean.fileType = 3;
                            courseFileBeans.add(courseFileBean);
                        }
                    }
                    // Uses the id of the section at currentVidItemPosition, so the pop opens for
                    // the playing section.
                    courseFilePop = new CourseFilePop(context, String.valueOf(courseId), sectionAdapter.getData().get(currentVidItemPosition).id, courseFileBeans);
                    new XPopup.Builder(context)
                            .hasStatusBar(true)
                            .moveUpToKeyboard(true)
                            .isViewMode(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(courseFilePop)
                            .show();
                } else {
                    needSignUp();
                }
            }
        });
    }

    /**
     * Fills the header and the horizontal strip from courseVideo, then selects the starting
     * section. That section is the intent's index extra, replaced by the position of the section
     * whose id equals the chapterId extra when one is given. It then loads page 1 of discussions
     * and marks the section selected and watching, with section 0 marked as the trial item.
     */
    private void initSections() {
        if (courseVideo == null) {
            return;
        }
        // 头部显示
        binding.tvCourseTitle.setText(courseVideo.sectionInfo.courseTitle);
        binding.tvCourseSectionNum.setText("共" + courseVideo.sectionInfo.totalSection + "节");
        binding.tvCourseMinutes.setText("合计" + courseVideo.sectionInfo.totalTime + "分钟");
        // 列表显示
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.rvSection.setLayoutManager(linearLayoutManager);
        LinearLayoutDivider build = new LinearLayoutDivider.Builder()
                .setOrientation(RecyclerView.HORIZONTAL)
                .setDividerThickness(ContextExtensionKt.dp2px(context, 8))
                .drawFirstDivider(false)
                .drawLastDivider(false)
                .build();
        // onNewIntent calls this method again, and the guard keeps it from adding a second
        // divider.
        if (binding.rvSection.getItemDecorationCount() == 0) {
            binding.rvSection.addItemDecoration(build);
        }
        // Cleared and refilled because the list is final and onSectionClick reads the same list.
        sectionBeans.clear();
        sectionBeans.addAll(courseVideo.sections);
        sectionAdapter = new SectionAdapter(sectionBeans);
        sectionAdapter.setBuyStatus(buyStatus);
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the selected section does nothing. Section 0 always passes. For other
            // sections status 2 passes, status 3 shows a toast but continues, and any other status
            // blocks sections whose isTryStudy is 0. switchVideoPause reports the old section
            // before the switch.
            if (position == currentVidItemPosition) {
                return;
            }
            // 试听需校验购买状态
            if (position != 0) {
                if ((buyStatus == 2)) {

                } else if (buyStatus == 3) {
                    showToast("您已参与拼团,请等待拼团成功");
                } else if (sectionAdapter.getItem(position).isTryStudy == 0) {
                    needSignUp();
                    return;
                }
            }

            switchVideoPause();
            // Passes the target position and section, the old position, and the old section's id.
            checkSectionPlay(position, courseVideo.sections.get(position), currentVidItemPosition, sectionAdapter.getData().get(currentVidItemPosition).id);
        });
        binding.rvSection.setAdapter(sectionAdapter);
        // 传入章节id时定位到对应章节
        String from = getIntent().getStringExtra("chapterId");
        if (from != null && !from.isEmpty()) {
            for (int i = 0; i < courseVideo.sections.size(); i++) {
                // Integer.valueOf throws NumberFormatException on a non-numeric extra. An id that
                // matches no section leaves the index extra in place.
                if (courseVideo.sections.get(i).id == Integer.valueOf(from)) {
                    currentVidItemPosition = i;
                    break;
                }
            }
        }
        current = 1;
        presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, type, current, pageSize);
        sectionAdapter.getData().get(currentVidItemPosition).isSelect = true;
        sectionAdapter.getData().get(currentVidItemPosition).isWatching = true;
        sectionAdapter.getData().get(0).isTrail = true;
        sectionAdapter.notifyItemChanged(currentVidItemPosition);
        sectionAdapter.notifyItemChanged(0);
        // Offset is half of the screen width minus 192 dp. At 1080 px and density 3, 192 dp is 576
        // px, so the offset is (1080 − 576) / 2 = 252 px.
        int screenWidth = ContextExtensionKt.getScreenWidth(this) - ContextExtensionKt.dp2px(context, 192);
        linearLayoutManager.scrollToPositionWithOffset(currentVidItemPosition, screenWidth / 2);
    }

    public void setManualBright() {
        // Writing system settings needs the write-settings permission. Any exception, including a
        // refused write, is caught and printed.
        try {
            //设置为手动调节屏幕亮度模式
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前屏幕亮度
     */
    private int getCurrentBrightValue() {
        ContentResolver resolver = getContentResolver();
        int bright = 0;
        try {
            // 255 is returned when the setting is absent; an exception leaves 0.
            bright = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bright;
    }

    private void initDownloadManager() {
        // Called lazily from onDownload. Sets a 3 s connect timeout and a 5000 ms network timeout.
        // The download directory is the app directory plus the user id plus the player's download
        // subpath, so each user gets a separate folder.
        DatabaseManager.getInstance().createDataBase(context);
        //获取下载管理
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        //构造Downloader配置
        DownloaderConfig config = new DownloaderConfig();
        config.mConnectTimeoutS = 3;
        config.mNetworkTimeoutMs = 5 * 1000;
        mAliyunDownloadManager.setDownloaderConfig(config);
        mAliyunDownloadManager.setDownloadDir(FileUtils.getDir(getApplicationContext()) + UserManager.getUserId() + File.separator + GlobalPlayerConfig.DOWNLOAD_DIR_PATH);
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager.addDownloadInfoListener(myDownloadInfoListener);
    }

    private void initCoursePlayerView() {
        // All but the last two listeners are static classes holding a weak reference, and each
        // checks for null before forwarding. TryLookListener and onPauseListener are inner classes
        // that read fields directly.
        binding.videoView.setKeepScreenOn(true);
        // onStop switches autoplay off when background play is disabled, and onResume switches it
        // back on.
        binding.videoView.setAutoPlay(true);
        //设置屏幕方向改变监听器
        binding.videoView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //设置屏幕亮度调节监听
        binding.videoView.setOnScreenBrightnessListener(new MyOnScreenBrightnessListener(this));
        // 设置倍速点击监听
        binding.videoView.setOutSpeedClickListener(new MySpeedClickListener(this));
        // 设置轨道选点击监听
        binding.videoView.setOutTrackClickListener(new MyTrackClickListener(this));
        // 设置选集选点击监听
        binding.videoView.setOutSectionClickListener(new MySectionClickListener(this));
        //设置视频源异步准备监听
        binding.videoView.setOnSourcePreparedListener(new MyPrepareListener(this));
        //下一讲按钮点击监听
        binding.videoView.setOutNextClickListener(new MyNextClickListener(this));
        //下载按钮点击
        binding.videoView.setOutDownloadListener(new MyDownloadClickListener(this));
        //播放完成监听
        binding.videoView.setOnCompletionListener(new MyCompletionListener(this));
        //错误监听
        binding.videoView.setOnErrorListener(new MyOnErrorListener(this));
        //错误提示按钮点击监听
        binding.videoView.setOutOnTipsViewClickListener(new MyOnTipsViewClickListener(this));
        //全屏切换按钮点击回调监听
        binding.videoView.setPortraitClickListener(new MyFullscreenClickListener(this));

        // 切换小屏监听
        binding.videoView.setChangeSmallScreen(new MyChangeSmallScreenListener(this));

        // 试学进度监听
        ((LayoutCoursePlayBinding) binding).videoView.setOnTryLookListener(new TryLookListener());
        // 设置暂停的监听器, 上报播放进度
        binding.videoView.setOnPauseListener(new onPauseListener());
    }

    @SuppressLint("CheckResult")
    @Override
    public void freeBuySuccess(String orderNo) {
        // This activity's own RxBus subscription then sets status 2 when the course id matches.
        // The UI therefore unlocks through the same path as a payment made elsewhere.
        RxBus.getInstance().post(new RxPaySuccessBean(courseId));
        new PaySuccessDialog.Builder(context).setShowClose(false).setContent("")
                .setOnOkClickListener((view, dialog) -> dialog.dismiss())
                .setOnCancelClickListener((view, dialog) -> dialog.dismiss())
                .build().show();
    }

    @SuppressLint("CheckResult")
    @Override
    public void buyFreeCourseSuccess(int state, String orderNo) {
        // State 0 means enrolled and is broadcast like a payment. Any other state sets status 3
        // directly.
        if (state == 0) {
            RxBus.getInstance().post(new RxPaySuccessBean(courseId));
            // 报名成功
            new PaySuccessDialog.Builder(context)
                    .setShowClose(false)
                    .setContent("")
                    .setOnOkClickListener((view, dialog) -> dialog.dismiss())
                    .setOnCancelClickListener((view, dialog) -> dialog.dismiss())
                    .build().show();
        } else {
            setBuyStatus(3);
        }
    }

    /**
     * Opens the order screen with from 2. Activity types 2 and 3 add isActivity 1. Type 1 hands
     * over to groupBuy instead, and with no activity a plain order opens.
     */
    private void continuePay() {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putInt("from", 2);
        if (activityInfo != null) {
            if (activityInfo.type == 2 || activityInfo.type == 3) {
                bundle.putInt("isActivity", 1);
            } else if (activityInfo.type == 1) {
                groupBuy();
                return;
            }
        }
        App.launch(context, CourseOrderActivity.class, bundle);
    }

    private void groupBuy() {
        // A zero group price places a 0.00 order directly, with 1 as the last argument. Otherwise
        // the order screen opens with isActivity 1.
        if (activityInfo != null && MathUtil.isPriceZero(activityInfo.price)) {
            presenter.order(courseId, "0.00", 1, activityInfo == null ? null : activityInfo.id, 1);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", courseId);
            bundle.putInt("from", 2);
            bundle.putInt("isActivity", 1);
            App.launch(context, CourseOrderActivity.class, bundle);
        }
    }

    //获取章节课程视频地址
    @Override
    public void getCourseVideo(int position, CourseVideo courseVideo) {
        //更新选课面板的正在播放位置
        if (chooseSectionView != null) {
            chooseSectionView.updateIndex(position);
        }

        // Resets paging and loads page 1 for the chosen section. It then swaps the adapter data,
        // marks the section selected and watching, and records its id. this.courseVideo is
        // replaced before getCourseOrientationSuccess, because that method reads the field.
        current = 1;
        presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(position).id, type, current, pageSize);
        currentVidItemPosition = position;
        int screenWidth = ContextExtensionKt.getScreenWidth(this) - ContextExtensionKt.dp2px(context, 192);
        sectionAdapter.setNewInstance(courseVideo.sections);
        CourseVideo.Section section = courseVideo.sections.get(position);
        section.isSelect = true;
        section.isWatching = true;
        chapterId = section.id;
        sectionAdapter.setData(position, section);
        this.courseVideo = courseVideo;
        linearLayoutManager.scrollToPositionWithOffset(position, screenWidth / 2);
        boolean pdf = this.courseVideo.sectionInfo.pdfData == null || this.courseVideo.sectionInfo.pdfData.isEmpty();
        boolean ahead = this.courseVideo.sectionInfo.aheadData == null || this.courseVideo.sectionInfo.aheadData.isEmpty();
        boolean consolidate = this.courseVideo.sectionInfo.consolidateData == null || this.courseVideo.sectionInfo.consolidateData.isEmpty();
        binding.ivFile.setVisibility(pdf && ahead && consolidate ? View.GONE : View.VISIBLE);
        // Loads the video for the newly chosen section.
        getCourseOrientationSuccess(courseVideo.sectionInfo.size, 4);
    }

    private void setTryStudyState(int buyStatus, int isTryStudy, long tryStudySecond) {
        // Single place that changes the three trial fields; it mirrors them immediately into
        // PLV_EventBus for the player controls.
        this.buyStatus = buyStatus;
        this.isTryStudy = isTryStudy;
        this.tryStudySecond = tryStudySecond;
        updatePLVState();
    }

    private void updatePLVState() {
        // These are static fields, so the values are global: isBuy means status 2, isTrySee means
        // isTryStudy 1, and TrySeeTime holds the trial seconds.
        PLV_EventBus.isBuy = buyStatus == 2;
        PLV_EventBus.isTrySee = isTryStudy == 1;
        PLV_EventBus.TrySeeTime = tryStudySecond;
    }

    @Override
    public void refreshCoursePlanSuccess(int position, int oldPosition, RefreshCoursePlan refreshCoursePlan) {
        // Only sectionInfo is replaced, and the sections list is changed in place.
        courseVideo.sectionInfo = refreshCoursePlan.sectionInfo;
        setTryStudyState(courseVideo.sectionInfo.buyStatus, courseVideo.sectionInfo.isTryStudy, courseVideo.sectionInfo.tryStudySecond);
        sectionAdapter.setBuyState(buyStatus);
        setTryLookTime(buyStatus, isTryStudy, tryStudySecond);
        videoType = courseVideo.sectionInfo.videoType;
        // When the switch came from HORIZONTAL_NEXT, the view's video type is left unchanged.
        if (!isHorizontal) {
            binding.videoView.setVideoType(videoType);
        }
        current = 1;
        presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(position).id, type, current, pageSize);
        currentVidItemPosition = position;
        int screenWidth = ContextExtensionKt.getScreenWidth(this) - ContextExtensionKt.dp2px(context, 192);
        // The old item takes the returned plan and study status, "0%" and 0 when yetStudySection
        // is null, and loses its selection. The new item gains it.
        CourseVideo.Section section1 = courseVideo.sections.get(oldPosition);
        section1.plan = refreshCoursePlan.yetStudySection == null ? "0%" : refreshCoursePlan.yetStudySection.plan;
        section1.studyStatus = refreshCoursePlan.yetStudySection == null ? 0 : refreshCoursePlan.yetStudySection.studyStatus;
        section1.isSelect = false;
        section1.isWatching = false;
        CourseVideo.Section section2 = courseVideo.sections.get(position);
        section2.isSelect = true;
        section2.isWatching = true;
        sectionAdapter.setData(oldPosition, section1);
        sectionAdapter.setData(position, section2);
        linearLayoutManager.scrollToPositionWithOffset(position, screenWidth / 2);
        boolean pdf = courseVideo.sectionInfo.pdfData == null || courseVideo.sectionInfo.pdfData.isEmpty();
        boolean ahead = courseVideo.sectionInfo.aheadData == null || courseVideo.sectionInfo.aheadData.isEmpty();
        boolean consolidate = courseVideo.sectionInfo.consolidateData == null || courseVideo.sectionInfo.consolidateData.isEmpty();
        binding.ivFile.setVisibility(pdf && ahead && consolidate ? View.GONE : View.VISIBLE);

        // Unbought trial sections with a positive trial length show the hint; every other case
        // hides it.
        if (buyStatus != 2 && isTryStudy == 1) {
            if (tryStudySecond > 0) {
                ((LayoutCoursePlayBinding)binding).videoView.showTryLearnHint(tryStudySecond);
            } else {
                ((LayoutCoursePlayBinding)binding).videoView.gsonTryLearnHintView();
            }
        } else {
            ((LayoutCoursePlayBinding)binding).videoView.gsonTryLearnHintView();
        }

        // Loads the new section's video using the refreshed size code.
        getCourseOrientationSuccess(refreshCoursePlan.sectionInfo.size, 4);
    }


    @Override
    public void needSignUp() {
        // One dialog is reused, and its listener is re-set on each call. On confirm, status 4
        // shows a toast and dismisses the dialog, then goBuy runs for every status.
        if (needSignUpPop == null) {
            needSignUpPop = new NeedSignUpDialog(context);
        }
        needSignUpPop.setListener(() -> {
            if (buyStatus == 4) {
                showToast("该课程为限定购买");
                needSignUpPop.dismiss();
            }
            goBuy();
        });
        // Prevents calling show on a dialog that is already visible.
        if (!needSignUpPop.isShowing()) {
            needSignUpPop.show();
        }
    }

    @Override
    public void onCollectSuccess(int state) {
        // The state is normalised to 1 or 0 before it is stored and posted as CollectType on
        // RxBus.
        showCollectState(state);
        courseVideo.sectionInfo.collectState = state == 1 ? 1 : 0;
        RxBus.getInstance().post(new CollectType(courseVideo.sectionInfo.collectState));
    }

    private void showCollectState(int state) {
        if (state == 1) {
            binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_big_yes, 0, 0);
            binding.tvCollect.setText("取消");
        } else {
            binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_big_no, 0, 0);
            binding.tvCollect.setText("收藏");
        }
    }

    private void goBuy() {
        // Types 2 and 3 use the activity price, type 1 the group price, and anything else the
        // course price. A zero price orders at once: activity and group use order with 0.00 and a
        // last argument of 0 or 1, and the plain course uses freeOrder. A non-zero price goes
        // through continuePay.
        if (activityInfo != null && (activityInfo.type == 2 || activityInfo.type == 3)) {
            // 活动价
            if (MathUtil.isPriceZero(activityInfo.price)) {
                presenter.order(courseVideo.sectionInfo.courseId, "0.00", 1, activityInfo.id, 0);
            } else {
                continuePay();
            }

        } else if (activityInfo != null && activityInfo.type == 1) {
            // 拼团
            if (MathUtil.isPriceZero(activityInfo.price)) {
                presenter.order(courseVideo.sectionInfo.courseId, "0.00", 1, activityInfo.id, 1);
            } else {
                continuePay();
            }
        } else {
            // 原课程
            if (MathUtil.isPriceZero(courseVideo.sectionInfo.price)) {
                presenter.freeOrder(courseId);
            } else {
                continuePay();
            }
        }
    }

    @Override
    public void initActionBar() {

    }

    private void paySateModify() {
        //隐藏tips提示
        ((LayoutCoursePlayBinding)binding).videoView.hiedAllWindow();
        sectionAdapter.setBuyState(2);
        sectionAdapter.notifyDataSetChanged();
        ((LayoutCoursePlayBinding)binding).signLayout.setVisibility(View.GONE);
    }


    private void onPrepared() {
        // A null MediaInfo leaves the previous video id in place.
        MediaInfo mediaInfo = binding.videoView.getMediaInfo();
        if (null != mediaInfo) {
            mCurrentVideoId = mediaInfo.getVideoId();
        }
    }

    private void onTipsViewPrevClick() {
        // Needs more than one section and an index above 0. Only status 2 moves back.
        if (sectionAdapter.getData().size() > 1 && currentVidItemPosition != 0) {
            if (buyStatus == 2) {
                checkSectionPlay(currentVidItemPosition - 1, sectionAdapter.getData().get(currentVidItemPosition - 1), currentVidItemPosition, sectionAdapter.getData().get(currentVidItemPosition).id);
            } else if (buyStatus == 3) {
                showToast("您已参与拼团,请等待拼团成功");
            } else {
                needSignUp();
            }
        }
    }

    //判断是否是直播回放
    private void checkSectionPlay(int position, CourseVideo.Section courseSectionBean, int currentVidItemPosition, int vidItemPosition) {
        // Windows are Unix seconds; a 0 bound leaves that side open. Replays inside their window,
        // or with both bounds 0, go to refreshCoursePlan. Example: start 1000, end 2000 and now
        // 2500 is past the end. Non-replay sections call the overload that also passes the
        // landscape flag.
        chapterId = courseSectionBean.id;
        // Read before branching; only the non-replay call passes it.
        boolean isLandscape = ((LayoutCoursePlayBinding)binding).videoView.isPLVLandscapeScreen();
        if (courseSectionBean.isPlayback == 1) {
            // 为直播回放 需要判断 开始 与 结束
            long systemTime = System.currentTimeMillis() / 1000;
            if (courseSectionBean.viewStartTime != 0 && courseSectionBean.viewEndTime != 0) {
                // 正常区间
                if (systemTime <= courseSectionBean.viewEndTime && systemTime >= courseSectionBean.viewStartTime) {
                    presenter.refreshCoursePlan(position, currentVidItemPosition, vidItemPosition, courseSectionBean.id);
                } else if (systemTime < courseSectionBean.viewStartTime) {
                    // 暂未到观看时间
                    if (isAliyunEndVieo) {
                        isAliyunEndVieo = false;
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, courseSectionBean.isTrail, buyStatus == 2, "暂未到观看时间");
                    } else {
                        showToast("对不起，暂未到观看时间");
                    }
                } else if (systemTime > courseSectionBean.viewEndTime) {
                    // 已过观看时效
                    if (isAliyunEndVieo) {
                        isAliyunEndVieo = false;
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, courseSectionBean.isTrail, buyStatus == 2, "当前已过观看时效");
                    } else {
                        showToast("对不起，当前已过观看时效");
                    }
                }
            } else if (courseSectionBean.viewStartTime != 0) {
                // 仅有开始时间
                if (systemTime >= courseSectionBean.viewStartTime) {
                    presenter.refreshCoursePlan(position, currentVidItemPosition, vidItemPosition, courseSectionBean.id);
                } else {
                    if (isAliyunEndVieo) {
                        isAliyunEndVieo = false;
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, courseSectionBean.isTrail, buyStatus == 2, "暂未到观看时间");
                    } else {
                        showToast("对不起，暂未到观看时间");
                    }
                }
            } else if (courseSectionBean.viewEndTime != 0) {
                if (systemTime <= courseSectionBean.viewEndTime) {
                    // 正常区间
                    presenter.refreshCoursePlan(position, currentVidItemPosition, vidItemPosition, courseSectionBean.id);
                } else {
                    // 已过观看时效
                    if (isAliyunEndVieo) {
                        isAliyunEndVieo = false;
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, courseSectionBean.isTrail, buyStatus == 2, "当前已过观看时效");
                    } else {
                        showToast("对不起，当前已过观看时效");
                    }
                }
            } else {
                // 普通课程操作
                presenter.refreshCoursePlan(position, currentVidItemPosition, vidItemPosition, courseSectionBean.id);
            }
        } else {
            // 普通课程执行相关操作
            presenter.refreshCoursePlan(position, currentVidItemPosition, vidItemPosition, courseSectionBean.id,isLandscape);
        }
    }

    /**
     * Same window rules, for the first section of the next series course. Allowed cases call
     * getCourseVideoInfo, whose success opens a new CoursePlayActivity; blocked cases only show a
     * toast.
     */
    private void checkSectionPlay(CourseSection courseSectionBean, int position) {
        if (courseSectionBean.isPlayback == 1) {
            // 为直播回放 需要判断 开始 与 结束
            long systemTime = System.currentTimeMillis() / 1000;

            if (courseSectionBean.viewStartTime != 0 && courseSectionBean.viewEndTime != 0) {
                // 正常区间
                if (systemTime <= courseSectionBean.viewEndTime && systemTime >= courseSectionBean.viewStartTime) {
                    presenter.getCourseVideoInfo(position, courseSectionBean.id);
                } else if (systemTime < courseSectionBean.viewStartTime) {
                    showToast("对不起，暂未到观看时间");
                } else if (systemTime > courseSectionBean.viewEndTime) {
                    showToast("对不起，当前已过观看时效");
                }
            } else if (courseSectionBean.viewStartTime != 0) {
                // 仅有开始时间
                if (systemTime >= courseSectionBean.viewStartTime) {
                    presenter.getCourseVideoInfo(position, courseSectionBean.id);
                } else {
                    showToast("对不起，暂未到观看时间");
                }
            } else if (courseSectionBean.viewEndTime != 0) {
                if (systemTime <= courseSectionBean.viewEndTime) {
                    presenter.getCourseVideoInfo(position, courseSectionBean.id);
                } else {
                    showToast("对不起，当前已过观看时效");
                }
            } else {
                // 普通课程操作
                presenter.getCourseVideoInfo(position, courseSectionBean.id);
            }
        } else {
            // 普通课程执行相关操作
            presenter.getCourseVideoInfo(position, courseSectionBean.id);
        }
    }

    private void playNextVideo() {
        // At the last section only a toast is shown.
        if (currentVidItemPosition >= sectionAdapter.getData().size() - 1) {
            showToast("已经是最后一讲了");
            return;
        }
        // The pause report is sent before the purchase gate, so it goes out even when the sign-up
        // prompt then stops the switch.
        switchVideoPause();
        int position = currentVidItemPosition + 1;
        // 试听需校验购买状态
        if (position != 0) {
            // Same gate as a strip tap: status 3 shows a toast but continues, and other unbought
            // statuses stop only on sections whose isTryStudy is 0.
            if ((buyStatus == 2)) {

            } else if (buyStatus == 3) {
                showToast("您已参与拼团,请等待拼团成功");
            } else if (sectionAdapter.getItem(position).isTryStudy == 0) {
                needSignUp();
                return;
            }
        }
        checkSectionPlay(position, courseVideo.sections.get(position), currentVidItemPosition, sectionAdapter.getData().get(currentVidItemPosition).id);
    }

    private void onTipsViewNextClick(boolean isClick) {
        // isClick separates a button press, which shows a toast at the end, from the automatic
        // call after completion, which shows the end view. At the last section of a series, the
        // next course opens only when it is type 2 with studyStatus 1.
        if (currentVidItemPosition >= sectionAdapter.getData().size() - 1) {
            if (courseIndex != -1 && courseIndex < seriesCourseStudyBeans.size() - 1) {
                SeriesCourseStudyBean.CourseItem courseItem = seriesCourseStudyBeans.get(courseIndex + 1);

                // 直播课程可以看到回放才能播放
                if (courseItem.type == 2 && courseItem.studyStatus == 1) {
                    checkSectionPlay(courseItem.sectionList.get(0), courseIndex + 1);
                } else if (isClick) {
                    showToast("已经是最后一讲了~");
                } else {
                    ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, false, false);
                }
            } else {
                if (buyStatus == 2) {
                    if (isClick) {
                        showToast("已经是最后一讲了~");
                    } else {
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, false, false);
                    }
                } else if (buyStatus == 3) {
                    showToast("您已参与拼团,请等待拼团成功");
                }
            }
        } else {
            // Inside the course only status 2 advances; status 3 shows a toast and other statuses
            // do nothing.
            if (buyStatus == 2) {
                checkSectionPlay(currentVidItemPosition + 1, sectionAdapter.getData().get(currentVidItemPosition + 1), currentVidItemPosition, sectionAdapter.getData().get(currentVidItemPosition).id);
            } else if (buyStatus == 3) {
                showToast("您已参与拼团,请等待拼团成功");
            }
        }
    }

    private void onTipsViewRetryClick() {
        // Requests a fresh play auth for the last known video id.
        presenter.getPlayAuth(mCurrentVideoId, videoType);
    }

    private void onTipsViewBackClick() {
        onBackPressed();
    }

    private void onTipsViewReplayClick() {
        binding.videoView.replay();
    }

    private void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
    }

    private void onReNetConnected(boolean isReconnect) {
        currentError = ErrorInfo.Normal;
    }

    private void onCompletion() {
        hideAllDialog();
        // Does nothing when sectionAdapter is null. Otherwise it marks the item justCompleted and
        // then shows the completion view (autoplay off) or starts the next section (autoplay on).
        // After that it sends the completion report and stops the timer, unless a blocked window
        // returned early.
        if (sectionAdapter != null) {
            sectionAdapter.getData().get(currentVidItemPosition).justCompleted = true;
            // 列表更新状态显示
            sectionAdapter.notifyItemChanged(this.currentVidItemPosition);
            // 自动播放开关
            if (!isAutoContinuePlay) {
                // Inside a series with a later section, the current section's window sets
                // canPlayNext. At the last section, a type 2 next course enables next when its
                // studyStatus is 1. Type 1 shows the view without next, and other types show
                // nothing.
                if (this.courseIndex != -1 && this.courseIndex < seriesCourseStudyBeans.size() - 1) {
                    if (this.currentVidItemPosition < (this.sectionAdapter.getData().size() - 1)) {
                        CourseVideo.Section section = this.sectionAdapter.getData().get(currentVidItemPosition);
                        long systemTime = System.currentTimeMillis() / 1000;
                        // && binds tighter than ||. The result is true when both bounds are set;
                        // otherwise it needs now ≥ start when only a start is set, or now ≤ end
                        // when only an end is set, and it is true with no bounds. Example: start
                        // 0, end 500, now 600 gives false.
                        boolean canPlayNext = section.viewStartTime != 0 && section.viewEndTime != 0
                                || (section.viewStartTime != 0 ? systemTime >= section.viewStartTime
                                : section.viewEndTime == 0 || systemTime <= section.viewEndTime);
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(canPlayNext, section.isTrail, buyStatus == 2);
                    } else {
                        // 系列中的下一门课程
                        SeriesCourseStudyBean.CourseItem courseItem = seriesCourseStudyBeans.get(this.courseIndex + 1);
                        if (courseItem.type == 2) {
                            ((LayoutCoursePlayBinding)binding).videoView.showComplete(courseItem.studyStatus == 1, false, true);
                        } else if (courseItem.type == 1) {
                            ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, false, true);
                        }
                    }
                } else {
                    // Outside a series, the current section's window decides. A future start or a
                    // passed end shows a blocked view and returns, skipping the completion report
                    // below.
                    CourseVideo.Section section = this.sectionAdapter.getData().get(currentVidItemPosition);
                    long systemTime = System.currentTimeMillis() / 1000;
                    // 开始时间与结束时间为0时 正常播放
                    if (section.viewStartTime != 0) {
                        if (systemTime < section.viewStartTime) {
                            ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, section.isTrail, buyStatus == 2, "下一讲未到观看时间");
                            return;
                        }
                    } else if (section.viewEndTime != 0) {
                        if (systemTime > section.viewEndTime) {
                            ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, section.isTrail, buyStatus == 2, "下一讲已过观看时效");
                            return;
                        }
                    }
                    ((LayoutCoursePlayBinding)binding).videoView.showComplete(this.currentVidItemPosition < (this.sectionAdapter.getData().size() - 1), section.isTrail, buyStatus == 2);
                }
            } else {
                // Autoplay: a replay next section inside start..end is refreshed. Before start or
                // after end, the blocked view shows and the method returns without the completion
                // report. Non-replay sections are refreshed directly, and the last section goes to
                // onTipsViewNextClick(false).
                if (this.currentVidItemPosition < (this.sectionAdapter.getData().size() - 1)) {
                    CourseVideo.Section section = this.sectionAdapter.getData().get(this.currentVidItemPosition + 1);
                    if (section.isPlayback == 1) {
                        long systemTime = System.currentTimeMillis() / 1000;
                        if (systemTime <= section.viewEndTime && systemTime >= section.viewStartTime) {
                            presenter.refreshCoursePlan(this.currentVidItemPosition + 1, this.currentVidItemPosition, this.sectionAdapter.getData().get(this.currentVidItemPosition).id, section.id);
                        } else if (systemTime < section.viewStartTime) {
                            ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, section.isTrail, buyStatus == 2, "下一讲未到观看时间");
                            return;
                        } else if (systemTime > section.viewEndTime) {
                            ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, section.isTrail, buyStatus == 2, "下一讲已过观看时效");
                            return;
                        }
                    } else {
                        // 普通课程操作
                        presenter.refreshCoursePlan(this.currentVidItemPosition + 1, this.currentVidItemPosition, this.sectionAdapter.getData().get(this.currentVidItemPosition).id, section.id);
                    }
                } else {
                    onTipsViewNextClick(false);
                }
            }

            // 播放完成调用播放提交接口
            onCompleteCourseView();
        }
    }

    private void hideAllDialog() {
        // Dismisses only dialogs that exist and are showing.
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
        if (trackDialog != null && trackDialog.isShowing()) {
            trackDialog.dismiss();
        }
        if (chooseSectionDialog != null && chooseSectionDialog.isShowing()) {
            chooseSectionDialog.dismiss();
        }
    }

    /**
     * 根据输入的值设置Activity的屏幕亮度
     *
     * @param brightness 屏幕亮度值
     */

    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Treats the value as a percentage of the window's 0.0–1.0 scale: 60 gives 0.6. Only this
        // window changes, not the system setting.
        float f = brightness / 100.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    private void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
        // Only the unknown server POP error is handled here: it marks the auth expired and
        // requests a new play auth for the last video id.
        if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
            mIsTimeExpired = true;
            ToastUtils.show("出错啦,您的authInfo已过期~");
            //重新获取
            presenter.getPlayAuth(mCurrentVideoId, videoType);
        }
    }

    private void onSpeedClick() {
        // Opens only while videoPortrait is true, starting from the current speed; choosing a
        // speed applies it and closes the pop.
        if (videoPortrait) {
            VideoSpeedPop videoSpeedPop = new VideoSpeedPop(context, binding.videoView.getCurrentSpeedValue());
            videoSpeedPop.setListener(speedValue -> {
                binding.videoView.changeSpeed(speedValue);
                videoSpeedPop.dismiss();
            });
            videoSpeedPop.showAtLocation(binding.llParent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void onTrackClick() {
        // videoPortrait true opens a bottom pop with the track list and current definition;
        // otherwise the shared track dialog opens.
        if (videoPortrait) {
            TrackViewPop popTrackView = new TrackViewPop(context);
            popTrackView.setListener(track -> {
                binding.videoView.selectTrack(track.definition, track.index);
                popTrackView.dismiss();
            });
            popTrackView.setTrackList(binding.videoView.getTrackList());
            popTrackView.setTrackDefinition(binding.videoView.getCurrentTrack().vodDefinition);
            popTrackView.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            showUtilWindow();
        }
    }

    private void showUtilWindow() {
        List<TrackInfo> trackBitList = binding.videoView.getTrackList();
        // The view is built once with the track list of the first call. Later calls refresh the
        // episodic state, the autoplay flag and the definition, but not the list.
        if (trackView == null) {
            trackView = new TrackView(context);
            trackView.setTrackList(trackBitList);
        }
        trackView.isEpisodic(buyStatus);
        trackView.isAutoContinuePlay(isAutoContinuePlay);
        trackView.setTrackDefinition(binding.videoView.getCurrentTrack().vodDefinition);
        // 倍速,轨道事件
        trackView.setListener(new MyTrackChangeListener(this));
        if (trackDialog == null) {
            trackDialog = new ChooseSectionDialog(context);
            trackDialog.setContentView(trackView);
        }
        trackDialog.show();
    }

    private void onSectionClick() {
        // 选集面板
        if (chooseSectionDialog == null) {
            chooseSectionDialog = new ChooseSectionDialog(context);
        }
        if (chooseSectionView == null) {
            chooseSectionView = new ChooseSectionView(context);
            chooseSectionView.setListener(index -> {
                chooseSectionDialog.dismiss();

                if (index == currentVidItemPosition) {
                    return;
                }
                if (index != 0) {
                    if ((buyStatus == 2)) {
                    } else if (buyStatus == 3) {
                        showToast("您已参与拼团,请等待拼团成功");
                        return;
                    } else {
                        needSignUp();
                        return;
                    }
                }
                onCompleteCourseView();
                checkSectionPlay(index, sectionAdapter.getData().get(index), currentVidItemPosition, sectionAdapter.getData().get(currentVidItemPosition).id);
            });
            chooseSectionDialog.setContentView(chooseSectionView);
        }
        // Items are rebuilt from sectionBeans on every open, so selection and study status are
        // current.
        List<SectionBean> sectionBeansNew = new ArrayList<>();
        for (int i = 0; i < sectionBeans.size(); i++) {
            CourseVideo.Section sectionBean = sectionBeans.get(i);
            SectionBean section = new SectionBean(
                    sectionBean.id,
                    sectionBean.title,
                    sectionBean.sectionSort,
                    sectionBean.duration,
                    sectionBean.studyStatus,
                    sectionBean.isSelect,
                    sectionBean.isTrail
            );
            sectionBeansNew.add(section);
        }
        chooseSectionView.setData(sectionBeansNew);
        chooseSectionView.updateIndex(currentVidItemPosition);
        chooseSectionDialog.show();
    }

    private void onDownload() {
        // The manager is created on first use. The download starts later in onDownloadPrepared,
        // once the manager reports the prepared media.
        if (mAliyunDownloadManager == null) initDownloadManager();
        VidAuth vidAuth = getVidAuth(mCurrentVideoId, mPlayAuthBean);
        mAliyunDownloadManager.setVidAuth(vidAuth);
        mAliyunDownloadManager.prepareDownload(vidAuth, String.valueOf(courseId), courseVideo.sectionInfo.courseTitle, String.valueOf(UserManager.getUserId()));
        App.launch(context, CourseDownloadActivity.class);
    }

    /**
     * 初始化播放器配置
     */
    private void initPlayerConfig() {
        //缓存配置
        CacheConfig cacheConfig = new CacheConfig();
        // The global cache directory is set first, because the next lines copy it and the other
        // global cache settings into the config.
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH;
        //开启缓存功能
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        //缓存目录
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        //单个文件最大时长
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        //缓存文件占用最大的空间
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        binding.videoView.setCacheConfig(cacheConfig);
    }

    @Override
    public void getPlayAuthSuccess(String videoId, PlayAuthBean playAuthBean) {
        // After the auth and title are set, createReportsFrequently decides whether to seek and
        // start the timer.
        VidAuth vidAuth = getVidAuth(videoId, playAuthBean);
        mCurrentVideoId = videoId;
        mPlayAuthBean = playAuthBean;
        binding.videoView.setAuthInfo(vidAuth);
        binding.videoView.setTitle(courseVideo.sectionInfo.title);
        createReportsFrequently();
    }

    private void createReportsFrequently() {
        // For videoType 1, a saved position more than 2 s from the video end is resumed. With a
        // 600 s video, a saved 300 seeks to 300000 ms, while 599 gives |600 − 599| = 1 and plays
        // from the start. For bought courses the timer starts, reporting immediately only when no
        // seek happened. Other types receive the saved position through setPlvSource.
        long viewDuration = courseVideo.sectionInfo.viewDuration;
        boolean firstEnter = true;
        // 播放上报开始或上次位置
        if (videoType == 1) {
            if (viewDuration != 0) {
                long totalLearnTime = binding.videoView.getVideoDuration() / 1000;
                if (Math.abs(totalLearnTime - viewDuration) > 2) {
                    binding.videoView.seekTo(viewDuration * 1000);
                    showToast("已为您定位到上次播放位置");
                    firstEnter = false;
                } else {
                    binding.videoView.start();
                }
            } else {
                binding.videoView.start();
            }
            if (buyStatus == 2) {
                // 轮询时长
                timeLoop(firstEnter);
            }
        } else if (viewDuration != 0) {
            showToast("已为您定位到上次播放位置");
        }
    }

    @Override
    public void getPlayAuthError(String videoId) {
        // Keeps the id so retry asks again for the same video.
        mCurrentVideoId = videoId;
        binding.videoView.showErrorTipView("获取视频播放地址错误,请重试~");
    }

    @Override
    public void onDiscussDelSuccess() {
        // Reloads page 1 of the current section's discussions.
        current = 1;
        presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, type, current, pageSize);
    }

    @Override
    public void onDiscussReplySuccess() {
        // 更新弹窗
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            presenter.getCourseDiscussInfo(discussId, 1, 10);
        }
        // 刷新列表
        current = 1;
        presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, type, current, pageSize);
    }

    @Override
    public void getCourseVideoSuccess(int position, CourseVideo courseVideo) {
        // Opens the next series course with courseIndex plus 1 and index 0, passing the same
        // series list along.
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseVideo", courseVideo);
        bundle.putSerializable("seriesCourseStudyBeans", (Serializable) seriesCourseStudyBeans);
        bundle.putInt("courseIndex", this.courseIndex + 1);
        bundle.putInt("index", 0);
        App.launch(context, CoursePlayActivity.class, bundle);
    }

    public void getCourseOrientationSuccess(int orientation, int type) {
        // orientation is the section size code. Full-screen mode is left when the mode is
        // FULL_PORTRAIT with code 1 or Full_LAND with code 2, and code 2 sets videoPortrait. Type
        // 4 plays: videoType 1 requests a play auth, and other types set or replay the PLV source
        // and then start the timer logic. Type -1 forces videoPortrait false and always requests a
        // play auth.
        if (type == 4) {
            if (binding.videoView.getCurrentMode() == AliyunScreenMode.FULL_PORTRAIT && orientation == 1) {
                // 当前全屏竖屏回调为竖屏
                binding.videoView.changedToSmallPortrait(false, true);
            } else if (binding.videoView.getCurrentMode() == AliyunScreenMode.Full_LAND && orientation == 2) {
                // 当前全屏横屏回调为横屏
                binding.videoView.changedToSmallPortrait(true, false);
            }
            videoPortrait = orientation == 2;
            binding.videoView.setVideoOrientation(videoPortrait);
            if (!TextUtils.isEmpty(courseVideo.sectionInfo.videoId)) {
                String videoId = courseVideo.sectionInfo.videoId;
                if (videoType == 1) {
                    Log.e(TAG, "getCourseOrientationSuccess: 播放阿里云");
                    presenter.getPlayAuth(videoId, videoType);
                } else {
                    Log.e(TAG, "getCourseOrientationSuccess: 播放保利威");
                    if (isHorizontal) {
                        binding.videoView.plvAgainPlay(PlvVideoUtil.INSTANCE.setData(videoId));
                    } else {
                        binding.videoView.setPlvSource(courseVideo.sectionInfo.viewDuration, PlvVideoUtil.INSTANCE.setData(videoId), enterFromFloatWindow, enterFromDownloadCenter);
                    }
                    isHorizontal = false;
                    createReportsFrequently();
                }
            } else {
                showToast("该讲视频尚未上传！");
                // Prev is enabled unless at index 0, and next unless at the last section.
                if (buyStatus == 2) {
                    ((LayoutCoursePlayBinding)binding).videoView.showNotUpload(currentVidItemPosition != 0, currentVidItemPosition < sectionAdapter.getData().size() - 1, "该讲视频尚未上传！");
                }
            }
        } else if (type == -1) {
            videoPortrait = false;
            binding.videoView.setVideoOrientation(videoPortrait);
            if (!TextUtils.isEmpty(courseVideo.sectionInfo.videoId)) {
                String videoId = courseVideo.sectionInfo.videoId;
                presenter.getPlayAuth(videoId, videoType);
            } else {
                showToast("该讲视频尚未上传！");
                if (buyStatus == 2) {
                    ((LayoutCoursePlayBinding) binding).videoView.showNotUpload(currentVidItemPosition != 0, currentVidItemPosition < sectionAdapter.getData().size() - 1, "该讲视频尚未上传！");
                }
            }
        }
    }

    private void initDbData(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Switching the global play type to URL is what MyOrientationChangeListener tests,
        // together with mLocalVideoPath, before closing the screen on return to small mode.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(aliyunDownloadMediaInfo.getSavePath());
        binding.videoView.needOnlyFullScreenPlay(true);
        GlobalPlayerConfig.mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
        binding.videoView.setLocalSource(urlSource);
        binding.videoView.setTitle(aliyunDownloadMediaInfo.getTitle());
    }

    @NonNull
    private VidAuth getVidAuth(String videoId, PlayAuthBean playAuthBean) {
        // Uses the global region and the auth string with a timeout of 14400. When auto switching
        // is on, only the AUTO definition is requested.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(videoId);
        vidAuth.setRegion(GlobalPlayerConfig.mRegion);
        vidAuth.setPlayAuth(playAuthBean.playAuth);
        vidAuth.setAuthTimeout(14400L);
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> mQualityValues = new ArrayList<>();
            mQualityValues.add(Definition.DEFINITION_AUTO);
            vidAuth.setDefinition(mQualityValues);
        }
        return vidAuth;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies system-bar visibility and player size after rotation.
        updatePlayerViewMode();
    }

    /**
     * 根据屏幕方向更新播放器布局
     */
    private void updatePlayerViewMode() {
        // Portrait full screen and landscape hide both bars, let a swipe show them briefly and
        // make the player fill its parent. Portrait small mode shows the bars and sizes the player
        // 16:9 from the width: 9 × 1080 / 16 = 607.5, truncated to 607 px. Other modes are left
        // alone.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            if (binding.videoView.getCurrentMode() == AliyunScreenMode.FULL_PORTRAIT) {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
                controller.hide(WindowInsetsCompat.Type.statusBars());
                controller.hide(WindowInsetsCompat.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.videoView.getLayoutParams();
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (binding.videoView.getCurrentMode() == AliyunScreenMode.Small) {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
                controller.show(WindowInsetsCompat.Type.statusBars());
                controller.show(WindowInsetsCompat.Type.navigationBars());
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.videoView.getLayoutParams();
                lp.height = (int) ((9.0f * ContextExtensionKt.getScreenWidth(this)) / 16.0f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.videoView.getLayoutParams();
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    private void changeToSmallScreen() {
        // Same as the portrait small branch of updatePlayerViewMode, whatever the current
        // orientation.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.show(WindowInsetsCompat.Type.navigationBars());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.videoView.getLayoutParams();
        lp.height = (int) ((9.0f * ContextExtensionKt.getScreenWidth(this)) / 16.0f);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Teardown order: the player view goes first, then the download listener, the report timer,
     * the RxBus subscriptions, and EventBus. super runs last.
     */
    @Override
    protected void onDestroy() {
        binding.videoView.onDestroy();
        // The manager exists only after onDownload, hence the null check.
        if (mAliyunDownloadManager != null) {
            mAliyunDownloadManager.removeDownloadInfoListener(myDownloadInfoListener);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        RxBus.getInstance().unSubscribe(this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected CoursePlayPresenter initPresenter() {
        return new CoursePlayPresenter(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player view sees every key first. When it returns false, this method returns false
        // without calling super.
        boolean flag = binding.videoView.onKeyDown(keyCode, event);
        if (!flag) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies bar visibility whenever focus returns, since the system can reveal bars while
        // focus is elsewhere.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    private void adaptCutoutAboveAndroidP() {
        // On Android 9 and later the window is never laid out into the display cutout.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerViewMode();
        // Resumes the player when background play is off or the user returned from the download
        // screen, and restores the saved play type.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground || mIsFromDownloadActivity) {
            binding.videoView.setAutoPlay(true);
            binding.videoView.onResume();
            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsFromDownloadActivity = false;
        // Stops the player only when background play is off, saving the global play type first.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            binding.videoView.setAutoPlay(false);
            binding.videoView.onStop();
            mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
        }
    }

    private void timeLoop(boolean firstEnter) {
        // Counters restart on every call. An immediate report of 1 is sent only when firstEnter is
        // true. Ticks count only while playing: the 30th playing second reports 29 the first time
        // and 30 after that. For example, 45 playing seconds give one 29-second report, with 15
        // left for the next pause or completion.
        timerCount = 1;
        currentStudyDuration = 0;
        if (firstEnter) {
            firstCourseView();     //第一秒就上报一次
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Observable.interval(PERIOD, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.toMain())
                .subscribe(aLong -> {
                    // Ticks while paused are ignored, so only playing time is counted.
                    if (((LayoutCoursePlayBinding)binding).videoView.isPlaying()) {
                        currentStudyDuration++;
                        if (currentStudyDuration == STUDY_DURATION) { //30等于时间，到时间上报
                            timerCount++;
                            if (timerCount == 2) {
                                secondCourseView();
                            } else {
                                courseView();
                            }
                            currentStudyDuration = 0;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    //首次课程信息上报
    private void firstCourseView() {
        Log.e(TAG, "首次进入页面上报: ");
        if (sectionAdapter != null && !sectionAdapter.getData().isEmpty()) {
            // Position is sent in whole seconds with a floor of 1: 45300 ms sends 45, and 800 ms
            // sends 1.
            long currentPosition = ((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition();
            presenter.courseView(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, 1, currentPosition > 1000 ? (int) (currentPosition / 1000) : 1, buyStatus);
        }
    }

    //二次汇报
    private void secondCourseView() {
        Log.e(TAG, "第二次上报: ");
        if (sectionAdapter != null && !sectionAdapter.getData().isEmpty()) {
            // Reports 29 because the immediate first report already covered one second of the
            // first 30.
            presenter.courseView(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, 29, ((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() > 1000 ? (int) (((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() / 1000) : 1, buyStatus);
        }
    }

    //中间信息上报
    private void courseView() {
        Log.e(TAG, "之后的上报： 30");
        if (sectionAdapter != null && !sectionAdapter.getData().isEmpty()) {
            // Every window after the first reports the full 30 seconds.
            presenter.courseView(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, 30, ((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() > 1000 ? (int) (((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() / 1000) : 1, buyStatus);
        }
    }

    //完成课程信息上报
    private void onCompleteCourseView() {
        // Sends the seconds counted since the last report, at least 1, with the position. It then
        // disposes and clears the timer so this section reports nothing more; a later timeLoop
        // starts a new one.
        if (buyStatus != 2) {
            return;
        }
        Log.e(TAG, "本节课程结束后的上报： " + currentStudyDuration);
        long currentPosition = ((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition();
        if (sectionAdapter != null && !sectionAdapter.getData().isEmpty()) {
            presenter.courseView(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, currentStudyDuration == 0 ? 1 : currentStudyDuration, currentPosition > 1000 ? (int) (currentPosition / 1000) : 1, buyStatus);
        }
        if (mDisposable != null) {
            // 重置定时器
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void videoPause() {
        // Sends the partial window and resets the counter, so the next periodic report covers only
        // time after the pause; timerCount is left unchanged.
        if (buyStatus != 2 ) {
            return;
        }
        long currentPosition = ((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() / 1000;
        Log.e(TAG, "暂停就上报接口: " + currentPosition + " - " + tryStudySecond);
        // 当当前观看时间大于试学时间 统计最大试学时间
        long currentTime =  buyStatus == 2 || isTryStudy != 1 || tryStudySecond == 0 || currentPosition < tryStudySecond ? currentPosition : tryStudySecond;
        if (sectionAdapter != null && !sectionAdapter.getData().isEmpty()) {
            presenter.courseView(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, currentStudyDuration == 0 ? 1 : currentStudyDuration, currentTime, buyStatus);
        }
        this.currentStudyDuration = 0;
    }

    //切换课程暂停上报
    private void switchVideoPause() {
        // Reports the old section with an increment of 1 and its position in whole seconds,
        // without the floor of 1: 800 ms sends 0. Unlike videoPause, it leaves the counter alone.
        if (buyStatus != 2) {
            return;
        }
        long currentPosition = ((LayoutCoursePlayBinding)binding).videoView.getCurrentPosition() / 1000;
        Log.e(TAG, "切换时上报接口: " + currentPosition + " - " + tryStudySecond);

        if (sectionAdapter != null && !sectionAdapter.getData().isEmpty()) {
            presenter.courseView(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, 1, currentPosition, buyStatus);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onQuitSuccess() {
        // Calls the base back handling directly.
        super.onBackPressed();
    }

    private void changeDiscussType() {

        // Flips the sort type and gives the active tab the primary background with white bold
        // text. It then reloads page 1.
        if (type == 1) {
            type = 2;
            binding.tvNew.setBackgroundResource(R.drawable.shape_primary_14radius);
            binding.tvNew.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            binding.tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvDefault.setBackgroundResource(R.color.transparent);
            binding.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            binding.tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            type = 1;
            binding.tvDefault.setBackgroundResource(R.drawable.shape_primary_14radius);
            binding.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            binding.tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvNew.setBackgroundResource(R.color.transparent);
            binding.tvNew.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            binding.tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        current = 1;
        presenter.getCourseDiscussList(courseId, sectionAdapter.getData().get(currentVidItemPosition).id, type, current, pageSize);
    }


    @Override
    public void getCourseDiscussListSuccess(SectionDiscussList data) {
        // The load-more spinner is always finished and content shown first. Null data clears the
        // list and ends paging.
        courseDiscussListAdapter.getLoadMoreModule().loadMoreComplete();
        binding.stateLayout.showContent();
        if (data == null) {
            courseDiscussListAdapter.setList(new ArrayList<>());
            courseDiscussListAdapter.getLoadMoreModule().loadMoreEnd();
        } else if (data.list == null || data.list.isEmpty()) {
            // An empty page 1 clears the list and shows the empty state; an empty later page only
            // ends paging.
            if (data.page == 1) {
                courseDiscussListAdapter.setList(new ArrayList<>());
                binding.stateLayout.showEmpty();
            }
            courseDiscussListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            if (data.page == 1) {
                courseDiscussListAdapter.setDiffNewData(data.list);
            } else {
                // Later pages append only ids not already shown. For example, if ids 5, 6 and 7
                // are shown and page 2 returns 7 and 8, only 8 is added.
                Set<Integer> set = new HashSet<>();
                int size = courseDiscussListAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    set.add(courseDiscussListAdapter.getData().get(i).id);
                }
                List<Discuss> list = new ArrayList<>();
                for (int i = 0; i < data.list.size(); i++) {
                    Discuss discuss = data.list.get(i);
                    if (!set.contains(discuss.id)) {
                        list.add(discuss);
                    }
                }
                courseDiscussListAdapter.addData(list);
            }
            // Paging ends once the number shown reaches data.count.
            if (courseDiscussListAdapter.getData().size() >= data.count) {
                courseDiscussListAdapter.getLoadMoreModule().loadMoreEnd();
            }

        }
    }

    @Override
    public void addCourseDiscussSuccess(Discuss discuss) {
        binding.stateLayout.showContent();
        // The new discussion goes to the top. The compose pop is destroyed and nulled so the next
        // post builds a fresh one, and the picked images are dropped.
        courseDiscussListAdapter.addData(0, discuss);
        binding.rvDiscuss.scrollToPosition(0);
        if (courseDiscussPop != null) {
            courseDiscussPop.destroy();
            courseDiscussPop = null;
        }
        localMediaList = null;
    }

    @Override
    public void addDiscussReplySuccess(CourseDiscussDetail.Comment comment, int discussId) {
        // 添加到回复框中
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            discussDetailPop.addData(comment);
        }
        // 添加到列表中
        List<Discuss> data = courseDiscussListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Discuss discuss = data.get(i);
            if (discuss.id == discussId) {
                if (discuss.twoDiscuss == null) {
                    discuss.twoDiscuss = new Discuss.TwoDiscuss();
                }
                discuss.twoDiscuss.userName = comment.userName;
                discuss.twoDiscuss.id = comment.id;
                discuss.twoDiscuss.userId = comment.userId;
                discuss.twoDiscuss.content = comment.content;
                discuss.twoDiscuss.headImg = comment.headImg;
                discuss.twoDiscuss.identity = comment.identity;
                discuss.commentNum++;
                courseDiscussListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void addReplyCommentSuccess(CourseDiscussDetail.Comment comment, int discussId) {
        // 添加到回复框中
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            discussDetailPop.addData(comment);
        }
        // 添加到列表中
        List<Discuss> data = courseDiscussListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Discuss discuss = data.get(i);
            if (discuss.id == discussId) {
                discuss.commentNum++;
                courseDiscussListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void getCourseDiscussInfoSuccess(CourseDiscussDetail data) {
        // Ignored when no detail pop was ever opened.
        if (discussDetailPop != null) {
            discussDetailPop.setData(data);
        }
    }

    @Override
    public void likeDiscussSuccess(int status) {
        // Status 1 marks the item liked and adds one; any other status clears the like and
        // subtracts one. The alike_status payload asks for a partial rebind.
        Discuss discuss = courseDiscussListAdapter.getData().get(discussClickIndex);
        if (status == 1) {
            discuss.alikeStatus = 1;
            discuss.likeNum++;

        } else {
            discuss.alikeStatus = 0;
            discuss.likeNum--;
        }
        courseDiscussListAdapter.notifyItemChanged(discussClickIndex, "alike_status");
    }

    @Override
    public void likePopSuccess(int status) {
        // Same list update as likeDiscussSuccess, after updating a visible pop.
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            discussDetailPop.setPopLikeStatus(status);
        }
        Discuss discuss = courseDiscussListAdapter.getData().get(discussClickIndex);
        if (status == 1) {
            discuss.alikeStatus = 1;
            discuss.likeNum++;

        } else {
            discuss.alikeStatus = 0;
            discuss.likeNum--;
        }
        courseDiscussListAdapter.notifyItemChanged(discussClickIndex, "alike_status");
    }

    @Override
    public void likePopDiscussSuccess(int status, int commentId) {
        // Only the detail pop reflects this like; the list is untouched.
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            discussDetailPop.setLikeStatus(status, commentId);
        }
    }

    @Override
    protected void onPause() {
        // A playing video is paused before the chapter id is saved.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
        //保存数据
        setChapterData(chapterId);
        super.onPause();
    }

    private void setChapterData(int chapterId) {
        // Only bought users get the chapter id stored. It is stored as a string, and mark clears
        // it on the next create.
        if (buyStatus == 2) {
            MMKVManager mmkvManager = MMKVManager.getInstance(this);
            mmkvManager.putString("chapterId", "" + chapterId);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Adds nothing to the saved state.
        super.onSaveInstanceState(outState);
    }

    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> list) {
        // Starts only the first prepared item; an empty list makes get(0) throw.
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo = list.get(0);
        //开始下载
        mAliyunDownloadManager.startDownload(aliyunDownloadMediaInfo);
    }

    /**
     * Set to true when onError receives the unknown server POP error.
     */
    private boolean mIsTimeExpired = false;

    /**
     * Static with a weak reference so the download manager does not keep the activity alive; only
     * onPrepared forwards anything.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private final WeakReference<CoursePlayActivity> weakReference;

        public MyDownloadInfoListener(CoursePlayActivity skinActivity) {
            weakReference = new WeakReference<>(skinActivity);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onDownloadPrepared(list);
            }

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {

        }

        @Override
        public void onWait(AliyunDownloadMediaInfo outMediaInfo) {

        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onDeleteAll() {

        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads this instance from a new intent with the same version split as getBundleData.
        // courseIndex becomes -1, so the new content is treated as outside a series.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            courseVideo = intent
                    .getSerializableExtra("courseVideo", CourseVideo.class);
        } else {
            courseVideo = (CourseVideo) intent
                    .getSerializableExtra("courseVideo");
        }
        seriesCourseStudyBeans = (List<SeriesCourseStudyBean.CourseItem>) intent.getSerializableExtra("seriesCourseStudyBeans");
        courseIndex = -1;
        currentVidItemPosition = intent.getIntExtra("index", 0);
        mLocalVideoPath = intent.getStringExtra("local_video_path");

        // 数据整理
        current = 1;
        // Runs before the null check and returns by itself when courseVideo is null. It rebuilds
        // the adapter with the old buyStatus, which setBuyState below replaces.
        initSections();
        if (courseVideo == null) {
            return;
        }
        boolean pdf = courseVideo.sectionInfo.pdfData == null || courseVideo.sectionInfo.pdfData.isEmpty();
        boolean ahead = courseVideo.sectionInfo.aheadData == null || courseVideo.sectionInfo.aheadData.isEmpty();
        boolean consolidate = courseVideo.sectionInfo.consolidateData == null || courseVideo.sectionInfo.consolidateData.isEmpty();
        binding.ivFile.setVisibility(pdf && ahead && consolidate ? View.GONE : View.VISIBLE);

        courseId = courseVideo.sectionInfo.courseId;
        setTryStudyState(courseVideo.sectionInfo.buyStatus, courseVideo.sectionInfo.isTryStudy, courseVideo.sectionInfo.tryStudySecond);
        sectionAdapter.setBuyState(buyStatus);
        activityInfo = courseVideo.sectionInfo.activityInfo;
        // Loads the video for the new intent's section.
        getCourseOrientationSuccess(courseVideo.sectionInfo.size, 4);
    }

    public class TryLookListener implements CoursePlayerView.OnTryLookListener {
        @Override
        public void OnTryLookTime(long currentPosition) {
            // Only unbought trial sections with a positive trial length are checked. At or past
            // tryStudySecond × 1000 ms a playing video pauses and shows the trial end. Up to 5999
            // ms (5999 / 1000 = 5) the hint shows; after that it hides while playing. A 60 s trial
            // at 61000 ms pauses.
            if (buyStatus != 2 && isTryStudy == 1) {
                if (tryStudySecond != 0 && tryStudySecond > 0 && currentPosition >= tryStudySecond * 1000) {
                    if (((LayoutCoursePlayBinding)binding).videoView.isPlaying()) {
                        ((LayoutCoursePlayBinding)binding).videoView.pause();
                        ((LayoutCoursePlayBinding)binding).videoView.showComplete(false, true, false);
                    }
                } else if (tryStudySecond != 0 && tryStudySecond > 0) {
                    if (currentPosition / 1000 <= 5) {
                        ((LayoutCoursePlayBinding)binding).videoView.showTryLearnHint(tryStudySecond);
                    } else {
                        if (((LayoutCoursePlayBinding)binding).videoView.isPlaying()) {
                            ((LayoutCoursePlayBinding)binding).videoView.gsonTryLearnHintView();
                        }
                    }
                }
            }
        }
    }

    public class onPauseListener implements CoursePlayerView.OnPauseListener {
        @Override
        public void onPause() {
            // Reports only if the view still reports playing when the callback arrives.
            if (binding.videoView.isPlaying()) {
                pauseReporting();
            }
        }
    }


    private void onFullScreenClick(boolean from) {
        // When videoPortrait is false the activity rotates, with from true requesting reverse
        // landscape. When it is true, the screen stays portrait and the player fills the parent
        // with bars hidden.
        if (!videoPortrait) {
            if (from) {
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.videoView.getLayoutParams();
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    // 未购买且可试学时显示试学提示
    private void showSubscript() {
        // Bought users and non-trial sections are left unchanged. A trial length of 0 hides the
        // hint.
        if (buyStatus != 2 && isTryStudy == 1) {
            if (tryStudySecond > 0) {
                ((LayoutCoursePlayBinding)binding).videoView.showTryLearnHint(tryStudySecond);
            } else {
                ((LayoutCoursePlayBinding)binding).videoView.gsonTryLearnHintView();
            }
        }
    }

    private void onInfo(InfoBean infoBean) {

    }

    private void pauseReporting() {
        // Updates the trial hint, then sends the pause report for bought users.
        showSubscript();
        videoPause();
    }

    private void onPlayStateSwitch(int playerState) {

    }

    private void onChangeSmallScreen() {
        changeToSmallScreen();
    }

    private void onSeekComplete() {

    }

    private void onStopped() {

    }

    /**
     * Forwards the player's return to small mode so the bars and the 16:9 height are restored.
     */
    public static class MyChangeSmallScreenListener implements CoursePlayerView.OnChangeSmallScreen {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyChangeSmallScreenListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangeSmall() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onChangeSmallScreen();
            }
        }
    }

    /**
     * Forwards the full-screen button with its direction flag.
     */
    public static class MyFullscreenClickListener implements CoursePlayerView.OnFullscreenClick {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyFullscreenClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFullscreenClick(boolean from) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onFullScreenClick(from);
            }
        }
    }

    public static class MyDownloadClickListener implements ControlView.OnDownloadListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyDownloadClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onDownload() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onDownload();
            }
        }
    }

    /**
     * Next button goes straight to playNextVideo.
     */
    public static class MyNextClickListener implements ControlView.OnNextClickListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyNextClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onNextClick() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.playNextVideo();
            }
        }
    }

    public static class MySectionClickListener implements ControlView.OnSectionClickListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MySectionClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void sectionClick() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onSectionClick();
            }
        }
    }

    /**
     * Track choices close the dialog. Speed choices leave it open and mark the speed in the view,
     * and the autoplay switch is persisted.
     */
    public static class MyTrackChangeListener implements TrackView.OnTrackChangeListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyTrackChangeListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void isPlayContinuously(boolean select) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.storageAutoContinuePlay(select);
            }
        }

        @Override
        public void onTrackChange(TrackView.Track track) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.binding.videoView.selectTrack(track.definition, track.index);
                if (coursePlayActivity.trackDialog != null) {
                    coursePlayActivity.trackDialog.dismiss();
                }
            }
        }

        @Override
        public void onSpeedClick(SpeedValue speedValue) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.trackView.setSpeed(speedValue);
                coursePlayActivity.binding.videoView.changeSpeed(speedValue);
            }
        }
    }

    public static class MyTrackClickListener implements ControlView.OnTrackClickListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyTrackClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onTrackClick();
            }
        }
    }

    public static class MySpeedClickListener implements ControlView.OnSpeedClickListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MySpeedClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onSpeedClick();
            }
        }
    }

    /**
     * Acts only when all three hold: small mode, URL play type and a non-empty mLocalVideoPath.
     */
    private static class MyOrientationChangeListener implements CoursePlayerView.OnOrientationChangeListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyOrientationChangeListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            // 播放本地视频时切回小屏则退出页面
            if (coursePlayActivity != null && currentMode == AliyunScreenMode.Small
                    && GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL
                    && !TextUtils.isEmpty(coursePlayActivity.mLocalVideoPath)) {
                coursePlayActivity.finish();
            }
        }
    }

    private static class MyOnInfoListener implements IPlayer.OnInfoListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyOnInfoListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onInfo(infoBean);
            }
        }
    }

    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyOnErrorListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onError(errorInfo);
            }
        }
    }

    /**
     * Applies the value to the window and passes it to the player view.
     */
    private static class MyOnScreenBrightnessListener implements CoursePlayerView.OnScreenBrightnessListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyOnScreenBrightnessListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.setWindowBrightness(brightness);
                coursePlayActivity.binding.videoView.setScreenBrightness(brightness);
            }
        }
    }

    private static class MyOnFinishListener implements AliyunVodPlayerView.OnFinishListener {
        WeakReference<CoursePlayActivity> weakReference;

        public MyOnFinishListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinishClick() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.finish();
            }
        }
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<CoursePlayActivity> weakReference;

        MySeekStartListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekStart(int position) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
        }
    }

    private static class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        WeakReference<CoursePlayActivity> weakReference;

        MySeekCompleteListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekComplete() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onSeekComplete();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<CoursePlayActivity> weakReference;

        MyPlayStateBtnClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onPlayStateSwitch(playerState);
            }
        }
    }

    private static class MyStoppedListener implements OnStoppedListener {
        private final WeakReference<CoursePlayActivity> activityWeakReference;

        public MyStoppedListener(CoursePlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStop() {
            CoursePlayActivity coursePlayActivity = activityWeakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onStopped();
            }
        }
    }

    /**
     * Mirrors the COMPLETED event: an unbought trial section shows the trial end, and every other
     * case runs onCompletion.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private final WeakReference<CoursePlayActivity> activityWeakReference;

        public MyCompletionListener(CoursePlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            CoursePlayActivity coursePlayActivity = activityWeakReference.get();
            if (coursePlayActivity != null) {
                if (coursePlayActivity.buyStatus != 2 && coursePlayActivity.isTryStudy == 1) {
                    ((LayoutCoursePlayBinding) coursePlayActivity.binding).videoView.showComplete(false, true, false);
                } else {
                    coursePlayActivity.onCompletion();
                }
            }
        }
    }

    private static class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyNetConnectedListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onNetUnConnected();
            }
        }
    }

    private static class MyOnTipsViewClickListener implements CoursePlayerView.OnTipsViewClickListener {
        private final WeakReference<CoursePlayActivity> weakReference;

        public MyOnTipsViewClickListener(CoursePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReplay() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onTipsViewReplayClick();
            }
        }

        /**
         * Next goes to playNextVideo, not onTipsViewNextClick, so the series course path is not
         * used here.
         */
        @Override
        public void onNext() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.playNextVideo();
            }
        }

        @Override
        public void onRetry() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onTipsViewRetryClick();
            }
        }

        @Override
        public void onPrev() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onTipsViewPrevClick();
            }
        }

        @Override
        public void registerNow() {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                // Status 4 only shows a toast, other unbought statuses go to goBuy, and status 2
                // shows an already-bought toast.
                if (coursePlayActivity.buyStatus != 2) {
                    if (coursePlayActivity.buyStatus == 4) {
                        coursePlayActivity.showToast("该课程为限定购买");
                        return;
                    }
                    coursePlayActivity.goBuy();
                } else if (coursePlayActivity.buyStatus == 2) {
                    coursePlayActivity.showToast("请勿重复购买");
                }
            }
        }

        @Override
        public void isPlayContinuously(boolean select) {
            CoursePlayActivity coursePlayActivity = weakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.storageAutoContinuePlay(select);
            }
        }
    }

    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private final WeakReference<CoursePlayActivity> activityWeakReference;

        public MyPrepareListener(CoursePlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            CoursePlayActivity coursePlayActivity = activityWeakReference.get();
            if (coursePlayActivity != null) {
                coursePlayActivity.onPrepared();
            }
        }
    }

    public class onCollectClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Acts only for unbought trial sections: action 1 when collectState is 0 and 2
            // otherwise. onCollectSuccess stores the result.
            if (buyStatus != 2 && isTryStudy == 1) {
                if (courseVideo.sectionInfo.collectState == 0) {
                    presenter.collect(1, courseId);
                } else {
                    presenter.collect(2, courseId);
                }
            }
        }
    }

    public class onGoBuyClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignored once bought. Status 4 shows a toast and still continues to goBuy.
            if (buyStatus != 2) {
                if (buyStatus == 4) {
                    showToast("该课程为限定购买");
                }
                goBuy();
            }
        }
    }
}
