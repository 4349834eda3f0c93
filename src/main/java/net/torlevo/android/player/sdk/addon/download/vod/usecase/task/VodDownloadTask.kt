/*
 * Holds the shared state of a VOD download job and builds the concrete job for an item. Progress,
 * accumulated bytes and progress weight are volatile so that the download's writes are visible to
 * other threads. Each subclass implements the suspend runDownload and updates these fields while
 * it runs. The factory matches the item's kind to a single-file, M3U8 or zip task.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase.task

import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadAloneItem
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadItem
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadM3U8Item
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadZipItem

internal abstract class VodDownloadTask(
    val setting: PLVMediaDownloadSetting,
    val mediaResource: PLVVodMediaResource,
    downloadItem: net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadItem
) {
    @Volatile
    var progress: Float = 0F

    @Volatile
    var accumulatedBytesRead: Long = 0

    /**
     * Open so that subclasses can narrow the item's type.
     */
    open val downloadItem:
        net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadItem = downloadItem

    /**
     * Defaults to 1, and subclasses may replace it; the single-file task, for example, uses the
     * file's byte size.
     */
    @Volatile
    var progressWeight: Long = 1

    abstract suspend fun runDownload()

    companion object Factory {
        fun createDownloadTask(
            setting: PLVMediaDownloadSetting,
            mediaResource: PLVVodMediaResource,
            downloadItem: net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadItem
        ): VodDownloadTask {
            // The when has no else branch, so it must cover every item subtype; a new item kind
            // needs its own branch here.
            val task = when (downloadItem) {
                is PLVVodDownloadAloneItem -> VodDownloadAloneFileTask(
                    setting,
                    mediaResource,
                    downloadItem
                )
                is PLVVodDownloadM3U8Item -> VodDownloadM3U8Task(
                    setting,
                    mediaResource,
                    downloadItem
                )
                is PLVVodDownloadZipItem -> VodDownloadZipTask(setting, mediaResource, downloadItem)
            }
            return task
        }
    }
}
