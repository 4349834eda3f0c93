/*
 * Reports combined progress and speed for a set of VOD download tasks. startUpdateProgressInterval
 * launches a one-second timer in the download scope. On each tick it pushes a weight-averaged
 * progress to the listener registry and saves it through the repo. It then derives bytes per
 * second from the bytes gained since the previous tick. Only one timer job is held at a time, and
 * stopUpdateProgress or onDestroy cancels it.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import net.torlevo.android.player.sdk.addon.download.common.util.createFile
import net.torlevo.android.player.sdk.addon.download.vod.coroutine.PLVVodMediaDownloadCoroutineScope
import net.torlevo.android.player.sdk.addon.download.vod.model.PLVVodMediaDownloadRepo
import net.torlevo.android.player.sdk.addon.download.vod.usecase.task.VodDownloadTask
import net.torlevo.android.player.sdk.foundation.di.LifecycleAwareDependComponent
import net.torlevo.android.player.sdk.foundation.lang.Duration
import net.torlevo.android.player.sdk.foundation.lang.flowTimer
import net.torlevo.android.player.sdk.foundation.log.getLogger

/**
 * <p> 点播视频下载进度用例 </p>
 *
 */
internal class VodDownloadProgressUseCase(
    private val repo: PLVVodMediaDownloadRepo,
    private val downloadCoroutineScope: PLVVodMediaDownloadCoroutineScope,
) : LifecycleAwareDependComponent {
    companion object {
        private const val TAG = "VodDownloadProgressUseCase"
    }

    /**
     * Holds the single active timer job so that a new start or a stop can cancel it.
     */
    private var updateProgressJob: Job? = null
    /**
     * Baseline for the speed calculation, kept between ticks and reset on each start.
     */
    private var lastBytesRead = 0L
    private var lastUpdateTime = 0L

    private suspend fun postDownloadProgressUpdate(tasks: List<VodDownloadTask>) =
        coroutineScope {
            // Progress is a weighted average: weights 3 and 1 with progress 0.5 and 1.0 give (1.5
            // + 1.0) / 4 = 0.625.
            val totalWeight = tasks.map { it.progressWeight }.sum()
            val weightedProgress = tasks.map { it.progress.toDouble() * it.progressWeight }.sum()

            val downloadProgress = (weightedProgress / totalWeight).toFloat().coerceIn(0f, 1f)
            repo.mediator.listenerRegistry?.progress?.value = downloadProgress
            repo.saveDownloadProgress(downloadProgress)
        }

    private fun postDownloadSpeedUpdate(tasks: List<VodDownloadTask>) {
        val totalBytesRead = tasks.map { it.accumulatedBytesRead }.sum()
        // With no baseline recorded yet, this call only sets one and reports no speed.
        if (lastUpdateTime == 0L) {
            lastBytesRead = totalBytesRead
            lastUpdateTime = System.currentTimeMillis()
            return
        }

        val currentTime = System.currentTimeMillis()
        val bytesRaed = totalBytesRead - lastBytesRead
        val timeDiff = currentTime - lastUpdateTime
        // For example, 512000 bytes over 500 ms gives 1024000 bytes per second; a negative byte
        // difference is clamped to 0.
        val bytesPerSecond = (bytesRaed.toDouble() / timeDiff * 1000).toLong().coerceAtLeast(0)

        lastBytesRead = totalBytesRead
        lastUpdateTime = currentTime

        repo.mediator.listenerRegistry?.downloadBytesPerSecond?.value = bytesPerSecond
    }

    suspend fun deleteDownloadProgress() {
        repo.mediator.listenerRegistry?.progress?.value = 0f
        repo.deleteDownloadProgress()
    }

    override fun onDestroy() {
        stopUpdateProgress()
    }

    suspend fun saveDownloadProgressComplete() {
        repo.saveDownloadProgress(1f)
        // Creates a marker file in the video's download root once progress has been saved as
        // complete.
        repo.mediator.getVideoDownloadRoot()?.resolve(".downloadFinish")?.createFile(false)
    }

    fun startUpdateProgressInterval(tasks: List<VodDownloadTask>) {
        // Cancels any earlier timer first and restarts the speed baseline from now, so the first
        // tick measures only new bytes.
        stopUpdateProgress()

        lastBytesRead = 0
        lastUpdateTime = System.currentTimeMillis()

        updateProgressJob = downloadCoroutineScope.launch {
            flowTimer(interval = Duration.seconds(1))
                .onEach {
                    postDownloadProgressUpdate(tasks)
                    postDownloadSpeedUpdate(tasks)
                }.catch {
                    getLogger().error(TAG, it.message)
                }.collect()
        }
    }

    fun stopUpdateProgress() {
        updateProgressJob?.cancel()
    }
}
