package net.torlevo.android.player.sdk.addon.download.vod.model.database.entity

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource

/**
 * 下载的实体
 *
 */
internal data class PLVVodMediaDownloadEntity(
    var downloaderId: Long,
    var mediaResource: PLVVodMediaResource,
    var bitRate: PLVMediaBitRate,
    var downloadSettingRoot: String,
    var videoRoot: String,
    var progress: Float,
    var fileSize: Long,
)
