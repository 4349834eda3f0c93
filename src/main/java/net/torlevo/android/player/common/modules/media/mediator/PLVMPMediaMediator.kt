/*
 * Shared holder between player and UI: the player writes observable states for playback status,
 * time, speed and bit rates, and UI requests reach the player through two callbacks.
 */
package net.torlevo.android.player.common.modules.media.mediator

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.sdk.foundation.lang.MutableState

/**
 * 播放器与界面之间的数据通道：播放器写入状态，界面的操作经回调交给播放器
 */
class PLVMPMediaMediator {
    val isPlaying = MutableState(false)
    val isBuffering = MutableState(false)

    /** 毫秒 */
    val progress = MutableState(0L)

    /** 毫秒 */
    val duration = MutableState(0L)
    val speed = MutableState(1F)

    /** 缓冲速度，字节每秒 */
    val bufferingSpeed = MutableState(0L)
    /**
     * Created with no initial value, unlike the other states.
     */
    val bitRate = MutableState<PLVMediaBitRate>()
    val supportBitRates = MutableState<List<PLVMediaBitRate>>(emptyList())

    /**
     * Null until the player assigns it; requests made before then are dropped by PLVMPMediaRepo.
     */
    var onChangeBitRate: ((PLVMediaBitRate) -> Unit)? = null
    var onChangeSpeed: ((Float) -> Unit)? = null
}
