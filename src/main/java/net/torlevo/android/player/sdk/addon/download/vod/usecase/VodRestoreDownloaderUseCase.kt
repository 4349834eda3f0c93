/*
 * Restores and prepares a VOD downloader's identity and saved progress. restore() picks the
 * downloader id for the input bit rate and fills the listener registry from the stored progress
 * entity. beforeDownloadStart() makes sure an id exists and records the mapping before a download
 * begins. Both read and write the same mediator through the repo.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase

import java.io.File
import net.torlevo.android.player.sdk.addon.download.common.PLVMediaDownloader
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus
import net.torlevo.android.player.sdk.addon.download.vod.model.PLVVodMediaDownloadRepo

/**
 * <p> 点播下载器还原用例：从数据库恢复下载器 id 和进度 </p>
 */
internal class VodRestoreDownloaderUseCase(
    private val repo: PLVVodMediaDownloadRepo
) {

    suspend fun restore() {
        val mediator = repo.mediator
        // Without an input bit rate there is no mapping key, so nothing is restored.
        val inputBitRate = mediator.inputBitRate ?: return
        // An existing mapping reuses its downloader id; otherwise a fresh id is created but not
        // yet persisted.
        mediator.downloaderId = repo.getDownloaderMapping(inputBitRate)?.downloaderId
            ?: PLVMediaDownloader.createDownloaderId()
        // With no saved progress or no registry, only the id is restored.
        val entity = repo.getDownloadProgress() ?: return
        val registry = mediator.listenerRegistry ?: return
        registry.downloadBitRate.value = entity.bitRate
        registry.fileSize.value = entity.fileSize
        registry.progress.value = entity.progress
        // Completion needs both progress of at least 1 and the marker file in videoRoot. At
        // progress 1.0 with no marker, the status is PAUSED; at 0.4 it is PAUSED; at 0 it is
        // NOT_STARTED.
        val finished = entity.progress >= 1f && File(entity.videoRoot, ".downloadFinish").exists()
        registry.status.value = when {
            finished -> PLVMediaDownloadStatus.COMPLETED
            entity.progress > 0f -> PLVMediaDownloadStatus.PAUSED
            else -> PLVMediaDownloadStatus.NOT_STARTED
        }
    }

    suspend fun beforeDownloadStart() {
        val mediator = repo.mediator
        // An id set earlier by restore is kept; a new one is made only when none exists.
        if (mediator.downloaderId == null) {
            mediator.downloaderId = PLVMediaDownloader.createDownloaderId()
        }
        // The mapping is saved only when an input bit rate is set.
        mediator.inputBitRate?.let { repo.updateDownloaderMapping(it) }
    }

    suspend fun deleteDownloaderMapping() {
        repo.deleteDownloaderMapping()
    }
}
