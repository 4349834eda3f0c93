/*
 * Plays a recorded session in a secure, screen-locked player, taking a RecordInfo from the intent
 * and laying out for its size value: 1 is landscape with system bars hidden, 2 is portrait.
 * onCreate reads the section "id" and RecordInfo, closes at once when the info is missing, and
 * prepares the player. initView wires the player callbacks, and the same size value picks the
 * speed chooser. Closing with a section open is a two-step exchange: finish asks the presenter to
 * quit the study, and the presenter's onQuitStudy callback performs the real finish.
 */
package com.zenroza.zenroza.view.course.activity

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.aliyun.player.source.UrlSource
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.libcourseplayer.view.FakeLiveRecordPlayerView
import com.zenroza.libcourseplayer.widget.ChooseSectionDialog
import com.zenroza.libcourseplayer.widget.SpeedView
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.contract.course.FakeLiveRecordContract
import com.zenroza.zenroza.databinding.ActivityFakeLiveRecordBinding
import com.zenroza.zenroza.pop.VideoSpeedPop
import com.zenroza.zenroza.presenter.course.FakeLiveRecordPresenter

class FakeLiveRecordActivity :
    BasicsMVPActivity<FakeLiveRecordPresenter, ActivityFakeLiveRecordBinding>(ActivityFakeLiveRecordBinding::inflate),
    FakeLiveRecordContract.View {

    private var recordInfo: RecordInfo? = null
    private var showMsg = false
    private var speedDialog: ChooseSectionDialog? = null
    private var sectionId = -1
    private var size: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 means no section, and finish then closes directly without the presenter.
        sectionId = intent.getIntExtra("id", -1)
        // API 33 and later use the typed lookup; older versions use the untyped one with a
        // nullable cast, so an absent extra yields null.
        recordInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("recordInfo", RecordInfo::class.java)
        } else {
            intent.getSerializableExtra("recordInfo") as RecordInfo?
        }
        if (recordInfo == null) {
            // This goes through the overridden finish, so with a section id it calls quitStudy
            // rather than closing immediately.
            finish()
            return
        }
        setRecordInfo(recordInfo!!)
    }

    override fun initView() {
        binding.ivShowMsg.visibility=View.GONE
        // FLAG_SECURE stops screenshots and screen recording from capturing the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.playerView.keepScreenOn = true
        binding.playerView.setAutoPlay(true)
        binding.playerView.setOnSourcePreparedListener {
            onPrepared()
        }
        // Any open speed dialog is closed before the completion view appears.
        binding.playerView.setOnCompletionListener {
            hideAllDialog()
            binding.playerView.showComplete()
        }
        binding.playerView.setOutSpeedListener {
            // Size 1 opens a dialog holding a SpeedView, size 2 opens a popup at the bottom, and
            // any other size opens nothing.
            when (size) {
                1 -> {
                    // A new dialog is made on each tap and kept in speedDialog so hideAllDialog
                    // can close it; the popup is not kept.
                    speedDialog = ChooseSectionDialog(context)
                    val speedView = SpeedView(context as Context?)
                    speedView.setSpeed(binding.playerView.currentSpeedValue)
                    // The dialog stays open after a pick and only updates its highlighted speed,
                    // while the popup dismisses itself after one pick.
                    speedView.setOnSpeedClickListener { value ->
                        speedView.setSpeed(value)
                        binding.playerView.changeSpeed(value)
                    }
                    speedDialog!!.setContentView(speedView as View)
                    speedDialog!!.show()
                }

                2 -> {
                    val pop = VideoSpeedPop(context as Activity, binding.playerView.currentSpeedValue)
                    pop.setListener { value ->
                        binding.playerView.changeSpeed(value)
                        pop.dismiss()
                    }
                    pop.showAtLocation(binding.root, Gravity.BOTTOM,0,0)
                }
            }
        }
        binding.playerView.setOutViewClickListener(object : FakeLiveRecordPlayerView.OnTipsViewClickListener {
            override fun onReplay() {
                binding.playerView.replay()
            }

            override fun onRetry() {

            }
        })
        binding.playerView.setInteractiveListener {
            !showMsg
        }
        // Back goes through the overridden finish, so it also reports the quit when a section is
        // open.
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun hideAllDialog() {
        // A dialog that was never created, or is already hidden, is left alone.
        if (speedDialog != null && speedDialog!!.isShowing) {
            speedDialog!!.dismiss()
        }
    }

    override fun initActionBar() {

    }

    override fun initPresenter(): FakeLiveRecordPresenter {
        return FakeLiveRecordPresenter(this)
    }

    private fun setRecordInfo(recordInfo: RecordInfo) {
        // size is stored so the speed listener later chooses the chooser matching this layout.
        size = recordInfo.size
        val source = UrlSource()
        source.uri = recordInfo.url
        binding.playerView.prepareSource(source)
        binding.playerView.hideUpDown()
        // A size other than 1 or 2 leaves screen mode and orientation untouched.
        when (size) {
            1 -> {
                binding.playerView.setCurrentScreenMode(AliyunScreenMode.Full_LAND)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setFitSystem()
            }
            2 -> {
                binding.playerView.setCurrentScreenMode(AliyunScreenMode.FULL_PORTRAIT)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
    }

    /**
     * Applies presenter-supplied info the same way setRecordInfo applies the intent's.
     */
    override fun getRecordInfoSuccess(recordInfo: RecordInfo) {
        size = recordInfo.size
        val source = UrlSource()
        source.uri = recordInfo.url
        binding.playerView.prepareSource(source)
        binding.playerView.hideUpDown()
        when (size) {
            1 -> {
                binding.playerView.setCurrentScreenMode(AliyunScreenMode.Full_LAND)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setFitSystem()
            }
            2 -> {
                binding.playerView.setCurrentScreenMode(AliyunScreenMode.FULL_PORTRAIT)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
    }

    override fun getRecordInfoError() {
        super.finishAfterTransition()
    }

    override fun onQuitStudy() {
        // This calls super.finish directly, so the overridden finish does not call quitStudy
        // again.
        super.finish()
    }

    private fun setFitSystem() {
        val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // With both bars hidden, a swipe shows them only briefly.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    // With a section open, closing waits for the presenter to report the quit via onQuitStudy
    override fun finish() {
        if (this.sectionId != -1) {
            presenter.quitStudy(sectionId)
        } else {
            super.finish()
        }
    }

    override fun onDestroy() {
        // The player is released before the base class tears down the activity.
        binding.playerView.release()
        super.onDestroy()
    }

    private fun onPrepared() {
    }

}
