/*
 * Shows the detail page for one course and drives every play, sign-up, buy, comment, collect and
 * share action on it. onCreate reads the ids from the launching intent, and each onResume asks the
 * presenter to reload; results come back through the contract callbacks. Those callbacks fill a
 * fixed stack of widgets, which initView creates hidden, and show each one only for the course
 * types that use it: 1 and 2 get the timetable, comments and scroll-linked tabs, 3 gets its
 * included-course list, and 4 gets the group list and group bottom bar. courseInfoBean is the
 * state nearly every handler reads, and callbacks that arrive while it is null skip their
 * type-specific display. RxBus events and purchase results change its buyStatus, joinId and
 * collect fields in place and then refresh the affected widgets.
 */
package com.zenroza.zenroza.view.course.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.bean.course.CourseRatingInfoBean
import com.zenroza.zenroza.bean.course.CourseSectionBean
import com.zenroza.zenroza.bean.course.CourseValuation
import com.zenroza.zenroza.bean.course.CourseVideo
import com.zenroza.zenroza.bean.course.GroupCourseInfo
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.bean.rx.CollectType
import com.zenroza.zenroza.bean.rx.RefreshOrder
import com.zenroza.zenroza.bean.rx.RxJoinBean
import com.zenroza.zenroza.bean.rx.RxPaySuccessBean
import com.zenroza.zenroza.bean.share.ShareBean
import com.zenroza.zenroza.contract.course.CourseDetailActivityContract
import com.zenroza.zenroza.databinding.ActivityCourseDetailBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.dialog.course.NeedSignUpDialog
import com.zenroza.zenroza.dialog.course.PaySuccessDialog
import com.zenroza.zenroza.presenter.course.CourseDetailActivityPresenter
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.MathUtil
import com.zenroza.zenroza.view.course.pop.CourseCommentPop
import com.zenroza.zenroza.view.order.GroupOrderDetailActivity
import com.zenroza.zenroza.widget.course.BottomWidget
import com.zenroza.zenroza.widget.course.CommentWidget
import com.zenroza.zenroza.widget.course.CourseBaseWidget
import com.zenroza.zenroza.widget.course.CourseGroupInfoWidget
import com.zenroza.zenroza.widget.course.CourseInfoWidget
import com.zenroza.zenroza.widget.course.CourseRemarkWidget
import com.zenroza.zenroza.widget.course.CourseSeriesWidget
import com.zenroza.zenroza.widget.course.CourseTitleBarWidget
import com.zenroza.zenroza.widget.course.ExplainWidget
import com.zenroza.zenroza.widget.course.GroupCourseBottomWidget
import com.zenroza.zenroza.widget.course.GroupCourseWidget
import com.zenroza.zenroza.widget.course.GroupDiscountInfoWidget
import com.zenroza.zenroza.widget.course.RecommendCourseWidget
import com.zenroza.zenroza.widget.course.SeriesIncludeCourseWidget
import com.zenroza.zenroza.widget.course.TimeTableWidget
import ezy.ui.layout.LoadingLayout
import java.util.ArrayList

/**
 * Presenter and view binding come from StatusActivity through initPresenter and the binding
 * inflater. The base class shows its loading states on the LoadingLayout returned by
 * getMultiplesStatusView.
 */
