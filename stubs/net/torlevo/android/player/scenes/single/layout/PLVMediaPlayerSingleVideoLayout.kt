// Stand-in for the player SDK's single-video layout, whose video engine (decoder and renderer) is
// not available here. It holds the source and a playback state driven by a clock instead of
// decoded frames: it loads the video's JSON (title, duration, bit rates) from the player API,
// reports prepared, progress, pause and completion, enforces the trial limit, and posts the
// PLV_EventBus events the course play page handles. The controls around it are real views.
package net.torlevo.android.player.scenes.single.layout

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.zenroza.base.bean.PLV_EventBus
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonRequestResultVO
import net.torlevo.android.player.business.scene.common.model.api.vo.bitRateCount
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.common.di.PLVMediaPlayerLocalProvider
import net.torlevo.android.player.common.modules.media.di.mediaModule
import net.torlevo.android.player.common.modules.media.mediator.PLVMPMediaMediator
import net.torlevo.android.player.common.modules.mediacontroller.di.mediaControllerModule
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.PLVMPMediaControllerViewModel
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerFloatAction
import net.torlevo.android.player.common.ui.component.PLVMediaPlayerSelectionsLayout
import net.torlevo.android.player.common.ui.component.PMPLMoreUtil
import net.torlevo.android.player.common.ui.component.TotalDurationProgressTextView
import net.torlevo.android.player.common.utils.data.PLVTimeUtils
import net.torlevo.android.player.sdk.foundation.di.DependScope
import net.torlevo.android.player.sdk.foundation.graphics.dp2px
import net.torlevo.android.player.sdk.foundation.network.retrofit.createRetrofitApi
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Plays no picture: while playing, a main-thread handler moves the position every 500 ms by 500 ms
 * times the chosen speed, so at speed 1.5 each tick adds 750 ms. In the SDK's layout, by contrast,
 * progress follows the decoder's real playback. Loading the video JSON, the trial limit and the
 * EventBus posts still drive the state changes the play page listens for, but the view stays
 * black.
 */
class PLVMediaPlayerSingleVideoLayout(context: Context) : FrameLayout(context) {

    interface Callback {
        fun onTitleReceived(title: String)

        fun onSeek(position: Int, duration: Int)
    }

    enum class PlayState { IDLE, PREPARING, PLAYING, PAUSED, COMPLETED, ERROR }

    private interface VideoJsonApi {
        @GET("videojson/{videoId}.json")
        fun getVideoJson(@Path("videoId") videoId: String): Call<PLVVodVideoJsonRequestResultVO>
    }

    private val dependScope = DependScope(mediaModule, mediaControllerModule)
    private val mediator = dependScope.get(PLVMPMediaMediator::class.java)
    private val controllerViewModel = dependScope.get(PLVMPMediaControllerViewModel::class.java)
    private val handler = Handler(Looper.getMainLooper())
    private var callback: Callback? = null
    private var mediaResource: PLVVodMediaResource? = null
    private var startPositionMs = 0L
    private var loadingCall: Call<PLVVodVideoJsonRequestResultVO>? = null
    private var trySeeReached = false
    private var horizontal = false
    private var enterFromFloatWindow = false
    private var enterFromDownloadCenter = false

    var state = PlayState.IDLE
        private set
    private var positionMs = 0L
    private var durationMs = 0L

    private val controller = LinearLayout(context)
    private val playButton = button("播放") { if (isPlaying()) stop() else start() }
    private val positionText = TextView(context)
    private val seekBar = SeekBar(context)
    private val messageText = TextView(context)

