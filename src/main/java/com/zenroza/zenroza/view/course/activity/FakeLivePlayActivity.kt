/*
 * Plays a course section's recorded stream as a live broadcast, with a group chat panel laid over
 * it. onCreate reads the section id and asks the presenter for live info. getLiveInfoSuccess then
 * prepares the player, requests the newest chat page and builds a LiveMsgView, placed on the right
 * side in landscape or along the bottom in portrait depending on bean.size. Once the newest page
 * arrives, a 5-second poll fetches messages after msgTime, and each poll result moves that cursor
 * forward. Closing goes through presenter.quitStudy and ends in onQuitStudy; onDestroy stops the
 * poll and releases the player.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.lxj.xpopup.XPopup
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.libcourseplayer.view.FakeLiveCoursePlayerView
import com.zenroza.zenroza.bean.chat.CommonMessageBean
import com.zenroza.zenroza.bean.chat.GroupChatInfo
import com.zenroza.zenroza.bean.chat.GroupChatMessageInfo
import com.zenroza.zenroza.bean.course.FakeLiveBean
import com.zenroza.zenroza.contract.course.FakeLivePlayContract
import com.zenroza.zenroza.data.Message
import com.zenroza.zenroza.databinding.ActivityFakeLivePlayBinding
import com.zenroza.zenroza.pop.course.ChatMsgPop
import com.zenroza.zenroza.presenter.course.FakeLivePlayPresenter
import com.zenroza.zenroza.widget.LiveMsgView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class FakeLivePlayActivity : BasicsMVPActivity<FakeLivePlayPresenter, ActivityFakeLivePlayBinding>(ActivityFakeLivePlayBinding::inflate), FakeLivePlayContract.View {
    override fun initActionBar() {}

    /**
     * Rebuilt on every input click, so each popup gets a fresh instance that is destroyed on
     * dismiss.
     */
    private lateinit var chatMsgPop: ChatMsgPop
    /**
     * Stays -1 when the intent carries no "id"; finish() checks it to decide whether to report
     * quitting.
     */
    private var sectionId = -1
    private var fakeLiveBean: FakeLiveBean? = null
    /**
     * Duration in milliseconds for both panel slide animations.
     */
    private val ANIMATION_DURATION = 200
    private lateinit var liveMsgView: LiveMsgView
    /**
     * Copied from bean.size: 1 selects the landscape side panel and 2 the portrait bottom panel;
     * any other value skips layout and the popup.
     */
    private var type = 1
    /**
     * History page cursor, overwritten by each response and decremented before each load-more,
     * e.g. a response with page 5 makes the next load-more ask for page 4.
     */
    private var page = -1
    /**
     * createTime of the newest known message, in the same seconds-based units as the fallback
     * times below; sent as the cursor on every poll.
     */
    private var msgTime = 0L
    /**
     * Holds the polling subscription so onDestroy can stop it.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionId = intent.getIntExtra("id", -1)
        // Without an id no live info is requested, so no source, chat or polling is ever set up.
        if (sectionId == -1) {
            return
        }
        // The result comes back through getLiveInfoSuccess or getLiveInfoError.
        presenter.getLiveInfo(sectionId)
    }

    override fun initView() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.playerView.setKeepScreenOn(true)
        binding.playerView.setAutoPlay(true)
        // Completion and error both end on the player's error view, since a recorded live has
        // nothing to continue with.
        binding.playerView.setOnCompletionListener(IPlayer.OnCompletionListener {
            binding.playerView.showErrorView()
        })
        binding.playerView.setOnErrorListener(IPlayer.OnErrorListener {
            binding.playerView.showErrorView()
        })
        binding.playerView.setViewClickListener(object :
            FakeLiveCoursePlayerView.OnTipsViewClickListener {
            override fun onReplay() {
            }

            override fun onRetry() {
            }
        })
        binding.ivBack.setOnClickListener {
            super.finishAfterTransition()
        }
    }

    override fun initPresenter(): FakeLivePlayPresenter {
        return FakeLivePlayPresenter(this)
    }

    override fun getLiveInfoSuccess(bean: FakeLiveBean) {
        this.fakeLiveBean = bean
        // Must be set before the listener below runs, because the popup style and the hide
        // behaviour both branch on it.
        this.type = bean.size
        var urlSource = UrlSource()
        urlSource.uri = bean.url
        binding.playerView.prepareSource(urlSource)
        getGroupInfo()
        liveMsgView = LiveMsgView(context)
        liveMsgView.setItemListener(object : LiveMsgView.ItemClickListener {
            override fun onInputClick() {
                chatMsgPop = ChatMsgPop(context)
                chatMsgPop.setListener {
                    // Blank input only shows a toast; any other text goes to the presenter through
                    // sendMsg.
                    if (it.isNotEmpty()) sendMsg(it)
                    else showToast("请输入聊天内容")
                }
                // In landscape the popup hides the status and navigation bars to match the
                // full-screen window set by setFitSystem.
                if (type == 1) {
                    XPopup.Builder(context)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .autoOpenSoftInput(true)
                        .moveUpToKeyboard(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(chatMsgPop)
                        .show()
                } else if (type == 2) {
                    XPopup.Builder(context)
                        .autoOpenSoftInput(true)
                        .moveUpToKeyboard(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(chatMsgPop)
                        .show()
                }
            }

            // Landscape slides the panel out and reveals ivShowMsg to bring it back; portrait lets
            // the view fold itself.
            override fun onHideShow() {
                if (type == 1) {
                    animateHide()
                    binding.ivShowMsg.visibility = View.VISIBLE
                } else if (type == 2) {
                    liveMsgView.toggleUpDown()
                }
            }

            // Decrements first so the request asks for the page before the last one received, 20
            // messages at a time.
            override fun onLoadMore() {
                page--
                presenter.getChatHistory(fakeLiveBean?.id ?: 0, page, 20)
            }
        })
        if (type == 1) {
            // 设置全屏模式
            setFitSystem()
            liveMsgView.inLandMode()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            // 设置 LiveMsgView 的宽度并靠右显示
            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels
            // Uses the shorter side because the landscape request may not have taken effect yet,
            // e.g. 1080x2400 gives 1080 and a panel width of 720 px.
            val targetWidth = Math.min(screenWidth, screenHeight)
            val params = FrameLayout.LayoutParams(
                targetWidth * 2 / 3,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.END
            liveMsgView.layoutParams = params
            // Index 1 puts the panel just above the root's first child in drawing order, below any
            // later children.
            binding.root.addView(liveMsgView, 1)
            binding.ivShowMsg.setOnClickListener {
                // 显示聊天消息
                animateShow()
                binding.ivShowMsg.visibility = View.GONE
            }
        } else if (type == 2) {
            binding.ivShowMsg.visibility = View.GONE
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            // 40% of the current height, e.g. 2400 px gives a 960 px panel.
            val screenHeight = (context.resources.displayMetrics.heightPixels * 0.4).toInt()
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                screenHeight
            )
            params.gravity = Gravity.BOTTOM
            liveMsgView.layoutParams = params
            binding.flParent.addView(liveMsgView, 1)
        }
    }

    override fun getLiveInfoError() {
        super.finishAfterTransition()
    }

    /**
     * Calls super.finish directly; calling the overridden finish would send quitStudy again.
     */
    override fun onQuitStudy() {
        super.finish()
    }


    /**
     * reqPage 0 marks the initial newest-page request; later calls come from load-more.
     */
    override fun getChatHistorySuccess(reqPage: Int?, chatMessageInfo: GroupChatMessageInfo) {
        liveMsgView.finishLoadMore()
        page = chatMessageInfo.page
        // Page 1 is the oldest, so loading further back is turned off.
        if (page == 1) {
            liveMsgView.enableLoadMore(false)
        } else {
            liveMsgView.enableLoadMore(true)
        }
        val messageList = mutableListOf<Message>()
        val list = chatMessageInfo.list ?: mutableListOf()
        // isBanned 0 enables the input; any other value disables it.
        liveMsgView.setInputStatus(chatMessageInfo.isBanned == 0)
        liveMsgView.finishLoadMore()
        val isLatest = reqPage == 0
        if (list.isNotEmpty()) {
            list.forEach { item ->
                val type = when {
                    item.userId.toString() == UserManager.getUserId().toString() -> 1
                    item.userId.toString() == fakeLiveBean?.teacherUserId-> 2
                    else -> 0
                }
                messageList.add(
                    Message(
                        id = item.id,
                        name = item.userName,
                        icon = "",
                        type = type,
                        msg = item.msgBody,
                        time = item.createTime,
                    )
                )
            }
            liveMsgView.loadMoreData(messageList)
        }
        if (isLatest) {
            if (messageList.isNotEmpty()) {
                // The batch's last item becomes the polling cursor, so polls start after it.
                msgTime = messageList[messageList.size - 1].time
            }
            // Appends a marker entry with id -1 and type -2 stamped with the current time in
            // seconds.
            val currentTimestamp = System.currentTimeMillis() / 1000
            liveMsgView.addData(
                Message(
                    id = -1,
                    name = "", icon = "",
                    type = -2,
                    msg = "",
                    time = currentTimestamp
                )
            )
            // Polling begins only after the newest page, so the cursor is already set from
            // history.
            intervalRequest()
        }
    }

    /**
     * Handles each poll result: updates the ban state, moves msgTime to the last item's
     * createTime, then appends every item in order.
     */
    override fun findGroupChatSuccess(groupChatInfo: GroupChatInfo) {
        liveMsgView.setInputStatus(groupChatInfo.isBanned == 0)
        if (!groupChatInfo.list.isNullOrEmpty()) {
            msgTime = groupChatInfo.list[groupChatInfo.list.size - 1].createTime
        }
        groupChatInfo.list?.forEach {
            val type = when {
                it.userId.toString() == UserManager.getUserId().toString() -> 1
                it.userId.toString() == fakeLiveBean?.teacherUserId-> 2
                else -> 0
            }
            liveMsgView.addData(
                Message(
                    id = it.id,
                    name = it.userName,
                    icon = "",
                    type = type,
                    msg = it.msgBody,
                    time = it.createTime,
                )
            )

        }
    }

    /**
     * Adds the sender's own message as type 1; a null bean falls back to id 0, empty texts and the
     * current time in seconds.
     */
    override fun sendGroupMsgSuccess(commonMessageBean: CommonMessageBean?) {
        val message = Message(
            id = commonMessageBean?.msgId ?: 0,
            name = commonMessageBean?.userName ?: "",
            icon = "",
            type = 1,
            msg = commonMessageBean?.msgBody ?: "",
            time = commonMessageBean?.createTime ?: System.currentTimeMillis() / 1000
        )
        liveMsgView.sendMsg(message)
    }

    /**
     * 获取群聊信息
     */
    private fun getGroupInfo() {
        // Page 0 asks for the newest messages; a missing bean sends group id 0.
        presenter.getChatHistory(fakeLiveBean?.id ?: 0, 0, 20)
    }

    /**
     * 发送消息
     */
    private fun sendMsg(content: String) {
        presenter.sendGroupMsg(fakeLiveBean?.id ?: 0, content)
    }

    /**
     * With a valid section the screen closes only after the presenter reports back through
     * onQuitStudy.
     */
    override fun finish() {
        if (sectionId != -1) {
            presenter.quitStudy(sectionId)
        } else {
            super.finish()
        }
    }

    override fun onDestroy() {
        // Stops polling first so no tick reaches the presenter after the player is released.
        disposable?.dispose()
        binding.playerView.release()
        super.onDestroy()
    }

    /**
     * 设置隐藏状态栏
     */
    private fun setFitSystem() {
        // Hides both system bars; a swipe shows them briefly without leaving full screen.
        val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * 显示消息框动画
     */
    private fun animateShow() {
        liveMsgView.visibility = View.VISIBLE
        // Starts one panel width to the right and slides in to its place while fading in;
        // fillAfter keeps the end state.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val animationSet = AnimationSet(true).apply {
            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
            interpolator = DecelerateInterpolator()
            duration = ANIMATION_DURATION.toLong()
            fillAfter = true
        }
        liveMsgView.startAnimation(animationSet)
    }

    /**
     * 横屏隐藏消息框动画
     */
    private fun animateHide() {
        // Slides one panel width to the right while fading out; on end the view goes GONE, the
        // retained transform is cleared and clicks are disabled.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        val animationSet = AnimationSet(true).apply {
            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
            interpolator = DecelerateInterpolator()
            duration = ANIMATION_DURATION.toLong()
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    liveMsgView.visibility = View.GONE
                    liveMsgView.clearAnimation()
                    liveMsgView.isClickable = false
                }
            })
        }
        liveMsgView.startAnimation(animationSet)
    }

    /**
     * 5s延迟请求一次
     */
    private fun intervalRequest() {
        // First tick after 5 s, then every 5 s, composed through RxSchedulersHelper.toMain(); each
        // tick asks for messages after the current msgTime.
        var observable = Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS)
            .compose(RxSchedulersHelper.toMain())
        disposable = observable.subscribe {
            presenter.findGroupChat(fakeLiveBean?.id ?: 0, msgTime)
        }
    }
}
