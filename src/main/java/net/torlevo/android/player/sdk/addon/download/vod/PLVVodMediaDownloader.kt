/*
 * Downloads one on-demand video at a given bitrate by handing the listener registry, settings,
 * resource and bitrate to a mediator, then running start, delete and destroy as jobs on a shared
 * coroutine scope. A restore job launched at construction is joined before any start or delete
 * work runs. Starting fetches the video JSON, parses it into items, runs one task per item in
 * parallel on the IO dispatcher while progress is updated on an interval, then marks the download
 * complete. Errors posted through the mediator pause the download and publish an ERROR status.
 */
package net.torlevo.android.player.sdk.addon.download.vod

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import net.torlevo.android.player.business.scene.common.di.commonMediaPlayerModule
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.sdk.addon.download.common.PLVMediaDownloader
import net.torlevo.android.player.sdk.addon.download.common.coroutine.PLVMediaDownloadGlobalCoroutine
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus.COMPLETED
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus.DOWNLOADING
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus.ERROR
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus.NOT_STARTED
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus.PAUSED
import net.torlevo.android.player.sdk.addon.download.vod.coroutine.PLVVodMediaDownloadCoroutineScope
import net.torlevo.android.player.sdk.addon.download.vod.di.vodMediaDownloadModule
import net.torlevo.android.player.sdk.addon.download.vod.model.mediator.PLVVodMediaDownloadMediator
import net.torlevo.android.player.sdk.addon.download.vod.usecase.PLVVodMediaDownloadUseCases
import net.torlevo.android.player.sdk.addon.download.vod.usecase.task.VodDownloadTask
import net.torlevo.android.player.sdk.foundation.di.DependScope
import net.torlevo.android.player.sdk.foundation.log.logger

/**
 * DESC     点播视频下载器
 */
