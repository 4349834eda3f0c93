/*
 * Immutable view states for the media module: a playback snapshot that the use cases refresh
 * through copy(), and the available and chosen bit rates. Defaults describe a stopped player at
 * zero progress and 1× speed.
 */
package net.torlevo.android.player.common.modules.media.viewmodel.viewstate

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate

data class PLVMPMediaPlayViewState(
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    /** 毫秒 */
    val currentProgress: Long = 0,
    /** 毫秒 */
    val duration: Long = 0,
    val speed: Float = 1F,
    /** 字节每秒 */
    val bufferingSpeed: Long = 0,
    val isNetworkPoor: Boolean = false,
)

data class PLVMPMediaInfoViewState(
    val supportBitRates: List<PLVMediaBitRate> = emptyList(),
    val bitRate: PLVMediaBitRate? = null,
)
