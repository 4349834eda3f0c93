/*
 * Holds download settings: the root directory, a limit on concurrent downloads (unbounded by
 * default) and whether bit-rate fallback is allowed.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.vo

import android.content.Context
import java.io.File

data class PLVMediaDownloadSetting @JvmOverloads constructor(
    val downloadRootDirectory: File,
    val concurrentDownloads: Int = Int.MAX_VALUE,
    val allowBitRateFallback: Boolean = true,
) {

    companion object {

        @JvmStatic
        fun defaultSetting(context: Context): PLVMediaDownloadSetting {
            // Resolves to the app's external files directory plus "mediaDownload". The not-null
            // assertion throws when external storage is unavailable and the call returns null.
            val downloadRootDirectory = context.getExternalFilesDir(null)!!.resolve("mediaDownload")
            return PLVMediaDownloadSetting(downloadRootDirectory)
        }

    }

}
