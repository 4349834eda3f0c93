/*
 * Downloads one file from the item's URL into its root directory under its file name, feeding the
 * base task's progress, byte-count and weight fields through the callbacks given to downloadFile.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase.task

import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.util.downloadFile
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadAloneItem

internal class VodDownloadAloneFileTask(
    setting: PLVMediaDownloadSetting,
    mediaResource: PLVVodMediaResource,
    downloadItem: PLVVodDownloadAloneItem,
) : VodDownloadTask(setting, mediaResource, downloadItem) {

    /**
     * Redeclared with the narrower item type so that url, root, fileName and onDownloadSuccess can
     * be read without a cast.
     */
    override val downloadItem = downloadItem

    init {
        // An unknown size falls back to a weight of 1.
        progressWeight = downloadItem.fileSize ?: 1L
    }

    override suspend fun runDownload() {
        downloadFile(
            downloadItem.url,
            downloadItem.root.resolve(downloadItem.fileName),
            { progress = it },
            { accumulatedBytesRead += it },
            {
                // A non-positive reported size keeps the earlier weight.
                if (it > 0) {
                    progressWeight = it
                }
            },
            {
                // Progress is pinned to 1.0 before the success callback runs, so listeners see
                // completion.
                progress = 1.0f
                downloadItem.onDownloadSuccess?.invoke()
            },
        )
    }
}
