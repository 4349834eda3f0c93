/*
 * Holds a downloader's observable state as MutableState values that the downloader writes and
 * callers read. Status starts as NOT_STARTED and progress at 0; most other values start empty
 * until the downloader publishes them. destroy resets the token listener and disposes the
 * registry's sources.
 */
package net.torlevo.android.player.sdk.addon.download.common.listener

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.player.listener.callback.DefaultVodMediaTokenRequestListener
import net.torlevo.android.player.business.scene.common.player.listener.callback.IPLVVodMediaTokenRequestListener
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus
import net.torlevo.android.player.sdk.foundation.lang.Duration
import net.torlevo.android.player.sdk.foundation.lang.MutableSource
import net.torlevo.android.player.sdk.foundation.lang.MutableState

/**
 * 下载器监听器注册表
 */
class PLVMediaDownloaderListenerRegistry : IPLVMediaDownloaderListenerRegistry {

    override val status: MutableState<PLVMediaDownloadStatus> =
        MutableState(PLVMediaDownloadStatus.NOT_STARTED)

    override val progress: MutableState<Float> = MutableState(0f)

    /**
     * These values are created without an initial value, so observers get nothing until the
     * downloader sets them.
     */
    override val downloadBytesPerSecond: MutableState<Long> = MutableState()

    override val downloadBitRate: MutableState<PLVMediaBitRate> = MutableState()

    override val fileSize: MutableState<Long> = MutableState()

    override val coverImage: MutableState<String> = MutableState(null)

    override val duration: MutableState<Duration> = MutableState()

    override val vodVideoJson: MutableState<PLVVodVideoJsonVO> = MutableState()

    /**
     * The default token listener is used until a caller sets its own; destroy restores it.
     */
    override var vodTokenRequestListener: IPLVVodMediaTokenRequestListener? = DefaultVodMediaTokenRequestListener

    internal fun destroy() {
        vodTokenRequestListener = DefaultVodMediaTokenRequestListener
        // The listener is reset first, and then MutableSource.disposeAllSource is given this
        // registry.
        MutableSource.disposeAllSource(this)
    }

}
