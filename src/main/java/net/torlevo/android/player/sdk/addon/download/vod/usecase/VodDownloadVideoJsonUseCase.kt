/*
 * Fetches a VOD video's metadata and settles which bit rate will actually be downloaded. The
 * result is published to the mediator's listener registry, and the downloader mapping is re-keyed
 * when the chosen rate differs from the requested one.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.api.vo.bitRateCount
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.vod.model.PLVVodMediaDownloadRepo
import net.torlevo.android.player.sdk.foundation.lang.Duration

/**
 * <p> 点播视频信息下载用例：获取视频信息并确定实际下载的码率 </p>
 */
internal class VodDownloadVideoJsonUseCase(
    private val repo: PLVVodMediaDownloadRepo
) {

    suspend fun downloadVideoJson(
        setting: PLVMediaDownloadSetting,
        mediaResource: PLVVodMediaResource,
        bitRate: PLVMediaBitRate
    ): PLVVodVideoJsonVO {
        // A response without data fails with ERROR_GET_VIDEO_JSON instead of returning null.
        val videoJson = repo.getVideoJson(mediaResource.videoId).data
            ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON, "video json is empty")
        // The registry is nullable; without one, the published values below are skipped, but
        // selection still runs.
        val registry = repo.mediator.listenerRegistry
        registry?.vodVideoJson?.value = videoJson
        // The metadata duration is in seconds, so 90 becomes Duration of 90000 ms.
        videoJson.duration?.let { registry?.duration?.value = Duration.seconds(it) }

        // 自动码率取最高的；指定的码率不存在时，允许回退才取最高的
        val count = videoJson.bitRateCount()
        // With count 3: index 1 is kept as requested, and index 5 becomes ofIndex(2) only with
        // fallback allowed. AUTO reaches the third branch only when its index lies outside 0 until
        // 3, and it then gets ofIndex(2). A count of 0 or less, or an out-of-range request without
        // fallback, throws ERROR_DOWNLOAD_NO_TARGET_BITRATE.
        val target = when {
            count <= 0 -> null
            bitRate.index in 0 until count -> bitRate
            bitRate == PLVMediaBitRate.BITRATE_AUTO || setting.allowBitRateFallback -> PLVMediaBitRate.ofIndex(count - 1)
            else -> null
        } ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_NO_TARGET_BITRATE)
        registry?.downloadBitRate?.value = target
        // The mapping is rewritten only when a fallback or AUTO replaced the request, so the
        // stored mapping reflects the rate actually downloaded.
        if (target != bitRate) {
            repo.updateDownloaderMapping(target)
        }
        return videoJson
    }
}
