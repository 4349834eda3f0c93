/*
 * Holds one download's shared, externally set state: registry, setting, resource, bit rate, id and
 * error callback. It derives that video's download directory from this state.
 */
package net.torlevo.android.player.sdk.addon.download.vod.model.mediator

import java.io.File
import kotlin.io.resolve
import kotlin.text.substringBefore

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.sdk.addon.download.common.listener.PLVMediaDownloaderListenerRegistry
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting

internal class PLVVodMediaDownloadMediator {

    /**
     * 下载器监听器注册表
     */
    var listenerRegistry: PLVMediaDownloaderListenerRegistry? = null

    /**
     * 下载设置
     */
    var setting: PLVMediaDownloadSetting? = null

    /**
     * 媒体资源
     */
    var mediaResource: PLVVodMediaResource? = null

    /**
     * 用户输入的码率
     */
    var inputBitRate: PLVMediaBitRate? = null

    /**
     * 下载者 id
     */
    var downloaderId: Long? = null

    /**
     * 抛出错误
     */
    var postError: ((PLVMediaPlayerBusinessException) -> Unit)? = null

    /**
     * 获取某个资源在某个设置中的下载目录
     */
    fun getVideoDownloadRoot(
        videoId: String? = mediaResource?.videoId,
        downloadBitRate: PLVMediaBitRate? = listenerRegistry?.downloadBitRate?.value
    ): File? {
        // Default arguments read mediaResource and the registry's current bit rate at call time,
        // so a missing video or bit rate yields no directory.
        if (videoId == null) return null
        if (downloadBitRate == null) return null
        // Keeps the id up to its first underscore and adds the one-based bit rate index, e.g.
        // "abc_x" with index 0 gives "abc_1"; an id without underscore stays whole.
        val videoIdSuffix = "${videoId.substringBefore("_")}_${downloadBitRate.index + 1}"
        // Null when the setting or its root directory is unset.
        return setting?.downloadRootDirectory?.resolve(videoIdSuffix)
    }
}
