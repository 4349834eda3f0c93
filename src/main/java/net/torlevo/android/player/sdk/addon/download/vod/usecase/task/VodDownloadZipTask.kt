/*
 * Downloads a VOD item shipped as a zip archive, alongside its M3U8 playlist. The zip is fetched
 * into a "zipcache" folder under the item root, extracted into the root, and the cache is then
 * deleted. A separate M3U8 task runs at the same time. Fetching fills progress 0–0.95 and
 * extraction fills the last 0.05.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase.task

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.util.downloadFile
import net.torlevo.android.player.sdk.addon.download.common.util.unzipFile
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadM3U8Item
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadZipItem

internal class VodDownloadZipTask(
    setting: PLVMediaDownloadSetting,
    mediaResource: PLVVodMediaResource,
    downloadItem: PLVVodDownloadZipItem,
) : VodDownloadTask(setting, mediaResource, downloadItem) {

    override val downloadItem: PLVVodDownloadZipItem = downloadItem

    init {
        progressWeight = downloadItem.zipFileSize ?: 1
    }

    private suspend fun runM3U8Download() {
        VodDownloadTask.Factory.createDownloadTask(
            setting,
            mediaResource,
            PLVVodDownloadM3U8Item(
                downloadItem.root,
                downloadItem.m3u8Url,
                downloadItem.m3u8FileName,
                null,
                downloadItem.videoJson,
                downloadItem.downloadBitRate,
                downloadItem.videoToken,
                true,
                false
            )
        ).runDownload()
    }

    private suspend fun runZipDownload() {
        val tmpRoot = downloadItem.root.resolve("zipcache")
        val zipFile = tmpRoot.resolve(downloadItem.zipFileName)
        // Scales fetch progress by 0.95, so a halfway download reports 0.475.
        downloadFile(downloadItem.zipUrl, zipFile, onProgress = {
            progress = it * 0.95f
        }, onBytes = {
            accumulatedBytesRead += it
        }, onTotal = {
            if (it > 0) {
                progressWeight = it
            }
        }, onComplete = {
            progress = 0.95f
        })

        // Maps extraction progress onto 0.95–1.0, so halfway reports 0.975.
        unzipFile(
            zipFile,
            downloadItem.root,
            onProgress = {
                progress = it * (1f - 0.95f) + 0.95f
            },
            onComplete = {
                progress = 1.0f
            })
        // Removes the downloaded archive along with its cache folder.
        tmpRoot.deleteRecursively()
        progress = 1.0f
    }

    /**
     * coroutineScope returns only after both launched jobs finish, and a failure in either cancels
     * the other.
     */
    override suspend fun runDownload(): Unit = coroutineScope {
        launch {
            runZipDownload()
        }
        launch {
            runM3U8Download()
        }
    }
}
