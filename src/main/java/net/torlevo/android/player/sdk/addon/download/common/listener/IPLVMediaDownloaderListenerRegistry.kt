package net.torlevo.android.player.sdk.addon.download.common.listener

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.player.listener.callback.IPLVVodMediaTokenRequestListener
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus
import net.torlevo.android.player.sdk.foundation.lang.Duration
import net.torlevo.android.player.sdk.foundation.lang.MutableState

/**
 * 下载器监听器注册表
 */
interface IPLVMediaDownloaderListenerRegistry {

    /**
     * 下载状态
     */
    val status: MutableState<PLVMediaDownloadStatus>

    /**
     * 下载进度
     */
    val progress: MutableState<Float>

    /**
     * 下载速度
     */
    val downloadBytesPerSecond: MutableState<Long>

    /**
     * 当前视频下载码率
     */
    val downloadBitRate: MutableState<PLVMediaBitRate>

    /**
     * 文件大小
     */
    val fileSize: MutableState<Long>

    /**
     * 视频封面
     */
    val coverImage: MutableState<String>

    /**
     * 视频时长
     */
    val duration: MutableState<Duration>

    /**
     * 点播视频信息
     */
    val vodVideoJson: MutableState<PLVVodVideoJsonVO>

    /**
     * 请求点播播放凭证的监听器
     */
    var vodTokenRequestListener: IPLVVodMediaTokenRequestListener?

}
