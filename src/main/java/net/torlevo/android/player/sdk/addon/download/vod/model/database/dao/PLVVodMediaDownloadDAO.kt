/*
 * Declares the storage operations for playback downloads: download entities keyed by downloader
 * id, and mappings from a video resource, bit rate and download setting root to a downloader id.
 */
package net.torlevo.android.player.sdk.addon.download.vod.model.database.dao

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadBitRateMapping
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadEntity

/**
 * 回放下载的Dao
 *
 */
internal interface PLVVodMediaDownloadDAO {

    fun updateEntity(entity: PLVVodMediaDownloadEntity)

    fun deleteEntity(entity: PLVVodMediaDownloadEntity)

    fun getEntity(downloaderId: Long): PLVVodMediaDownloadEntity?

    fun listAllEntities(): List<PLVVodMediaDownloadEntity>

    fun updateMapping(mapping: PLVVodMediaDownloadBitRateMapping)

    fun deleteMapping(downloaderId: Long)

    /**
     * Looks up by the same three values that PLVVodMediaDownloadBitRateMapping combines into its
     * id, and may return null.
     */
    fun getMapping(
        mediaResource: PLVVodMediaResource,
        bitRate: PLVMediaBitRate,
        downloadSettingRoot: String
    ): PLVVodMediaDownloadBitRateMapping?

    fun listMappings(): List<PLVVodMediaDownloadBitRateMapping>
}