class CourseDetailActivity : StatusActivity<CourseDetailActivityPresenter, ActivityCourseDetailBinding>(ActivityCourseDetailBinding::inflate),
    CourseDetailActivityContract.View {

    /**
     * setIsTry sets this to true when any section has isTryStudy == 1, and reads it there to
     * choose whether the bottom bar's try button is shown.
     */
    var yetTryStudy = false
    /**
     * Read from the "courseId" extra, or -1 when it is absent. Every presenter request uses it,
     * and RxBus pay and join events must carry the same id to affect this screen.
     */
    private var courseId = 0

    /**
     * Read from the "commentId" extra, or 0 when it is absent. It is passed through to every
     * comment list request, and a nonzero value makes getCourseValuationSuccess open the full
     * comment popup.
     */
    private var commentId = 0


    /**
     * Holds each widget in the order initView creates it. setStyle walks this list so the secret
     * theme reaches every widget.
     */
    private val widgets = mutableListOf<CourseBaseWidget>()
    /**
     * Set by checkNormalLivePlay just before it requests record info for that section.
     */
    private var sectionId = -1

    private var titleBarWidget: CourseTitleBarWidget? = null
    private var groupDiscountInfoWidget: GroupDiscountInfoWidget? = null
    private var groupCourseWidget: GroupCourseWidget? = null
    private var courseInfoWidget: CourseInfoWidget? = null
    private var courseSeriesWidget: CourseSeriesWidget? = null
    private var courseGroupInfoWidget: CourseGroupInfoWidget? = null
    private var timeTableWidget: TimeTableWidget? = null
    private var seriesIncludeCourseWidget: SeriesIncludeCourseWidget? = null
    private var courseRemarkWidget: CourseRemarkWidget? = null
    private var commentWidget: CommentWidget? = null
    private var explainWidget: ExplainWidget? = null
    private var recommendCourseWidget: RecommendCourseWidget? = null
    private var bottomWidget: BottomWidget? = null
    private var groupBottomWidget: GroupCourseBottomWidget? = null


    /**
     * Read from the "selectId" extra, or -1 when it is absent. getGroupCourseSuccess pre-selects
     * the group item with this id, but only if that item's status is 1.
     */
    private var selectId = -1
    /**
     * Set to true by normalScrollChangeListener just before it selects tab 0. If the tab callback
     * fires during that selectTab call, it skips its scrollTo, so a tab change caused by scrolling
     * does not jump the page. Both tab callbacks clear the flag after they run.
     */
    private var scrollviewFlag = false
    /**
     * Records the position of the last tab reported to onTabSelected.
     */
    private var tabIndex = -1

    // 共享分享弹窗布局
    private var sharePop: CommonShareDialog? = null


    // 课程评论弹窗
    private var courseCommentPop: CourseCommentPop? = null


    /**
     * Runs the discount countdown built in setDiscountInfo. setDiscountInfo cancels the old timer
     * before starting a new one, and onDestroy cancels whatever timer is left.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        private const val TAG = "CourseDetailActivity"


        /**
         * Puts the two extras that onCreate reads. selectId is not set here, so it falls back to
         * -1.
         */
        fun start(context: Context, courseId: Int, commentId: Int) {
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            bundle.putInt("commentId", commentId)
            App.launch(context, CourseDetailActivity::class.java, bundle)
        }
    }


    /**
     * Last list given to getCoursesRecommendSuccess. The group-course path shows whatever is
     * stored when its own data arrives, which is null if recommendations have not come back yet.
     */
    var recommendBeans: List<RecommendBean>? = null
    /**
     * Null until getCourseInfoSuccess stores it. RxBus handlers, purchase callbacks and collect
     * callbacks later change its buyStatus, joinId, collectStatus and collectNum directly.
     */
    private var courseInfoBean: CourseInfoBean? = null
    /**
     * Stored by getCourseSectionSuccess. trialWatch scans it for the first section that can be
     * tried.
     */
    private var courseSectionBeans: List<CourseSectionBean>? = null
    /**
     * Stored by getGroupCourseSuccess. groupScrollChangeListener checks its course list on every
     * scroll.
     */
    private var groupInfo: GroupCourseInfo? = null
    /**
     * Stored by getCourseValuationSuccess. writeComment reads its isComment flag to choose between
     * the comment popup and the rating screen.
     */
    private var courseValuation: CourseValuation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intents from start(), or from the listeners below, supply these extras. Defaults apply
        // when a launcher leaves one out.
        courseId = intent.getIntExtra("courseId", -1)
        commentId = intent.getIntExtra("commentId", 0)
        selectId = intent.getIntExtra("selectId", -1)
        // The subscriptions are registered once per activity instance, keyed by this activity, and
        // released together in onDestroy.
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. Coming back from an order, study or rating
        // screen therefore reloads the course and its buy status.
        presenter.initData(courseId, commentId)
    }


    /**
     * Gives the base class the layout in which it shows loading, empty and error states.
     */
    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.llLoading
    }

    private fun initObserver() {
        // A pay-success event for this course marks it as bought (buyStatus 2). setBuyStatus
        // refreshes the timetable and bottom bar to match.
        val paySubscribe = RxBus.getInstance()
            .doSubscribe(RxPaySuccessBean::class.java, { t: RxPaySuccessBean ->
                if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    return@doSubscribe
                }
                if (t.courseId == courseId) {
                    setBuyStatus(2)
                }
            }, { throwable: Throwable ->
                LogUtils.e("COURSE_DETAIL", throwable.toString())
            })
        // A join event for this course stores the group join id and sets buyStatus 3. The event is
        // dropped if course info has not loaded yet.
        val joinSubscribe = RxBus.getInstance()
            .doSubscribe<RxJoinBean>(RxJoinBean::class.java, { t ->
                if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    return@doSubscribe
                }
                if (t.courseId == courseId) {
                    if (courseInfoBean != null) {
                        courseInfoBean!!.joinId = t.joinId
                        setBuyStatus(3)
                    }
                }
            }, { throwable: Throwable ->
                LogUtils.e("COURSE_DETAIL", throwable.toString())
            })
        // Collect events are not filtered by course id. Each one goes through onCollectSuccess,
        // which flips the collect state of the loaded course.
        val collectSubscribe = RxBus.getInstance()
            .doSubscribe<CollectType>(CollectType::class.java, { t ->
                if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    return@doSubscribe
                }
                onCollectSuccess(t.type)
            }, { throwable: Throwable ->
                LogUtils.e("COURSE_DETAIL", throwable.toString())
            })
        val refreshOrderSubscribe = RxBus.getInstance()
            .doSubscribe(
                RefreshOrder::class.java, {
                    if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                        return@doSubscribe
                    }
                }, { throwable: Throwable ->
                    LogUtils.e("COURSE_DETAIL", throwable.toString())
                })
        // Registering all four under the same key lets onDestroy drop them with one
        // unSubscribe(this) call.
        RxBus.getInstance().addSubscription(this, paySubscribe)
        RxBus.getInstance().addSubscription(this, joinSubscribe)
        RxBus.getInstance().addSubscription(this, collectSubscribe)
        RxBus.getInstance().addSubscription(this, refreshOrderSubscribe)
    }


    /**
     * Attached to binding.root rather than the scrolling llContainer, as are both bottom bars. It
     * stays hidden until showView fills it.
     */
    private fun addCourseTitleBarWidget() {
        val titleBarWidget = CourseTitleBarWidget(context)
        titleBarWidget.attachTo(binding.root)
        titleBarWidget.hide()
        widgets.add(titleBarWidget)
        this.titleBarWidget = titleBarWidget
    }

    /**
     * Shown only for type 4 courses, by showView. groupScrollChangeListener compares the scroll
     * position with its bottom edge.
     */
    private fun addGroupDiscountInfoWidget() {
        val groupDiscountInfoWidget = GroupDiscountInfoWidget(context)
        groupDiscountInfoWidget.attachTo(binding.llContainer)
        groupDiscountInfoWidget.hide()
        widgets.add(groupDiscountInfoWidget)
        this.groupDiscountInfoWidget = groupDiscountInfoWidget
    }

    /**
     * Filled and shown only by getGroupCourseSuccess. groupBottomClickListener reads the selected
     * course ids from it.
     */
    private fun addGroupCourseWidget() {
        val groupCourseWidget = GroupCourseWidget(context)
        groupCourseWidget.attachTo(binding.llContainer)
        groupCourseWidget.hide()
        widgets.add(groupCourseWidget)
        this.groupCourseWidget = groupCourseWidget
    }

    /**
     * Filled and shown by showView for course types 1, 2 and 3.
     */
    private fun addCourseInfoWidget() {
        val courseInfoWidget = CourseInfoWidget(context)
        courseInfoWidget.attachTo(binding.llContainer)
        courseInfoWidget.hide()
        widgets.add(courseInfoWidget)
        this.courseInfoWidget = courseInfoWidget
    }

    /**
     * The listener is set before attaching. A tapped series course opens another instance of this
     * activity.
     */
    private fun addCourseSeriesWidget() {
        val courseSeriesWidget = CourseSeriesWidget(context)
        courseSeriesWidget.setListener(courseSeriesClickListener)
        courseSeriesWidget.attachTo(binding.llContainer)
        courseSeriesWidget.hide()
        widgets.add(courseSeriesWidget)
        this.courseSeriesWidget = courseSeriesWidget
    }

    /**
     * Shown by showView when the course has a group info object and has not been bought.
     */
    private fun addCourseGroupInfoWidget() {
        val courseGroupInfoWidget = CourseGroupInfoWidget(context)
        courseGroupInfoWidget.setListener(courseGroupClickListener)
        courseGroupInfoWidget.attachTo(binding.llContainer)
        courseGroupInfoWidget.hide()
        widgets.add(courseGroupInfoWidget)
        this.courseGroupInfoWidget = courseGroupInfoWidget
    }

    /**
     * Filled and shown by showView for every loaded course. Its y position marks where tab 0's
     * region begins.
     */
    private fun addCourseRemarkWidget() {
        val courseRemarkWidget = CourseRemarkWidget(context)
        courseRemarkWidget.attachTo(binding.llContainer)
        courseRemarkWidget.hide()
        widgets.add(courseRemarkWidget)
        this.courseRemarkWidget = courseRemarkWidget
    }

    /**
     * Shown for types 1 and 2 by getCourseSectionSuccess. Item taps go through watchCourse, which
     * checks purchase and viewing windows.
     */
    private fun addTimeTableWidget() {
        val timeTableWidget = TimeTableWidget(context)
        timeTableWidget.setListener(timeTableClickListener)
        timeTableWidget.attachTo(binding.llContainer)
        timeTableWidget.hide()
        widgets.add(timeTableWidget)
        this.timeTableWidget = timeTableWidget
    }

    /**
     * Shown for type 3 by getCourseSectionSuccess. Item taps open the tapped section's id as a new
     * course detail.
     */
    private fun addSeriesIncludeCourseWidget() {
        val seriesIncludeCourseWidget = SeriesIncludeCourseWidget(context)
        seriesIncludeCourseWidget.setListener(seriesIncludeClickListener)
        seriesIncludeCourseWidget.attachTo(binding.llContainer)
        seriesIncludeCourseWidget.hide()
        widgets.add(seriesIncludeCourseWidget)
        this.seriesIncludeCourseWidget = seriesIncludeCourseWidget
    }

    /**
     * Shown for types 1 and 2 by getCourseValuationSuccess. Its y position marks the start of the
     * comment tab region.
     */
    private fun addCommentWidget() {
        val commentWidget = CommentWidget(context)
        commentWidget.setListener(commentClickListener)
        commentWidget.attachTo(binding.llContainer)
        commentWidget.hide()
        widgets.add(commentWidget)
        this.commentWidget = commentWidget
    }

    /**
     * Filled and shown only by getCourseExplainSuccess, and only for types 1 and 2.
     */
    private fun addExplainWidget() {
        val explainWidget = ExplainWidget(context)
        explainWidget.attachTo(binding.llContainer)
        explainWidget.hide()
        widgets.add(explainWidget)
        this.explainWidget = explainWidget
    }

    /**
     * Shown by getCoursesRecommendSuccess for types 1 and 2, and by getGroupCourseSuccess for type
     * 4.
     */
    private fun addRecommendWidget() {
        val recommendCourseWidget = RecommendCourseWidget(context)
        recommendCourseWidget.setListener(recommendClickListener)
        recommendCourseWidget.attachTo(binding.llContainer)
        recommendCourseWidget.hide()
        widgets.add(recommendCourseWidget)
        this.recommendCourseWidget = recommendCourseWidget
    }

    /**
     * Bottom bar for types 1, 2 and 3. setBottomButtons and setBuyStatus redraw it from
     * courseInfoBean.
     */
    private fun addBottomWidget() {
        val bottomWidget = BottomWidget(context)
        bottomWidget.setListener(bottomClickListener)
        bottomWidget.attachTo(binding.root)
        bottomWidget.hide()
        widgets.add(bottomWidget)
        this.bottomWidget = bottomWidget
    }

    /**
     * Bottom bar for type 4, shown by setBottomButtons. Its buy button is enabled through
     * setBuyState.
     */
    private fun addGroupBottomWidget() {
        val groupCourseBottomWidget = GroupCourseBottomWidget(context)
        groupCourseBottomWidget.setListener(groupBottomClickListener)
        groupCourseBottomWidget.attachTo(binding.root)
        groupCourseBottomWidget.hide()
        widgets.add(groupCourseBottomWidget)
        this.groupBottomWidget = groupCourseBottomWidget
    }

    /**
     * Every widget is created hidden, and the presenter callbacks show the relevant ones. The call
     * order here is the order in which widgets are attached to llContainer, so reordering these
     * calls reorders the page.
     */
    override fun initView() {
        addCourseTitleBarWidget()
        addGroupDiscountInfoWidget()
        addGroupCourseWidget()
        addCourseInfoWidget()
        addSeriesIncludeCourseWidget()
        addCourseSeriesWidget()
        addCourseGroupInfoWidget()
        addCourseRemarkWidget()
        addTimeTableWidget()
        addCommentWidget()
        addExplainWidget()
        addRecommendWidget()
        addBottomWidget()
        addGroupBottomWidget()
    }

    /**
     * 设置状态栏主题状态
     *
     * @param isSecret 是否是 密课 主题
     */
    private fun setStyle(isSecret: Boolean) {
        // Dark status bar icons for the normal theme, light icons for the secret theme. Each
        // widget in `widgets` also gets the flag, and the page backgrounds switch between
        // white/grey and black.
        val windowInsetsController = WindowCompat.getInsetsController(
            window, binding.getRoot()
        )
        windowInsetsController.isAppearanceLightStatusBars = !isSecret
        for (i in widgets.indices) {
            widgets[i].setSecret(isSecret)
        }
        if (!isSecret) {
            binding.llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.scrollView.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_f6f7f9)
            )
        } else {
            binding.llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            binding.scrollView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * 检查录播课程播放条件
     *
     * @param sectionBean 当前视频章节信息
     * @param position    当前视频章节位置
     */
    private fun checkRecordPlay(sectionBean: CourseSectionBean, position: Int) {
        // When isPlayback is 1, the section's viewing window is enforced; any other value plays at
        // once with no window check. Times are compared in seconds, and a bound of 0 means that
        // side is open. For example, with start 1000, end 2000 and now 2500, the "past viewing
        // period" toast is shown and no video is requested.
        if (sectionBean.isPlayback == 1) {
            // Converted to seconds to match the units of viewStartTime and viewEndTime as compared
            // below.
            val currentTimeMillis = System.currentTimeMillis() / 1000
            if (sectionBean.viewStartTime != 0L && sectionBean.viewEndTime != 0L) {
                // 当前播放条件：开始时间 ~~~ 结束时间
                if (currentTimeMillis <= sectionBean.viewEndTime && currentTimeMillis >= sectionBean.viewStartTime) {
                    presenter.getCourseVideo(sectionBean.id, position)
                } else if (currentTimeMillis < sectionBean.viewStartTime) {
                    showToast("对不起，暂未到观看时间")
                } else if (currentTimeMillis > sectionBean.viewEndTime) {
                    showToast("对不起，当前已过观看时效")
                }
            } else if (sectionBean.viewStartTime != 0L) {
                // 当前播放条件：开始时间 ~~
                if (currentTimeMillis >= sectionBean.viewStartTime) {
                    presenter.getCourseVideo(sectionBean.id, position)
                } else {
                    showToast("对不起，暂未到观看时间")
                }
            } else if (sectionBean.viewEndTime != 0L) {
                // 当前播放条件：~~~ 结束时间
                if (currentTimeMillis <= sectionBean.viewEndTime) {
                    presenter.getCourseVideo(sectionBean.id, position)
                } else {
                    showToast("对不起，当前已过观看时效")
                }
            } else {
                // 无观看时间限制 可进行播放
                presenter.getCourseVideo(sectionBean.id, position)
            }
        } else {
            presenter.getCourseVideo(sectionBean.id, position)
        }
    }

    /**
     * 检查直播课程播放条件
     *
     * @param sectionBean 当前章节信息
     */
    private fun checkLivePlay(sectionBean: CourseSectionBean) {
        // needPay is true for a real live course (isFake 0) that is not bought. For a fake live
        // course it is true only if the course is not bought and the viewer is not its uploader. A
        // real live course whose owner is the viewer is refused before payment is considered. When
        // payment is needed, buyStatus 3 gets a toast, 0 gets the sign-up dialog, and any other
        // value does nothing. Example: isFake 1, buyStatus 0, viewer is the uploader gives needPay
        // false, so checkFakeLivePlay runs.
        if (courseInfoBean != null) {
            var needPay: Boolean
            needPay = if (courseInfoBean!!.isFake == 0) { // 真实直播课程
                courseInfoBean!!.buyStatus != 2
            } else { // 伪直播课程 - 非当前用户上传 则需要收费观看
                courseInfoBean!!.buyStatus != 2 && UserManager.getUserId() != courseInfoBean!!.userId
            }
            if (courseInfoBean!!.isFake == 0 && UserManager.getUserId() == courseInfoBean!!.userId) { // 真直播课程 且当前视频为用户上传视频
                showToast("您不能观看自己的直播课，请在网页端进行直播")
            } else {
                if (needPay) { // 需要支付
                    if (courseInfoBean!!.buyStatus == 3) {
                        showToast("您已参与拼团,请在拼团成功后进行查看")
                    } else {
                        if (courseInfoBean!!.buyStatus == 0) {
                            showSignupPop()
                        }
                    }
                } else { // 无需支付 可直接观看
                    if (courseInfoBean!!.isFake == 1) {
                        // 伪直播调用播放详情接口
                        checkFakeLivePlay(sectionBean)
                    } else {
                        // 真实直播课程
                        checkNormalLivePlay(sectionBean)
                    }
                }
            }
        }
    }

    /**
     * Type 2 courses play if the section is a try-study section or the viewer owns the course.
     * Otherwise buyStatus decides: 0 opens sign-up, 2 plays, 3 shows the group toast, and any
     * other value does nothing. Type 1 goes through checkLivePlay, and other types are ignored.
     */
    private fun watchCourse(sectionBean: CourseSectionBean, position: Int) {
        if (courseInfoBean != null) {
            if (courseInfoBean!!.type == 2) {
                if (sectionBean.isTryStudy == 1 || UserManager.getUserId() == courseInfoBean!!.userId) {
                    checkRecordPlay(sectionBean, position)
                } else {
                    when (courseInfoBean!!.buyStatus) {
                        0 ->  // 报名
                            showSignupPop()

                        2 ->  // 直接播放视频
                            checkRecordPlay(sectionBean, position)

                        3 ->  // 拼团
                            showToast("您已参与拼团,请在拼团成功后进行查看")
                    }
                }
            } else if (courseInfoBean!!.type == 1) {
                checkLivePlay(sectionBean)
            }
        }
    }

    /**
     * 检查直播课程播放条件
     *
     * @param sectionBean 当前视频章节信息
     */
    private fun checkNormalLivePlay(sectionBean: CourseSectionBean) {
        // status 1 is treated as ended, 2 as live and 0 as not started, per the inline comments.
        // Only an ended section with playback enabled and inside its viewing window requests
        // record info. That result then lands in getRecordInfoSuccess.
        sectionId = sectionBean.id
        if (sectionBean.status == 1) { // 直播已结束
            if (sectionBean.isPlayback == 1) { // 支持回放
                val currentTimeMillis = System.currentTimeMillis() / 1000
                if (sectionBean.viewStartTime != 0L && sectionBean.viewEndTime != 0L) {
                    if (currentTimeMillis <= sectionBean.viewEndTime && currentTimeMillis >= sectionBean.viewStartTime) {
                        // 当前播放条件：开始时间 ~~~ 结束时间
                        presenter.getRecordInfo(sectionId)
                    } else if (currentTimeMillis < sectionBean.viewStartTime) {
                        showToast("回放未开始")
                    } else if (currentTimeMillis > sectionBean.viewEndTime) {
                        showToast("回放已结束")
                    }
                } else if (sectionBean.viewStartTime != 0L) {
                    // 当前播放条件：开始时间 ~~
                    if (currentTimeMillis >= sectionBean.viewStartTime) {
                        presenter.getRecordInfo(sectionId)
                    } else {
                        showToast("回放未开始")
                    }
                } else if (sectionBean.viewEndTime != 0L) {
                    // 当前播放条件：~~~ 结束时间
                    if (currentTimeMillis <= sectionBean.viewEndTime) {
                        presenter.getRecordInfo(sectionId)
                    } else {
                        showToast("回放已结束")
                    }
                } else {
                    // 直接播放回放
                    presenter.getRecordInfo(sectionId)
                }
            } else {
                showToast("直播已结束")
            }
        } else if (sectionBean.status == 2) { // 直播中
            showToast("直播课暂不支持观看~")
        } else if (sectionBean.status == 0) { // 直播未开始
            showToast("直播未开始")
        }
    }

    /**
     * 检查伪直播课程播放条件
     *
     * @param sectionBean 当前视频章节信息
     */
    private fun checkFakeLivePlay(sectionBean: CourseSectionBean) {
        // Follows the same window rules as checkNormalLivePlay, except that a live section (status
        // 2) opens FakeLivePlayActivity with the section id. sectionId is not updated on this
        // path.
        if (sectionBean.status == 1) { // 直播已结束
            if (sectionBean.isPlayback == 1) { // 支持回放
                val currentTimeMillis = System.currentTimeMillis() / 1000
                if (sectionBean.viewStartTime != 0L && sectionBean.viewEndTime != 0L) {
                    if (currentTimeMillis <= sectionBean.viewEndTime && currentTimeMillis >= sectionBean.viewStartTime) {
                        // 当前播放条件：开始时间 ~~~ 结束时间
                        presenter.getRecordInfo(sectionBean.id)
                    } else if (currentTimeMillis > sectionBean.viewEndTime) {
                        showToast("回放已结束")
                    } else if (currentTimeMillis < sectionBean.viewStartTime) {
                        showToast("回放未开始")
                    }
                } else if (sectionBean.viewStartTime != 0L) {
                    // 当前播放条件：开始时间 ~~
                    if (currentTimeMillis >= sectionBean.viewStartTime) {
                        presenter.getRecordInfo(sectionBean.id)
                    } else {
                        showToast("回放未开始")
                    }
                } else if (sectionBean.viewEndTime != 0L) {
                    // 当前播放条件：~~~ 结束时间
                    if (currentTimeMillis <= sectionBean.viewEndTime) {
                        presenter.getRecordInfo(sectionBean.id)
                    } else {
                        showToast("回放已结束")
                    }
                } else {
                    // 直接播放回放
                    presenter.getRecordInfo(sectionBean.id)
                }
            } else {
                showToast("直播已结束")
            }
        } else if (sectionBean.status == 2) { // 直播中
            val bundle = Bundle()
            bundle.putInt("id", sectionBean.id)
            App.launch(context, FakeLivePlayActivity::class.java, bundle)
        } else if (sectionBean.status == 0) { // 直播未开始
            showToast("直播未开始")
        }
    }

    /**
     * 去报名
     */
    private fun onSignUpClick() {
        // Does nothing unless buyStatus is 0. If an activity exists and the course is not type 1,
        // a zero activity price places a free order tagged with the activity id, and any other
        // price goes to continuePay. Without that case, a zero course price places a plain free
        // order, and any other price goes to continueDirectBuy.
        if (courseInfoBean != null) {
            if (courseInfoBean!!.buyStatus != 0) return
            if (courseInfoBean!!.activityInfo != null && courseInfoBean!!.type != 1) {
                if (MathUtil.isPriceZero(courseInfoBean!!.activityInfo.price)) {
                    presenter.order(courseId, "0.00", 1, courseInfoBean!!.activityInfo.id, 0)
                } else {
                    continuePay()
                }
            } else {
                if (MathUtil.isPriceZero(courseInfoBean!!.price)) {
                    presenter.order(courseId, "0.00", 0, null, 0)
                } else {
                    continueDirectBuy()
                }
            }
        }
    }

    /**
     * 是否报名
     */
    private fun showSignupPop() {
        // Confirmation dialog. OK runs onSignUpClick, which checks again that buyStatus is still
        // 0.
        val dialog = NeedSignUpDialog(context)
        dialog.setListener(object : NeedSignUpDialog.OnEventListener {
            override fun onOkListener() {
                onSignUpClick()
            }
        })
        dialog.show()
    }

    /**
     * Types 1 and 2 continue below. Type 3 opens the series rating screen instead, and any other
     * type does nothing. A user whose isComment flag is already 1 gets the comment list popup,
     * while others are sent to CourseRatingActivity through activityLauncher.
     */
    private fun writeComment() {
        if (courseInfoBean?.type != 1 && courseInfoBean?.type != 2) {
            if (courseInfoBean?.type == 3) {
                val bundle = Bundle()
                bundle.putInt("courseId", courseId)
                App.launch(context, SeriesCourseRatingActivity::class.java, bundle)
            }
            return
        }
        if (courseValuation != null && courseValuation!!.isComment == 1) {
            val pop = CourseCommentPop(context)
            pop.setListener(object : CourseCommentPop.CourseCommentListener {
                override fun onLoadMore(page: Int, pageSize: Int) {
                    presenter.getCourseCommentPopList(courseId, page, pageSize, commentId)
                }

                override fun onPraiseClick(alikeStatus: Int, commentId: Int) {
                    presenter.likePopComment(alikeStatus, commentId)
                }

                override fun onHeaderClick(userId: Int) {
                }
            })
            // isDestroyOnDismiss(true) means a dismissed popup is not reused. onAlikePopSuccess
            // therefore checks isShow before touching courseCommentPop.
            XPopup.Builder(context)
                .hasStatusBar(true)
                .moveUpToKeyboard(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show()
            // 初始化评论列表信息
            presenter.getCourseCommentPopList(courseId, 1, pop.pageSize, commentId)
            // Kept so that getCourseCommentPopSuccess and onAlikePopSuccess can reach the popup
            // that is currently open.
            courseCommentPop = pop
            return
        }
        // Passes the title, cover image and id to the rating screen as a serializable
        // CourseRatingInfoBean.
        if (courseInfoBean != null) {
            val bundle = Bundle()
            val courseRatingInfo = CourseRatingInfoBean()
            courseRatingInfo.courseTitle = courseInfoBean!!.title
            courseRatingInfo.thumbImage = courseInfoBean!!.thumbImage
            courseRatingInfo.courseId = courseInfoBean!!.id
            bundle.putSerializable("courseInfo", courseRatingInfo)
            val intent = Intent(context, CourseRatingActivity::class.java)
            intent.putExtras(bundle)
            activityLauncher.launch(intent)
        }
    }

    /**
     * Registered during field initialization, which comes before the activity is started, as the
     * Activity Result API requires. On RESULT_OK it reloads the first page of three comments, so a
     * newly posted rating appears in the inline list.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // 评价成功
                presenter.getCourseCommentList(courseId, 1, 3, commentId)
            }
        }

    /**
     * The dialog is built once, on the first share, and then reused. Each platform button asks the
     * presenter to share using the platform numbers that shareOutsideSuccess later maps (1 WeChat,
     * 2 QQ, 3 WeChat moments, 4 QZone, 5 Weibo). Copy link requests a URL, which
     * getShareUrlSuccess puts on the clipboard.
     */
    private fun share() {
        if (sharePop == null) {
            val shareBeanList = listOf<ShareBean>(
                ShareBean.ShareType.SHARE_WECHAT.shareBean,
                ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                ShareBean.ShareType.SHARE_QQ.shareBean,
                ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                ShareBean.ShareType.SHARE_LINK.shareBean,
                ShareBean.ShareType.SHARE_REPORT.shareBean,
            )
            // context is cast to Activity for the dialog. The 1, 1 arguments are passed through
            // unchanged.
            sharePop = CommonShareDialog(
                context as Activity,
                UserManager.getUserId(),
                courseId,
                1,
                1,
                ArrayList(shareBeanList)
            )
            sharePop!!.setShareListener(object : CommonShareDialog.SimpleShareListener() {
                override fun shareToQq(clickViewId: Int) {
                    presenter.shareOutSide(3, 2, courseId)
                }

                override fun shareToSinaWeibo(clickViewId: Int) {
                    presenter.shareOutSide(3, 5, courseId)
                }

                override fun shareToWechatCircle(clickViewId: Int) {
                    presenter.shareOutSide(3, 3, courseId)
                }

                override fun shareToQqZone(clickViewId: Int) {
                    presenter.shareOutSide(3, 4, courseId)
                }

                override fun shareToWechat(clickViewId: Int) {
                    presenter.shareOutSide(3, 1, courseId)
                }

                override fun onCopyLink(clickViewId: Int) {
                    presenter.getShareUrl(3, courseId)
                }
            })
        }
        if (sharePop != null) {
            sharePop!!.show()
        }
    }


    /**
     * Section taps go through watchCourse, which applies the type, purchase, owner and time-window
     * checks.
     */
    private val timeTableClickListener = object : TimeTableWidget.OnClickListener {
        override fun onItemClick(position: Int, sectionBean: CourseSectionBean) {
            watchCourse(sectionBean, position)
        }
    }

    /**
     * Handles the like button and "see all" on the inline comment list. Avatar taps have no
     * action.
     */
    private val commentClickListener = object : CommentWidget.OnClickListener {
        override fun onSeeAllComment() {
            seeAllComment()
        }

        override fun onCommentPraise(comment: CourseValuation.CourseComment) {
            val alikeStatus = comment.alikeStatus
            // Sends 1 when the comment is not yet liked (alikeStatus 0), otherwise 2.
            // onAlikeSuccess treats 1 as liked and any other value as unliked.
            presenter.likeComment(if (alikeStatus == 0) 1 else 2, comment)
        }

        override fun onAvatarClick(userId: Int) {
        }
    }

    /**
     * 试听看
     */
    private fun trialWatch() {
        // 试听只针对录播课程
        if (courseInfoBean == null || courseInfoBean!!.type != 2) return
        // Picks the first section with isTryStudy == 1 and its index. For flags [0, 1, 1] it plays
        // index 1. If no section matches, nothing happens.
        var sectionBean: CourseSectionBean? = null
        var position = 0
        if (courseSectionBeans != null && !courseSectionBeans!!.isEmpty()) {
            for (i in courseSectionBeans!!.indices) {
                if (courseSectionBeans!![i].isTryStudy == 1) {
                    sectionBean = courseSectionBeans!![i]
                    position = i
                    break
                }
            }
            if (sectionBean != null) {
                checkRecordPlay(sectionBean, position)
            }
        }
    }

    /**
     * Sends 1 to collect when collectStatus is 0, otherwise 2 to uncollect. onCollectSuccess
     * applies the result to the count.
     */
    private fun onCollect() {
        // 收藏
        if (courseInfoBean != null) {
            if (courseInfoBean!!.collectStatus == 0) {
                presenter.collect(1, courseId)
            } else {
                presenter.collect(2, courseId)
            }
        }
    }

    /**
     * Opens the paged comment popup unconditionally and loads page 1 right away. Later pages come
     * through onLoadMore, using the popup's own page size.
     */
    private fun seeAllComment() {
        // 更多评论
        val pop = CourseCommentPop(context)
        pop.setListener(object : CourseCommentPop.CourseCommentListener {
            override fun onLoadMore(page: Int, pageSize: Int) {
                presenter.getCourseCommentPopList(courseId, page, pageSize, commentId)
            }

            override fun onPraiseClick(alikeStatus: Int, commentId: Int) {
                presenter.likePopComment(alikeStatus, commentId)
            }

            override fun onHeaderClick(userId: Int) {
            }
        })
        XPopup.Builder(context)
            .hasStatusBar(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
        presenter.getCourseCommentPopList(courseId, 1, pop.pageSize, commentId)
        courseCommentPop = pop
    }

    /**
     * Tab 0 covers everything above the remark widget, tab 1 runs up to the timetable, tab 2 up to
     * the comments, and tab 3 covers the comments and below. Example: remark y 600, timetable y
     * 1200, comment y 2000 and scrollY 1500 selects tab 2. A widget that is null counts as y 0.
     */
    private val normalScrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        scrollviewFlag = true
        if (scrollY < (courseRemarkWidget?.y ?: 0.0f)) {
            titleBarWidget?.selectTab(0)
        } else if (scrollY < (timeTableWidget?.y ?: 0.0f)) {
            titleBarWidget?.selectTab(1)
            scrollviewFlag = false
        } else if (scrollY < (commentWidget?.y ?: 0.0f)) {
            titleBarWidget?.selectTab(2)
            scrollviewFlag = false
        } else if (scrollY >= (commentWidget?.y ?: 0.0f)) {
            titleBarWidget?.selectTab(3)
            scrollviewFlag = false
        }
    }

    /**
     * The banner colour is reset on every scroll. Visibility changes only when at least one group
     * item can be bought (status 1): the banner appears once scrollY passes the discount widget's
     * bottom edge and hides again above it. The visibility checks avoid setting the same value
     * twice.
     */
    private val groupScrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        binding.rtvDiscountInfo.setBackgroundColor(
            ContextCompat.getColor(
                context, R.color.color_14fb7139
            )
        )
        if (getState(groupInfo?.courseList)) {
            // 可以拼团
            if (scrollY > (groupDiscountInfoWidget?.bottom ?: 0)) {
                if (binding.rtvDiscountInfo.visibility != View.VISIBLE) {
                    binding.rtvDiscountInfo.visibility = View.VISIBLE
                }
            } else {
                if (binding.rtvDiscountInfo.visibility != View.GONE) {
                    binding.rtvDiscountInfo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A tab tap scrolls the page so that the matching widget's top is at y. Tab 3 has no branch
     * and leaves the page where it is. The scroll is skipped when scrollviewFlag shows that the
     * tab change came from scrolling.
     */
    private val titleBarClickListener = object : CourseTitleBarWidget.OnClickListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            LogUtils.e("TAB SELECT", tab.position.toString() + "TAB选中了")
            tabIndex = tab.position
            if (!scrollviewFlag) {
                when (tab.position) {
                    0 -> if (courseRemarkWidget != null) {
                        val height = courseRemarkWidget!!.y.toInt()
                        binding.scrollView.scrollTo(0, height)
                    }

                    1 -> if (timeTableWidget != null) {
                        val height = timeTableWidget!!.y.toInt()
                        binding.scrollView.scrollTo(0, height)
                    }

                    2 -> if (commentWidget != null) {
                        val height = commentWidget!!.y.toInt()
                        binding.scrollView.scrollTo(0, height)
                    }
                }
            }
            scrollviewFlag = false
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // Reselecting a tab scrolls to its widget again, so a tap still jumps back after the user
        // has scrolled within that tab's region.
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (!scrollviewFlag) {
                when (tab.position) {
                    0 -> if (courseRemarkWidget != null) {
                        val height = courseRemarkWidget!!.y.toInt()
                        binding.scrollView.scrollTo(0, height)
                    }

                    1 -> if (timeTableWidget != null) {
                        val height = timeTableWidget!!.y.toInt()
                        binding.scrollView.scrollTo(0, height)
                    }

                    2 -> if (commentWidget != null) {
                        val height = commentWidget!!.y.toInt()
                        binding.scrollView.scrollTo(0, height)
                    }
                }
            }
            scrollviewFlag = false
        }

        override fun onShareClick() {
            share()
        }

        override fun onBackClick() {
            finish()
        }
    }

    /**
     * Opens the tapped series course in a new instance of this screen. The lambda parameter
     * courseId shadows the field.
     */
    private val courseSeriesClickListener = object : CourseSeriesWidget.OnClickListener {
        override fun onItemClick(courseId: Int) {
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            App.launch(context, CourseDetailActivity::class.java, bundle)
        }
    }

    /**
     * The included section's id is passed as the new screen's courseId.
     */
    private val seriesIncludeClickListener = object : SeriesIncludeCourseWidget.OnClickListener {
        override fun onItemClick(sectionBean: CourseSectionBean) {
            val bundle = Bundle()
            bundle.putInt("courseId", sectionBean.id)
            App.launch(context, CourseDetailActivity::class.java, bundle)
        }
    }

    /**
     * joinId becomes the new screen's courseId, and selectId lets that screen pre-select the
     * matching group item.
     */
    private val courseGroupClickListener = object : CourseGroupInfoWidget.OnClickListener {
        override fun onItemClick(joinId: Int, selectId: Int) {
            val bundle = Bundle()
            bundle.putInt("courseId", joinId)
            bundle.putInt("selectId", selectId)
            App.launch(context, CourseDetailActivity::class.java, bundle)
        }
    }

    /**
     * The widget returns the selected ids as one comma-separated string, and an empty string
     * aborts. One id ("12") opens CourseOrderActivity for that course. Two or more ("12,15") open
     * GroupCourseOrderActivity with this screen's courseId and the whole string.
     */
    private val groupBottomClickListener = object : GroupCourseBottomWidget.OnClickListener {
        override fun onBuyClick() {
            val widget = groupCourseWidget
            if (widget != null) {
                val selectCourseId = widget.getSelectCourseId()
                if (TextUtils.isEmpty(selectCourseId)) return
                val split = selectCourseId.split(",")
                when (split.size) {
                    1 -> {
                        val bundle = Bundle()
                        bundle.putInt("courseId", selectCourseId.toInt())
                        App.launch(widget.context, CourseOrderActivity::class.java, bundle)
                    }
                    in 2..Int.MAX_VALUE -> {
                        val bundle = Bundle()
                        bundle.putInt("courseId", courseId)
                        bundle.putString("selectedCourseId", selectCourseId)
                        App.launch(widget.context, GroupCourseOrderActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    private val teacherInfoClickListener = object {}


    /**
     * Maps each bottom bar button to its handler in this activity.
     */
    private val bottomClickListener = object : BottomWidget.OnClickListener {
        override fun onDirectBuy() {
            directBuy()
        }

        override fun onGroupBuy() {
            groupBuy()
        }

        override fun onTrialWatch() {
            trialWatch()
        }

        override fun onCollectClick() {
            onCollect()
        }

        override fun onWriteComment() {
            writeComment()
        }
    }

    /**
     * Opens the tapped recommendation as a new course detail.
     */
    private val recommendClickListener = object : RecommendCourseWidget.OnClickListener {
        override fun onItemClick(courseId: Int) {
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            App.launch(context, CourseDetailActivity::class.java, bundle)
        }
    }

    /**
     * A group activity with a zero price places a free order (third argument 1 with the activity
     * id, last argument 1). Otherwise CourseOrderActivity opens with from=1 and isActivity=1.
     */
    private fun groupBuy() {
        if (courseInfoBean != null) {
            if (courseInfoBean!!.activityInfo != null && MathUtil.isPriceZero(
                    courseInfoBean!!.activityInfo.price
                )

            ) {
                presenter.order(
                    courseId, "0.00", 1, courseInfoBean?.activityInfo?.id, 1
                )
            } else {
                val bundle = Bundle()
                bundle.putInt("courseId", courseId)
                bundle.putInt("from", 1)
                bundle.putInt("isActivity", 1)
                App.launch(context, CourseOrderActivity::class.java, bundle)
            }
        }
    }

    /**
     * 立即订购 或 去学习
     */
    private fun directBuy() {
        // Type 3: the owner, or a buyer with buyStatus 2, goes to the series study screen. With
        // buyStatus 0, a zero price places a free order and any other price opens the series order
        // screen with buyId. Types 1 and 2: the owner, or buyStatus 2, goes to
        // CourseStudyActivity, and buyStatus 3 opens the group order detail for joinId. With
        // buyStatus 0, a non-group activity's price decides between a free order and
        // continueDirectBuy, and without one the course price decides. Other statuses do nothing.
        if (courseInfoBean == null) return
        val type: Int = courseInfoBean!!.type
        if (type == 3) {
            if (UserManager.getUserId() == courseInfoBean!!.userId) { // 自己的课程 去学习 即可
                val bundle = Bundle()
                bundle.putInt("courseId", courseId)
                App.launch(
                    context, SeriesCourseStudyActivity::class.java, bundle
                )
            } else {
                if (courseInfoBean!!.buyStatus == 0) { // 去订购
                    if (MathUtil.isPriceZero(courseInfoBean!!.price)) {
                        presenter.order(courseId, "0.00", 0, null, 0)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("courseId", courseId)
                        bundle.putString("orderId", courseInfoBean?.buyId)
                        App.launch(
                            context, SeriesCourseOrderActivity::class.java, bundle
                        )
                    }
                } else if (courseInfoBean!!.buyStatus == 2) { // 已购买系列课程
                    val bundle = Bundle()
                    bundle.putInt("courseId", courseId)
                    App.launch(
                        context, SeriesCourseStudyActivity::class.java, bundle
                    )
                }
            }
        } else if (courseInfoBean!!.type == 1 || courseInfoBean!!.type == 2) {
            // 直播 录播
            if (UserManager.getUserId() == courseInfoBean!!.userId) { // 自己的课程 去学习 即可
                val bundle = Bundle()
                bundle.putInt("courseId", courseId)
                App.launch(context, CourseStudyActivity::class.java, bundle)
            } else {
                if (courseInfoBean!!.buyStatus == 0) { // 去订购
                    if (courseInfoBean!!.activityInfo != null && courseInfoBean!!.activityInfo.type != 1) { // 有优惠活动 且 不是拼团
                        if (MathUtil.isPriceZero(courseInfoBean!!.activityInfo.price)) {
                            presenter.order(
                                courseId, "0.00", 1, courseInfoBean?.activityInfo?.id, 0
                            )
                        } else {
                            continueDirectBuy()
                        }
                    } else {
                        if (MathUtil.isPriceZero(courseInfoBean!!.price)) presenter.order(
                            courseId, "0.00", 0, null, 0
                        ) else continueDirectBuy()
                    }
                } else if (courseInfoBean!!.buyStatus == 2) { // 已购买
                    val bundle = Bundle()
                    bundle.putInt("courseId", courseId)
                    App.launch(context, CourseStudyActivity::class.java, bundle)
                } else if (courseInfoBean!!.buyStatus == 3) { // 拼团订单
                    val bundle = Bundle()
                    bundle.putInt("groupId", courseInfoBean!!.joinId)
                    App.launch(
                        context, GroupOrderDetailActivity::class.java, bundle
                    )
                }
            }
        }
    }

    /**
     * Built with this activity's context, and reached through the base class's presenter field.
     */
    override fun initPresenter(): CourseDetailActivityPresenter {
        return CourseDetailActivityPresenter(context)
    }

    /**
     * Record type 1 opens the fake-live replay screen and type 2 the record replay screen, both
     * with the section id and the RecordInfo object. Any other type does nothing.
     */
    override fun getRecordInfoSuccess(recordInfo: RecordInfo, sectionId: Int) {
        if (recordInfo.type == 1) { // 进入直播回放
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, FakeLiveRecordActivity::class.java, bundle)
        } else if (recordInfo.type == 2) { // 进入录播回放
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, RecordPlayActivity::class.java, bundle)
        }
    }

    /**
     * 设置底部内容
     */
    private fun setBottomButtons() {
        // The discount banner is set first. Types 1, 2 and 3 then use bottomWidget with buttons
        // drawn from courseInfoBean, and type 4 shows the group bottom bar.
        setDiscountInfo()
        when (courseInfoBean?.type) {
            1, 2, 3 -> {
                bottomWidget?.setBottomButtons(courseInfoBean)
                bottomWidget?.show()
            }
            4 -> {
                groupBottomWidget?.show()
            }
        }
    }

    /**
     * 显示优惠活动信息
     */
    private fun setDiscountInfo() {
        // Type 3 hides the banner, and type 4 shows signTime (an empty string if it is null)
        // without changing visibility. Types 1 and 2 show a countdown only while an unbought
        // activity ends within three days (259200 seconds). Example: endTime minus now = 7200
        // starts a timer of 7,200,000 ms that ticks each second.
        if (courseInfoBean != null) {
            when (courseInfoBean!!.type) {
                3 -> {
                    binding.rtvDiscountInfo.visibility = View.GONE
                }
                4 -> {
                    binding.rtvDiscountInfo.text = courseInfoBean?.signTime ?: ""
                }
                1, 2 -> {
                    if (courseInfoBean!!.activityInfo != null
                        && courseInfoBean!!.buyStatus != 2
                    ) {
                        binding.rtvDiscountInfo.visibility = View.VISIBLE
                        // 优惠活动
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                        }
                        // activityInfo.endTime is compared in seconds, so now is divided by 1000.
                        // The timer below multiplies by 1000 because CountDownTimer works in
                        // milliseconds.
                        val countTime: Long =
                            courseInfoBean!!.activityInfo.endTime - System.currentTimeMillis() / 1000
                        if (countTime > 0 && countTime < 3600 * 24 * 3) {
                            countDownTimer = object : CountDownTimer(countTime * 1000, 1000) {
                                override fun onTick(l: Long) {
                                    setCountDownTimer(l)
                                }

                                override fun onFinish() {
                                    countDownTimer?.cancel()
                                    binding.rtvDiscountInfo.text = "活动已结束"
                                }
                            }
                            countDownTimer?.start()
                        } else if (countTime <= 0) {
                            binding.rtvDiscountInfo.text = "活动已结束"
                        } else if (countTime > 3600 * 24 * 3) {
                            binding.rtvDiscountInfo.visibility = View.GONE
                        }
                    } else {
                        binding.rtvDiscountInfo.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The info is stored even when it is null, in which case nothing else happens. Types 1 to 3
     * show the page and then request sections. Type 4 waits for group info, and
     * getGroupCourseSuccess calls showView once that data has arrived.
     */
    override fun getCourseInfoSuccess(info: CourseInfoBean?) {
        courseInfoBean = info
        if (info != null) {
            when (info.type) {
                1, 2, 3 -> {
                    showView()
                    presenter.getCourseSectionInfo(courseId, info.type)
                }
                4 -> {
                    presenter.getGroupCourseInfo(courseId)
                }
            }
        }
    }

    /**
     * Splits the remaining milliseconds into days and zero-padded hours, minutes and seconds.
     * Example: 93,784,000 ms gives 93784 s, which is 1 day 02:03:04. Days are not padded.
     */
    private fun setCountDownTimer(l: Long) {
        val temp = l / 1000
        val day = temp / (24 * 60 * 60)
        val hour = temp / (60 * 60) % 24
        val minute = temp % (60 * 60) / 60
        val second = temp % 60
        val hourStr = if (hour < 10) "0$hour" else hour.toString()
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val secondStr = if (second < 10) "0$second" else second.toString()
        binding.rtvDiscountInfo.text =
            "该优惠活动仅剩 " + day + "天 " + hourStr + ":" + minuteStr + ":" + secondStr
    }

    /**
     * A failed course load closes the screen.
     */
    override fun getCourseInfoError() {
        finish()
    }

    /**
     * setIsTry runs against the new list before it is stored. Type 3 shows the sections as
     * included courses, types 1 and 2 as a timetable, and other types change nothing.
     */
    override fun getCourseSectionSuccess(courseSection: List<CourseSectionBean>?) {
        setIsTry(courseSection)
        courseSectionBeans = courseSection
        when (courseInfoBean?.type) {
            3 -> {
                timeTableWidget?.hide()
                seriesIncludeCourseWidget?.setList(courseSection, courseInfoBean!!.type)
                seriesIncludeCourseWidget?.show()
            }
            1, 2 -> {
                seriesIncludeCourseWidget?.hide()
                timeTableWidget?.setTimeTable(courseSection)
                timeTableWidget?.show()
            }
        }
    }

    /**
     * Group info is assumed to be non-null here. Items matching selectId with status 1 are
     * pre-selected before the list is handed to the widget, so calDiscount counts them. Selection
     * changes then update the group bottom bar's count, price and discount.
     */
    override fun getGroupCourseSuccess(info: GroupCourseInfo?) {
        groupInfo = info!!
        info.courseList?.forEach {
            if (it.id == selectId && it.status == 1) {
                it.isSelect = true
            }
        }
        if (groupCourseWidget != null) {
            groupCourseWidget?.setListener(object : GroupCourseWidget.OnEventListener {
                override fun onSelectCountChange(
                    selectCount: Int,
                    selectPrice: Double,
                    discount: Double
                ) {
                    groupBottomWidget?.setInfo(selectCount, selectPrice, discount)
                }

                override fun onItemClick(courseItem: GroupCourseInfo.CourseItem) {
                    val bundle = Bundle()
                    bundle.putInt("courseId", courseItem.id)
                    App.launch(context, CourseDetailActivity::class.java, bundle)
                }
            })
        }
        groupCourseWidget?.setDescribeInfo(info.describeInfo)
        groupCourseWidget?.setCourseList(info.courseList)
        groupCourseWidget?.calDiscount()
        groupCourseWidget?.show()
        setBuyState(info.courseList)
        // 无论可以不可拼团
        recommendCourseWidget?.show()
        recommendCourseWidget?.setRecommendList(recommendBeans)

        showView()
    }

    /**
     * isSecret 1 or 2 switches on the dark theme. Types 1 and 2 get tab-linked scrolling, and type
     * 4 gets the discount banner listener and widget. The title bar, cover image and remark are
     * set for every type before setBottomButtons runs.
     */
    private fun showView() {
        if (courseInfoBean != null) {
            timeTableWidget?.setBuyStatus(courseInfoBean!!.buyStatus)
            setStyle(courseInfoBean!!.isSecret == 1 || courseInfoBean!!.isSecret == 2)
            when (courseInfoBean?.type) {
                1, 2 -> {
                    binding.scrollView.setOnScrollChangeListener(normalScrollChangeListener)
                }
                4 -> {
                    binding.scrollView.setOnScrollChangeListener(groupScrollChangeListener)
                    groupDiscountInfoWidget?.setDiscountInfo(courseInfoBean)
                    groupDiscountInfoWidget?.show()
                }
            }
            titleBarWidget?.setTitleBar(courseInfoBean!!)
            titleBarWidget?.setListener(titleBarClickListener)
            titleBarWidget?.show()
            GlideUtils.loadImage(context, courseInfoBean!!.thumbImage, binding.ivCourseImage)
            if (courseInfoBean!!.type == 1 || courseInfoBean!!.type == 2 || courseInfoBean!!.type == 3) {
                courseInfoWidget?.setInfo(courseInfoBean!!)
                courseInfoWidget?.show()
            }
            if (courseInfoBean!!.seriesList != null && !courseInfoBean!!.seriesList.isEmpty()) {
                // 所属系列课程
                courseSeriesWidget?.setSeriesList(courseInfoBean!!)
                courseSeriesWidget?.show()
            }
            // The group widget appears only when groupInfo is present, is not a List, and the
            // course has not been bought (buyStatus 2).
            if (courseInfoBean!!.groupInfo != null && !(courseInfoBean!!.groupInfo is List<*>) && courseInfoBean!!.buyStatus != 2) {
                // 所属组合课程
                courseGroupInfoWidget?.setCourseGroupInfo(courseInfoBean!!)
                courseGroupInfoWidget?.show()
            }
            // 备注
            courseRemarkWidget?.setRemark(courseInfoBean!!)
            courseRemarkWidget?.show()
            setBottomButtons()
        }
    }

    /**
     * 设置拼团按钮状态
     *
     * @param courseList 课程列表
     */
    fun setBuyState(courseList: List<GroupCourseInfo.CourseItem>?) {
        // Enables the group buy button when getState finds at least one buyable item.
        groupBottomWidget?.setBuyStatus(getState(courseList))
    }

    /**
     * Returns true if any item has status 1. An empty or missing list gives false.
     */
    fun getState(courseList: List<GroupCourseInfo.CourseItem>?): Boolean {
        // 十个不可买 1个可买 可买
        for (item in courseList ?: return false) {
            if (item.status == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 设置是否有试听章节
     *
     * @param courseSectionBeans 课程视频列表
     */
    private fun setIsTry(courseSectionBeans: List<CourseSectionBean>?) {
        // Returns without changing the try button when the course is already bought (buyStatus 2)
        // or either input is null.
        if (courseInfoBean == null || courseSectionBeans == null) return
        if (courseInfoBean!!.buyStatus == 2) return
        for (i in courseSectionBeans.indices) { //判断是否有试听章节
            if (courseSectionBeans[i].isTryStudy == 1) {
                yetTryStudy = true
                break
            }
        }
        if (yetTryStudy) {
            bottomWidget?.isTryStatus(View.VISIBLE)
        } else {
            bottomWidget?.isTryStatus(View.GONE)
        }
    }

    /**
     * Explanations are shown only for types 1 and 2.
     */
    override fun getCourseExplainSuccess(explains: List<String>?) {
        if (courseInfoBean?.type != 1 && courseInfoBean?.type != 2) return
        explainWidget?.setExplainList(explains)
        explainWidget?.show()
    }

    /**
     * The valuation is stored for writeComment even when it is null. The bottom bar's "has
     * commented" state falls back to false when it is missing. Because onResume reloads, a nonzero
     * commentId reopens the comment popup each time valuations arrive.
     */
    override fun getCourseValuationSuccess(valuation: CourseValuation?) {
        courseValuation = valuation
        // 直播课及录播课显示评论
        if (courseInfoBean?.type == 1 || courseInfoBean?.type == 2) {
            commentWidget?.setCourseValuation(valuation)
            commentWidget?.show()
        }
        if (valuation != null) {
            bottomWidget?.setHasCommented(courseInfoBean, valuation.isComment == 1)
        } else {
            bottomWidget?.setHasCommented(courseInfoBean, false)
        }
        if (commentId != 0) {
            seeAllComment()
        }
    }

    /**
     * The popup reads the result through setData. If no popup has been opened yet, nothing
     * receives it.
     */
    override fun getCourseCommentPopSuccess(alikesInfo: CourseValuation?) {
        // 课程评论弹窗回调
        courseCommentPop?.setData(alikesInfo)
    }

    /**
     * Type 0 marks the course bought (status 2) and offers to go to the study screen that matches
     * the course type. Any other type sets status 3 and requests the team id, which
     * getCourseTeamIdSuccess receives.
     */
    override fun buyFreeCourseSuccess(type: Int, joinId: String) {
        if (type == 0) { // 普通购买成功
            setBuyStatus(2)
            PaySuccessDialog.Builder(context)
                .setContent("立即去学习")
                .setOnOkClickListener(object : PaySuccessDialog.OnOkClickListener<PaySuccessDialog> {
                    override fun onOk(v: View, dialog: PaySuccessDialog) {
                        dialog.dismiss()
                        val bundle = Bundle()
                        bundle.putInt("courseId", courseId)
                        when (courseInfoBean?.type) {
                            1, 2 -> {
                                App.launch(context, CourseStudyActivity::class.java, bundle)
                            }
                            3 -> {
                                App.launch(
                                    context, SeriesCourseStudyActivity::class.java, bundle
                                )
                            }
                        }
                    }
                })
                .setOnCancelClickListener(object :
                    PaySuccessDialog.OnCancelClickListener<PaySuccessDialog> {
                    override fun onCancel(v: View, dialog: PaySuccessDialog) {
                        dialog.dismiss()
                    }
                })
                .build().show()
        } else { // 拼团成功
            setBuyStatus(3)
            presenter.getCourseTeamId(joinId)
        }
    }

    /**
     * Type 1 marks the course collected and adds one to the count, and any other value reverses
     * both. The bottom bar is redrawn even when no course is loaded.
     */
    override fun onCollectSuccess(type: Int) {
        if (courseInfoBean != null) {
            if (type == 1) {
                courseInfoBean!!.collectStatus = 1
                courseInfoBean!!.collectNum++
            } else {
                courseInfoBean!!.collectStatus = 0
                courseInfoBean!!.collectNum--
            }
        }
        bottomWidget?.setCollectInfo(courseInfoBean)
    }

    override fun shareFriendSuccess() {
        showToast("分享成功")
    }

    /**
     * The section's list position is passed to the play screen as "index".
     */
    override fun getCourseVideoSuccess(courseVideo: CourseVideo, position: Int) {
        startActivity(
            Intent(
                this@CourseDetailActivity, CoursePlayActivity::class.java
            ).putExtra("courseVideo", courseVideo).putExtra("index", position)
        )
    }

    /**
     * Changes the comment object in place and then asks the widget to redraw that one comment.
     */
    override fun onAlikeSuccess(alikeStatus: Int, comment: CourseValuation.CourseComment) {
        if (alikeStatus == 1) {
            comment.alikeStatus = 1
            comment.likeNum++
        } else {
            comment.alikeStatus = 0
            comment.likeNum--
        }
        commentWidget?.notifyChange(comment)
    }

    /**
     * Updates the open popup's like state, then reloads the inline list's first three comments so
     * both views show the same like.
     */
    override fun onAlikePopSuccess(alikeStatus: Int) {
        if (courseCommentPop != null && courseCommentPop!!.isShow()) {
            courseCommentPop!!.setAlikeStatus(alikeStatus)
        }
        presenter.getCourseCommentList(courseId, 1, 3, commentId)
    }

    /**
     * The success toast appears from the copy callback, and the share dialog closes only if it is
     * still showing.
     */
    override fun getShareUrlSuccess(url: String) {
        CopyUtils.putTextIntoClip(context, url) { showToast("复制成功") }
        if (sharePop != null) {
            if (sharePop!!.isShowing) sharePop!!.dismiss()
        }
    }

    /**
     * way picks the share platform, and an unrecognized value leaves the dialog open. The Tencent
     * permission flag is set before QQ and QZone shares only.
     */
    override fun shareOutsideSuccess(data: WorkShareBean, way: Int) {
        // 根据要求进行分享
        if (sharePop != null) {
            when (way) {
                1 -> {
                    sharePop?.shareToPlatform(SHARE_MEDIA.WEIXIN, data)
                    sharePop?.dismiss()
                }
                2 -> {
                    Tencent.setIsPermissionGranted(true)
                    sharePop?.shareToPlatform(SHARE_MEDIA.QQ, data)
                    sharePop?.dismiss()
                }
                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    sharePop?.shareToPlatform(SHARE_MEDIA.QZONE, data)
                    sharePop?.dismiss()
                }
                5 -> {
                    sharePop?.shareToPlatform(SHARE_MEDIA.SINA, data)
                    sharePop?.dismiss()
                }
                3 -> {
                    sharePop?.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, data)
                    sharePop?.dismiss()
                }
            }
        }
    }

    /**
     * Stored for the group-course path, but shown here only for types 1 and 2.
     */
    override fun getCoursesRecommendSuccess(result: List<RecommendBean>?) {
        this.recommendBeans = result
        if (courseInfoBean != null && (courseInfoBean!!.type == 1 || courseInfoBean!!.type == 2)
        ) {
            recommendCourseWidget?.show()
            recommendCourseWidget?.setRecommendList(result)
        }
    }

    /**
     * Writes joinId and buyStatus 3 straight onto the course without redrawing the widgets.
     * Choosing OK then runs setBuyStatus(3) to redraw them and opens the group order detail for
     * this id.
     */
    override fun getCourseTeamIdSuccess(id: Int) {
        if (courseInfoBean != null) {
            courseInfoBean!!.joinId = id
            courseInfoBean!!.buyStatus = 3
            PaySuccessDialog.Builder(context)
                .setContent("立即去拼团")
                .setOnOkClickListener(object : PaySuccessDialog.OnOkClickListener<PaySuccessDialog> {
                    override fun onOk(v: View, dialog: PaySuccessDialog) {
                        dialog.dismiss()
                        val bundle1 = Bundle()
                        bundle1.putInt("groupId", id)
                        setBuyStatus(3)
                        App.launch(
                            context, GroupOrderDetailActivity::class.java, bundle1
                        )
                    }
                }).setOnCancelClickListener(object :
                    PaySuccessDialog.OnCancelClickListener<PaySuccessDialog> {
                    override fun onCancel(v: View, dialog: PaySuccessDialog) {
                        dialog.dismiss()
                    }
                })
                .build().show()
        }
    }

    override fun sendMessageSuccess() {
        showToast("分享成功")
    }

    /**
     * Marks the order as an activity order only when activityInfo.type is 2 or 3.
     */
    private fun continueDirectBuy() {
        if (courseInfoBean != null) {
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            bundle.putInt("from", 1)
            if (courseInfoBean!!.activityInfo != null && (courseInfoBean!!.activityInfo.type == 2 || courseInfoBean!!.activityInfo.type == 3)) {
                bundle.putInt("isActivity", 1)
            }
            App.launch(context, CourseOrderActivity::class.java, bundle)
        }
    }

    /**
     * An activity of type 1 hands over to groupBuy and returns. Types 2 and 3 mark the order as an
     * activity order, and anything else opens a plain order.
     */
    private fun continuePay() {
        if (courseInfoBean != null) {
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            bundle.putInt("from", 1)
            if (courseInfoBean!!.activityInfo != null && (courseInfoBean!!.activityInfo.type == 2 || courseInfoBean!!.activityInfo.type == 3)
            ) {
                bundle.putInt("isActivity", 1)
            } else if (courseInfoBean!!.activityInfo != null && courseInfoBean!!.activityInfo.type == 1) {
                // 拼团
                groupBuy()
                return
            }
            App.launch(context, CourseOrderActivity::class.java, bundle)
        }
    }

    /**
     * Updates the status on the course, then redraws the timetable and bottom bar. The discount
     * banner is hidden for the owner and for statuses 2 and 4.
     */
    private fun setBuyStatus(status: Int) {
        if (courseInfoBean != null) {
            courseInfoBean!!.buyStatus = status
            timeTableWidget?.setBuyStatus(courseInfoBean!!.buyStatus)
            if (courseInfoBean!!.userId == UserManager.getUserId() || courseInfoBean!!.buyStatus == 2 || courseInfoBean!!.buyStatus == 4) {
                binding.rtvDiscountInfo.visibility = View.GONE
            }
            bottomWidget?.setBottomButtons(courseInfoBean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to UMShareAPI, which needs them to finish share flows started from the
        // share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Releases the result launcher, stops the countdown so it no longer writes to the banner, and
     * drops every RxBus subscription registered under this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityLauncher.unregister()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        RxBus.getInstance().unSubscribe(this)
    }
}
