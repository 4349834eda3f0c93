/*
 * Plays one recorded course section. It reads the section id and a RecordInfo from the intent,
 * then uses the record's size field to choose landscape full screen or portrait. It asks the
 * presenter for a play credential and hands it to the player view as a VidAuth. videoId is shared
 * state: it starts as the record url and is replaced by the player's own video id once the source
 * is prepared, and the error and retry paths re-request the credential with that value. Closing
 * runs through the overridden finish, which with a valid section id calls presenter.quitStudy,
 * while onQuit calls super.finish to actually close.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.VidAuth
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.libcourseplayer.enums.SpeedValue
import com.zenroza.libcourseplayer.view.RecordPlayerView
import com.zenroza.libcourseplayer.widget.ChooseSectionDialog
import com.zenroza.libcourseplayer.widget.SpeedView
import com.zenroza.zenroza.bean.course.PlayAuthBean
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.contract.course.RecordPlayContract
import com.zenroza.zenroza.databinding.ActivityRecordPlayBinding
import com.zenroza.zenroza.pop.VideoSpeedPop
import com.zenroza.zenroza.presenter.course.RecordPlayPresenter

/**
 * 录播课播放页面
 **/
class RecordPlayActivity : BasicsMVPActivity<RecordPlayPresenter, ActivityRecordPlayBinding>(
    ActivityRecordPlayBinding::inflate
), RecordPlayContract.View {
    //课程章节id
    private var sectionId = -1

    //视频id
    private var videoId :String = ""

    //录播信息
    private var recordInfo: RecordInfo? = null

    //倍速选择Dialog
    private var speedDialog: ChooseSectionDialog? = null

    //视频比例
    private var type: Int = -1

    override fun initActionBar() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取课程章节id
        sectionId = intent.getIntExtra("id", -1)
        //获取录播信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and newer use the typed overload; older versions fall back to the untyped
            // call and a nullable cast, so a missing extra gives null.
            recordInfo =
                intent.getSerializableExtra("recordInfo", RecordInfo::class.java)
        } else {
            recordInfo = intent.getSerializableExtra("recordInfo") as RecordInfo?
        }
        //判断数据有效性
        if (sectionId == -1 || recordInfo == null) {
            //返回上个界面并结束本页面
            super.finishAfterTransition()
            // Returning here keeps setRecordInfo from running when the id or the record is
            // missing.
            return
        }
        // The check above guarantees recordInfo is non-null at this point.
        setRecordInfo(recordInfo!!)

    }

    /**
     *设置录播信息
     */
    private fun setRecordInfo(recordInfo: RecordInfo) {
        videoId = recordInfo.url
        type = recordInfo.size
        // Only size 1 selects landscape; any other value, including the default -1, gives
        // portrait.
        if (type == 1) {
            //自动设置全屏
            setFitSystem()
            // setFitSystem runs first, so the status and navigation bars are hidden before the
            // player switches to landscape full screen.
            binding.playerView.setCurrentScreenMode(AliyunScreenMode.Full_LAND)
            //设置屏幕方向为横屏
            requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        } else {
            binding.playerView.setCurrentScreenMode(AliyunScreenMode.FULL_PORTRAIT)
            //设置屏幕方向为竖屏
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        //获取点播凭证
        presenter.getPlayAuth(recordInfo.url)
    }

    override fun initView() {
        //防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Keeps the display awake for as long as the player view is shown.
        binding.playerView.setKeepScreenOn(true)

        //设置自动播放
        binding.playerView.setAutoPlay(true)

        //设置视频准备监听
        binding.playerView.setOnSourcePreparedListener {
            // Replaces videoId with the prepared media's id, so later credential refreshes use the
            // player's value.
            onPrepared()
        }

        //设置视频播放完成监听
        binding.playerView.setOnCompletionListener {
            //关闭功能弹窗
            hideAllDialog()
            //显示播放完成视图
            binding.playerView.showComplete()
        }

        //设置错误监听
        binding.playerView.setOnErrorListener { errorInfo: ErrorInfo ->
            //判断错误信息是否为凭证过期
            if (errorInfo.code.value == ErrorCode.ERROR_SERVER_POP_UNKNOWN.value) {
                // Only this error code triggers a fresh credential request; every other error is
                // left to the player view.
                showToast("出错啦,您的authInfo已过期~")
                //获取凭证
                presenter.getPlayAuth(videoId)
            }
        }

        //设置屏幕亮度监听
        binding.playerView.setOnScreenBrightnessListener {
            // The listener passes a 0–100 value that setWindowBrightness scales to the window's
            // 0–1 range.
            setWindowBrightness(it)
        }

        //设置播放提示视图监听
        binding.playerView.setOutOnTipsViewClickListener(object : RecordPlayerView.OnTipsViewClickListener {
            override fun onReplay() {
                //重新播放
                binding.playerView.replay()
            }

            // Retrying re-requests the credential; playback restarts in getPlayAuthSuccess.
            override fun onRetry() {
                //重新获取凭证
                presenter.getPlayAuth(videoId)
            }

        })

        //设置倍速按钮监听
        binding.playerView.setSpeedClickListener {
            //判断屏幕模式
            if (type == 1) {
                //横屏
                speedDialog = ChooseSectionDialog(this@RecordPlayActivity)
                // Each tap builds a new dialog and overwrites speedDialog, which lets the
                // completion listener dismiss it through hideAllDialog.
                val speedView = SpeedView(this@RecordPlayActivity)
                //设置倍速值
                speedView.setSpeed(binding.playerView.getCurrentSpeedValue())
                // Choosing a speed updates the highlighted value and the player, but the dialog
                // stays open.
                speedView.setOnSpeedClickListener {
                    speedView.setSpeed(it)
                    //设置倍速
                    binding.playerView.changeSpeed(it)
                }
                speedDialog!!.setContentView(speedView)
                speedDialog!!.show()
            } else {
                //竖屏
                val speedPop = VideoSpeedPop(this@RecordPlayActivity,binding.playerView.getCurrentSpeedValue())
                // The portrait popup closes itself after a choice; it is not kept in a field, so
                // hideAllDialog does not reach it.
                speedPop.setListener { speed: SpeedValue ->
                    //设置倍速
                    binding.playerView.changeSpeed(speed)
                    speedPop.dismiss()
                }
                speedPop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            }
        }


    }
    /**
     * Dismisses only the landscape speed dialog, and only when it exists and is showing.
     */
    private fun hideAllDialog(){
        if(speedDialog!=null && speedDialog!!.isShowing) {
            speedDialog?.dismiss()
        }
    }

    /**
     * 设置屏幕亮度
     */
    private fun setWindowBrightness(brightness: Int) {
        val window: Window = window
        val lp = window.attributes
        // For example, a brightness of 60 becomes 0.6f.
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }

    /**
     * 视频准备完成
     */
    private fun onPrepared() {
        //设置视频id
        val mediaInfo = binding.playerView.mediaInfo
        // If no media info is available yet, videoId keeps its earlier value.
        if(mediaInfo!=null){
            videoId = mediaInfo.videoId
        }

    }


    override fun initPresenter(): RecordPlayPresenter {
        return RecordPlayPresenter(this)
    }

    /**
     * Applies the same orientation and credential steps as setRecordInfo, for a record delivered
     * by the presenter.
     */
    override fun getRecordInfoSuccess(recordInfo: RecordInfo) {
        videoId = recordInfo.url
        type = recordInfo.size
        if (type == 1) {
            //自动设置全屏
            setFitSystem()
            binding.playerView.setCurrentScreenMode(AliyunScreenMode.Full_LAND)
            //设置屏幕方向为横屏
            requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE

        } else {
            binding.playerView.setCurrentScreenMode(AliyunScreenMode.FULL_PORTRAIT)
            //设置屏幕方向为竖屏
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        //获取点播凭证
        presenter.getPlayAuth(recordInfo.url)
    }

    /**
     * 设置适应全面屏
     */
    private fun setFitSystem() {
        // The controller is bound to the root view so the hide calls apply to this window.
        val windowInsetsController: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, binding.root)
        // 隐藏状态栏
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // 隐藏导航栏
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        // Hidden bars reappear briefly on a swipe and then hide again.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * The credential is bound to the current videoId and the globally configured region before the
     * player is prepared.
     */
    override fun getPlayAuthSuccess(playAuth: PlayAuthBean) {
        val vidSts = VidAuth()
        vidSts.region = GlobalPlayerConfig.mRegion
        vidSts.vid = videoId
        vidSts.playAuth = playAuth.playAuth
        binding.playerView.prepareAuth(vidSts)
    }

    /**
     * Closes the page when the presenter cannot load the record.
     */
    override fun getRecordInfoError() {
        super.finishAfterTransition()
    }

    /**
     * Shows an error tip in the player instead of closing the page.
     */
    override fun getAuthError() {
        binding.playerView.showErrorTipView("获取视频播放地址错误,请重试~")
    }

    /**
     * Calls super.finish directly, because the overridden finish would otherwise call quitStudy
     * again.
     */
    override fun onQuit() {
        super.finish()
    }


    /**
     * With a valid section id, closing is deferred: the activity asks the presenter to quit study
     * and stays open until onQuit.
     */
    override fun finish() {
        //没有课程章节id时直接结束
        if (sectionId == -1) {
            super.finish()
        } else {
            //退出课程学习
            presenter.quitStudy(sectionId)
        }
    }

    override fun onDestroy() {
        // The player is released before the activity's own teardown.
        binding.playerView.release()
        super.onDestroy()
    }

}
