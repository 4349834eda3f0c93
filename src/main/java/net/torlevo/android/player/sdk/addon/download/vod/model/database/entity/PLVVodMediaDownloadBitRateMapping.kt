/*
 * Links a video resource and bit rate under one download setting root to a downloader id, keyed by
 * a string built from them.
 */
package net.torlevo.android.player.sdk.addon.download.vod.model.database.entity

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.addon.download.common.util.resourceDownloaderId
import net.torlevo.android.player.sdk.foundation.data.md5

/**
 * 下载所用的视频资源和码率到下载id的映射表
 *
 */
internal data class PLVVodMediaDownloadBitRateMapping(
    var mediaResource: PLVVodMediaResource,
    var bitRate: PLVMediaBitRate,
    var downloadSettingRoot: String,
    var downloaderId: Long,
) {
    var id: String

    /**
     * The id is the MD5 of the root, an underscore, then resourceDownloaderId of resource and bit
     * rate; it is computed once at construction, so reassigning those var fields does not change
     * it.
     */
    init {
        id = "${downloadSettingRoot.md5()}_${resourceDownloaderId(mediaResource, bitRate)}"
    }
}