    private val tick = object : Runnable {
        override fun run() {
            if (state != PlayState.PLAYING) return
            positionMs = (positionMs + (TICK_MS * (mediator.speed.value ?: 1F)).toLong()).coerceAtMost(durationMs)
            reportProgress()
            if (checkTrySee()) return
            if (positionMs >= durationMs) {
                complete()
            } else {
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        PLVMediaPlayerLocalProvider.localDependScope.provide(this, dependScope)
        // Choosing a speed or bit rate here only stores the value in the mediator, and only the
        // speed has any effect, by scaling the clock in tick; the SDK's player applies the choice
        // to the video it plays.
        mediator.onChangeSpeed = { mediator.speed.value = it }
        mediator.onChangeBitRate = { mediator.bitRate.value = it }
        controllerViewModel.mediaControllerViewState.observe { showController(it.controllerVisible) }

        messageText.setTextColor(Color.WHITE)
        messageText.gravity = Gravity.CENTER
        addView(messageText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { controllerViewModel.changeControllerVisible(controller.visibility != View.VISIBLE) }

        controller.orientation = LinearLayout.HORIZONTAL
        controller.gravity = Gravity.CENTER_VERTICAL
        controller.setBackgroundColor(Color.parseColor("#66000000"))
        positionText.setTextColor(Color.WHITE)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) = seekTo(bar.progress.toLong())
        })
        controller.addView(playButton)
        controller.addView(positionText)
        controller.addView(seekBar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
        controller.addView(TotalDurationProgressTextView(context))
        controller.addView(button("倍速") { controllerViewModel.pushFloatActionLayout(PLVMPMediaControllerFloatAction.SPEED) })
        controller.addView(button("清晰度") { controllerViewModel.pushFloatActionLayout(PLVMPMediaControllerFloatAction.BITRATE) })
        controller.addView(button("选集") { postEvent(PLV_EventBus.PlvType.SELECTIONS) })
        controller.addView(button("下一节") { postEvent(PLV_EventBus.PlvType.PLV_HORIZONTAL_NEXT) })
        controller.addView(button("全屏") { if (horizontal) switchToPortrait() else switchToLandscape() })
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(PMPLMoreUtil(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(PLVMediaPlayerSelectionsLayout(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        updateViews()
    }

    private fun button(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        val padding = dp2px(8F)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    private fun postEvent(type: PLV_EventBus.PlvType) {
        EventBus.getDefault().post(PLV_EventBus<Any>(type))
    }

    fun setCallBack(callback: Callback?) {
        this.callback = callback
    }

    /**
     * 回到初始状态，停止正在进行的加载和播放
     */
    fun init() {
        loadingCall?.cancel()
        handler.removeCallbacks(tick)
        state = PlayState.IDLE
        positionMs = 0
        durationMs = 0
        trySeeReached = false
        controllerViewModel.changeMediaStopOverlayVisible(false)
        updateViews()
    }

    /**
     * @param startPosition 开始播放的位置，秒
     */
    fun setMediaResource(startPosition: Long, resource: PLVMediaResource) {
        mediaResource = resource as? PLVVodMediaResource
        startPositionMs = startPosition * 1000
    }

    fun setEnterFromFloatWindow(fromFloatWindow: Boolean) {
        enterFromFloatWindow = fromFloatWindow
    }

    fun setEnterFromDownloadCenter(fromDownloadCenter: Boolean) {
        enterFromDownloadCenter = fromDownloadCenter
    }

    /**
     * 获取视频信息，成功后开始播放
     */
    fun getVideoData() {
        val resource = mediaResource ?: return showError("没有视频资源")
        state = PlayState.PREPARING
        updateViews()
        val call = api.getVideoJson(resource.videoId)
        loadingCall = call
        // 回调可能在网络线程，结果交给主线程处理
        call.enqueue(object : RetrofitCallback<PLVVodVideoJsonRequestResultVO> {
            override fun onResponse(call: Call<PLVVodVideoJsonRequestResultVO>, response: Response<PLVVodVideoJsonRequestResultVO>) {
                handler.post { if (call == loadingCall) onVideoJson(response.body()) }
            }

            override fun onFailure(call: Call<PLVVodVideoJsonRequestResultVO>, t: Throwable) {
                handler.post { if (call == loadingCall && !call.isCanceled) showError("视频信息获取失败") }
            }
        })
    }

    private fun onVideoJson(result: PLVVodVideoJsonRequestResultVO?) {
        val videoJson = result?.data
        val duration = (videoJson?.duration ?: 0) * 1000
        if (videoJson == null || duration <= 0) return showError("视频信息获取失败")
        callback?.onTitleReceived(videoJson.title ?: "")
        val bitRates = (0 until videoJson.bitRateCount()).map { PLVMediaBitRate.ofIndex(it) }
        mediator.supportBitRates.value = bitRates
        bitRates.lastOrNull()?.let { mediator.bitRate.value = it }
        durationMs = duration
        mediator.duration.value = duration
        // 记录的位置离结尾太近时从头播放
        positionMs = if (durationMs - startPositionMs > 2000) startPositionMs.coerceAtLeast(0) else 0
        postEvent(PLV_EventBus.PlvType.PREPARED)
        start()
    }

    fun againPlay(resource: PLVMediaResource) {
        init()
        setMediaResource(0, resource)
        getVideoData()
    }

    fun start() {
        if (state != PlayState.PAUSED && state != PlayState.PREPARING) return
        if (durationMs <= 0 || checkTrySee()) return
        state = PlayState.PLAYING
        controllerViewModel.changeMediaStopOverlayVisible(false)
        updateViews()
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, TICK_MS)
    }

    /**
     * 暂停播放
     */
    fun stop() {
        if (state != PlayState.PLAYING) return
        handler.removeCallbacks(tick)
        state = PlayState.PAUSED
        controllerViewModel.changeMediaStopOverlayVisible(true)
        updateViews()
        postEvent(PLV_EventBus.PlvType.PAUSE)
    }

    /**
     * @param position 毫秒
     */
    fun seekTo(position: Long) {
        if (durationMs <= 0) return
        positionMs = position.coerceIn(0, durationMs)
        trySeeReached = false
        if (state == PlayState.COMPLETED) state = PlayState.PAUSED
        reportProgress()
        if (checkTrySee()) return
        if (state == PlayState.PAUSED) start()
    }

    /** 毫秒 */
    fun getCurrentProgress(): Long = positionMs

    fun isPlaying(): Boolean = state == PlayState.PLAYING

    fun isHorizontal(): Boolean = horizontal

    fun switchToPortrait() {
        horizontal = false
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun switchToLandscape() {
        horizontal = true
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 控制栏的显示与隐藏
     */
    fun isShowView(visibility: Int) {
        controllerViewModel.changeControllerVisible(visibility == View.VISIBLE)
    }

    private fun showController(visible: Boolean) {
        if (visible == (controller.visibility == View.VISIBLE)) return
        controller.visibility = if (visible) View.VISIBLE else View.GONE
        // 试看角标在控制栏隐藏时显示
        postEvent(if (visible) PLV_EventBus.PlvType.HIED_SUBSCRIPT else PLV_EventBus.PlvType.SHOW_SUBSCRIPT)
    }

    /**
     * 未购买的试看课程播放到试看时长时暂停并通知
     */
    private fun checkTrySee(): Boolean {
        val limited = !PLV_EventBus.isBuy && PLV_EventBus.isTrySee && PLV_EventBus.TrySeeTime > 0
        if (!limited || positionMs < PLV_EventBus.TrySeeTime * 1000L) return false
        handler.removeCallbacks(tick)
        state = PlayState.PAUSED
        updateViews()
        if (!trySeeReached) {
            trySeeReached = true
            postEvent(PLV_EventBus.PlvType.TRY_SEE)
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(tick)
        if (state == PlayState.PLAYING) state = PlayState.PAUSED
    }

    private fun complete() {
        state = PlayState.COMPLETED
        updateViews()
        postEvent(PLV_EventBus.PlvType.COMPLETED)
    }

    private fun showError(message: String) {
        state = PlayState.ERROR
        messageText.text = message
        updateViews()
    }

    private fun reportProgress() {
        mediator.progress.value = positionMs
        callback?.onSeek(positionMs.toInt(), durationMs.toInt())
        updateViews()
    }

    private fun updateViews() {
        mediator.isPlaying.value = isPlaying()
        mediator.isBuffering.value = state == PlayState.PREPARING
        playButton.text = if (isPlaying()) "暂停" else "播放"
        positionText.text = PLVTimeUtils.formatTime(positionMs)
        seekBar.max = durationMs.toInt()
        seekBar.progress = positionMs.toInt()
        messageText.visibility = if (state == PlayState.ERROR) View.VISIBLE else View.GONE
    }

    private companion object {
        const val TICK_MS = 500L

        // built per request, so the host follows torlevo.api.baseUrl as it is set now
        val api: VideoJsonApi
            get() = createRetrofitApi(VideoJsonApi::class.java, "https://player.media-vendor.example/")
    }
}