internal class PLVVodMediaDownloader(
    setting: PLVMediaDownloadSetting,
    mediaResource: PLVVodMediaResource,
    val bitRate: PLVMediaBitRate
) : PLVMediaDownloader(setting, mediaResource) {

    companion object {
        private const val TAG = "PLVVodMediaDownloader"
    }

    /**
     * Owns the objects resolved below, including the coroutine scope; destroy tears it down only
     * after the start, restore and delete jobs have finished.
     */
    private val dependScope = DependScope(commonMediaPlayerModule, vodMediaDownloadModule)
    private val coroutineScope = dependScope.get<PLVVodMediaDownloadCoroutineScope>()
    private val useCases = dependScope.get<PLVVodMediaDownloadUseCases>()
    private var startJob: Job? = null
    private var restoreJob: Job? = null
    private var deleteJob: Job? = null

    override val mediaResource: PLVVodMediaResource = mediaResource

    init {
        // 注入依赖
        dependScope.get<PLVVodMediaDownloadMediator>().also { mediator ->
            mediator.listenerRegistry = listenerRegistry
            mediator.setting = setting
            mediator.mediaResource = mediaResource
            mediator.inputBitRate = bitRate

            // Calling pause first cancels startJob and stops progress updates; pause may set
            // PAUSED, which the ERROR status then overwrites. The message falls back to the
            // error's description when the exception carries none.
            mediator.postError = {
                pause()
                val errMsg = it.message ?: it.error.description
                listenerRegistry.status.value = ERROR(it.error, errMsg)
            }
        }

        // 在初始化时还原下载任务
        restoreJob = coroutineScope.launch {
            useCases.restoreDownloaderUseCase.restore()
        }
    }

    private suspend fun runDelete() {
        // Folder name is the part of videoId before the first "_" plus "_" and the 1-based index of
        // the bitrate the download resolved (else the requested one), e.g. "abc_x" at 0 gives "abc_1".
        val targetFolderName = mediaResource.videoId.substringBefore("_") + "_${(listenerRegistry.downloadBitRate.value ?: bitRate).index + 1}"
        var targetFile = setting.downloadRootDirectory.resolve(targetFolderName)
        // A folder may hold a readable "redirect" file naming another directory. It is read before
        // the folder is deleted, and then that directory is deleted too. The loop stops when no
        // redirect is readable, the target is missing, or a deletion fails.
        while (targetFile.exists()) {
            val redirectFile = targetFile.resolve("redirect")
            val redirectDir = redirectFile.takeIf { it.canRead() }?.readText()?.let { File(it) }
            if (targetFile.deleteRecursively()) {
                targetFile = redirectDir ?: break
            } else {
                logger.error(TAG, "delete ${targetFile.absolutePath}")
                break
            }
        }

        // Progress and the restore mapping are removed even when folder deletion failed and was
        // only logged.
        useCases.downloadProgressUseCase.deleteDownloadProgress()
        useCases.restoreDownloaderUseCase.deleteDownloaderMapping()

        // 设置任务状态为 NOT_STARTED
        listenerRegistry.status.value = NOT_STARTED
    }

    /**
     * Inside coroutineScope, awaitAll waits for every task. If any task throws, its siblings are
     * cancelled and the exception propagates, so COMPLETED is not set.
     */
    private suspend fun runDownloadMedia() = coroutineScope {
        ensureDownloadRootDirectory()

        listenerRegistry.status.value = DOWNLOADING
        listenerRegistry.downloadBytesPerSecond.value = 0

        val videoJson = useCases.downloadVideoJson.downloadVideoJson(setting, mediaResource, bitRate)
        // The bitrate is read from the registry after the JSON download; if it is still null, the
        // download fails with a business exception.
        val downloadBitRate = listenerRegistry.downloadBitRate.value
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_NO_TARGET_BITRATE
            )
        val downloadItems =
            useCases.parseDownloadItem.parseDownloadItem(setting, mediaResource, videoJson, downloadBitRate)
        val downloadTasks = downloadItems.map { item ->
            VodDownloadTask.Factory.createDownloadTask(setting, mediaResource, item)
        }
        useCases.downloadProgressUseCase.startUpdateProgressInterval(downloadTasks)

        // Each item runs concurrently on Dispatchers.IO; the progress interval started above reads
        // these same task objects.
        downloadTasks.map { task ->
            async(Dispatchers.IO) {
                task.runDownload()
            }
        }.awaitAll()

        // Only this success path stops the interval here; pause stops it on cancellation.
        useCases.downloadProgressUseCase.stopUpdateProgress()
        useCases.downloadProgressUseCase.saveDownloadProgressComplete()

        // Progress is forced to 1 so listeners see exactly full, whatever the last interval update
        // reported.
        listenerRegistry.progress.value = 1f
        listenerRegistry.status.value = COMPLETED
    }

    override fun delete(): Job? {
        // A pending delete is cancelled and the download paused, so runDelete does not race a
        // running start job; it still waits for restore to finish.
        deleteJob?.cancel()
        pause()
        deleteJob = coroutineScope.launch {
            restoreJob?.join()
            runDelete()
        }
        return deleteJob
    }

    override fun destroy(): Job? {
        // The final teardown runs on PLVMediaDownloadGlobalCoroutine rather than coroutineScope,
        // which is itself resolved from dependScope and is destroyed with it.
        return coroutineScope.launch {
            startJob?.cancelAndJoin()
            restoreJob?.cancelAndJoin()
            deleteJob?.join()
            PLVMediaDownloadGlobalCoroutine.launch {
                dependScope.destroy()
                super.destroy()
            }
        }
    }

    override fun pause() {
        // A null status counts as NOT_STARTED.
        val currStatus = listenerRegistry.status.value ?: NOT_STARTED
        startJob?.cancel()
        useCases.downloadProgressUseCase.stopUpdateProgress()
        // COMPLETED and ERROR are terminal, so pausing leaves them visible instead of replacing
        // them with PAUSED.
        if (currStatus !is COMPLETED && currStatus !is ERROR) {
            listenerRegistry.status.value = PAUSED
        }
    }

    override fun start(): Job? {
        val currStatus = listenerRegistry.status.value ?: NOT_STARTED
        // If the status does not allow starting, the existing job (possibly null) is returned and
        // no new one is launched.
        if (!currStatus.canStartDownload()) {
            return startJob
        }
        startJob = coroutineScope.launch {
            restoreJob?.join()

            useCases.restoreDownloaderUseCase.beforeDownloadStart()

            // The status is checked again because restore and beforeDownloadStart may have changed
            // it since the first check.
            val currStatus2 = listenerRegistry.status.value ?: NOT_STARTED
            if (!currStatus2.canStartDownload()) {
                return@launch
            }
            runDownloadMedia()
        }
        return startJob
    }

}
