/*
 * Downloads one VOD HLS playlist and, optionally, its key and segments into the item's root
 * folder. The playlist is fetched first. A ".pdx" file has its Base64 JSON body decrypted natively
 * into playlist text. The text is then parsed for segment and key URLs and rewritten so those
 * entries name local files. The key and segment downloads then run concurrently and read the
 * keyUrl and segmentUrls state filled by the playlist step. Cleanup queued in runOnDownloadFinish
 * runs only after every part succeeds.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase.task

import android.util.Base64
import com.easefun.polyv.mediasdk.jni.PLVPlayerNative
import com.google.gson.JsonObject
import kotlin.io.readText
import kotlin.io.resolve
import kotlin.io.writeText
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.net.URI
import net.torlevo.android.player.business.natives.PLVNativeModule
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.getVideoType
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.util.createFile
import net.torlevo.android.player.sdk.addon.download.common.util.downloadFile
import net.torlevo.android.player.sdk.addon.download.common.util.withExtension
import net.torlevo.android.player.sdk.addon.download.common.util.withName
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadM3U8Item
import net.torlevo.android.player.sdk.foundation.json.decodeFromJson
import net.torlevo.android.player.sdk.foundation.lang.urlFileName

internal class VodDownloadM3U8Task(
    setting: PLVMediaDownloadSetting,
    mediaResource: PLVVodMediaResource,
    downloadItem: PLVVodDownloadM3U8Item
) : VodDownloadTask(
    setting,
    mediaResource,
    downloadItem
) {

    /**
     * Set while rewriting "#EXT-X-KEY" lines; if several key lines match, the last one wins. It
     * stays null when none match, and then runOriginKeyDownload does nothing.
     */
    private var keyUrl: String? = null
    /**
     * Absolute segment URLs from runM3U8Download. It is empty until that step runs, so
     * runSegmentDownload would start no downloads before then.
     */
    private var segmentUrls = emptyList<String>()

    /**
     * Actions deferred until the key and segment downloads have finished; runDownload runs them
     * once and then clears the list.
     */
    private val runOnDownloadFinish = mutableListOf<Runnable>()

    init {
        // Weighted by the declared file size, or 1 when the size is unknown.
        progressWeight = downloadItem.fileSize ?: 1L
    }

    /**
     * Overridden with the M3U8-specific item type so that fields such as videoJson, downloadKey
     * and downloadSegments are reachable.
     */
    override val downloadItem = downloadItem

    /**
     * Must run before the key and segment steps, because it fills keyUrl and segmentUrls.
     */
    private suspend fun runM3U8Download() {
        // The raw download gets a "source_" prefix, so writing the rewritten playlist does not
        // overwrite the file it is read from.
        val sourceFile = downloadItem.root.resolve(
            "source_${downloadItem.fileName}"
        )
        val m3u8File = sourceFile.withName(
            downloadItem.fileName
        ).withExtension("m3u8")
        // Playlist bytes also count toward accumulatedBytesRead.
        downloadFile(
            downloadItem.url, sourceFile, onBytes = { accumulatedBytesRead += it }
        )
        // The ".pdx" check ignores case. Unparsable JSON or a missing "body" fails with
        // ERROR_DOWNLOAD_M3U8_FAILED. A null seed_const or hlsPrivate throws at the !! operators.
        val m3u8Content = if (downloadItem.fileName.endsWith(".pdx", true)) {
            val body = sourceFile.readText().decodeFromJson<JsonObject>()?.get("body")?.asString
                ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_M3U8_FAILED)
            Base64.decode(body, Base64.DEFAULT).let {
                PLVPlayerNative.decryptPdx(
                    it,
                    it.size,
                    downloadItem.videoJson.seed_const!!.toString(),
                    downloadItem.videoJson.hlsPrivate!!
                )
            }
        } else {
            sourceFile.readText()
        }
        val baseUrl = downloadItem.url.substringBeforeLast("/")
        val oritinLines = m3u8Content.lines()
        // Only non-comment, non-blank lines ending in "ts" (any case) count as segments. Relative
        // ones are joined to the playlist's directory, so "a_0.ts" under ".../v/a.m3u8" becomes
        // ".../v/a_0.ts". Lines starting with "/" resolve against the playlist's host root.
        segmentUrls = oritinLines.filterNot {
            it.startsWith("#") || it.isBlank()
        }.filter {
            it.trim().endsWith("ts", true)
        }.map {
            // This prefix test also keeps "https" URLs unchanged.
            if (it.startsWith("http")) {
                it
            } else if (it.startsWith("/")) {
                URI(downloadItem.url).resolve(it).toString()
            } else {
                "$baseUrl/$it"
            }
        }

        val lines = oritinLines.map { line ->
            if (line.startsWith("#EXT-X-KEY")) {
                // Finds a quoted http(s) URL containing ".key" and strips the quotes to get
                // keyUrl. In the line it is replaced by urlFileName(), the same name
                // runOriginKeyDownload saves the key under.
                Regex("\"https?://.*\\.key.*?\"").toPattern().matcher(
                    line
                ).let {
                    if (it.find()) {
                        it.group().replace(
                            "\"", ""
                        ).also { url ->
                            keyUrl = url
                        }.let { url ->
                            line.replace(
                                url, url.urlFileName()
                            )
                        }
                    } else {
                        line
                    }
                }
            } else if (!line.startsWith("#") && !line.isBlank()) {
                line.substringAfterLast(
                    "/"
                )
            } else {
                line
            }
        }
        // The output is joined with "\n" whatever line endings the source used.
        m3u8File.createFile()
        m3u8File.writeText(
            lines.joinToString("\n")
        )
        // The source file is deleted only after a successful run, because an exception in a later
        // step skips the cleanup loop.
        runOnDownloadFinish.add {
            sourceFile.delete()
        }
    }

    private suspend fun runKeyDownload() {
        // Runs on the IO dispatcher, since the secret path makes a native call. The video type
        // decides between the native key fetch and a plain download of keyUrl.
        withContext(Dispatchers.IO) {
            if (getVideoType(downloadItem.videoJson) == PLVVodVideoType.ENCRYPTED_M3U8) {
                runSecretKeyDownload()
            } else {
                runOriginKeyDownload()
            }
        }
    }

    private suspend fun runOriginKeyDownload() {
        keyUrl?.also {
            downloadFile(
                it, downloadItem.root.resolve(
                    it.urlFileName()
                )
            )
        }
    }

    private suspend fun runSecretKeyDownload() {
        // vid is the video id before its first "_" ("abc_1" gives "abc"). bitrate is the
        // zero-based index plus one. A negative native result fails with
        // ERROR_DOWNLOAD_KEY_FAILED. On success the token is written to, for example,
        // "abc_2.checksums". A null token fails with ERROR_GET_VIDEO_TOKEN.
        downloadItem.videoToken.tokenData?.token?.also {
            val vid = mediaResource.videoId.substringBefore("_")
            val bitrate = downloadItem.downloadBitRate.index + 1
            val downloadResult = PLVNativeModule.downloadVideoKey(
                downloadItem.root.absolutePath,
                vid,
                bitrate,
                mediaResource.authentication.userIdOrAppId,
                it
            )
            if (downloadResult < 0) {
                throw PLVMediaPlayerBusinessException(
                    PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_KEY_FAILED,
                    "download key failed, native response result = $downloadResult"
                )
            }
            val checksumsFile = downloadItem.root.resolve(
                "${vid}_${bitrate}.checksums"
            )
            checksumsFile.createFile()
            checksumsFile.writeText(
                it
            )
        } ?: throw PLVMediaPlayerBusinessException(
            PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN, "download key failed, token is null"
        )
    }

    private suspend fun runSegmentDownload() = coroutineScope {
        // There is one progress slot per segment, and overall progress is their mean. For example,
        // slots 1, 1, 0.5 and 0 give 0.625.
        val progresses = segmentUrls.map { 0f }.toMutableList()
        val postProgressUpdate = {
            this@VodDownloadM3U8Task.progress = progresses.average().toFloat()
        }

        // All segments start at once. accumulatedBytesRead updates are serialized on the
        // progresses lock. onComplete pins each slot to 1.
        segmentUrls.mapIndexed { index: Int, url: String ->
            async {
                downloadFile(url, downloadItem.root.resolve(url.urlFileName()), onProgress = {
                    progresses[index] = it
                    postProgressUpdate()
                }, onBytes = { synchronized(progresses) { accumulatedBytesRead += it } }, onComplete = {
                    progresses[index] = 1f
                    postProgressUpdate()
                })
            }
        }.awaitAll()
    }

    override suspend fun runDownload() {
        coroutineScope {
            // 需循序，m3u8下载后需先解析才能分片、下载密钥
            runM3U8Download()

            // With neither flag set the list is empty and awaitAll returns at once. If one job
            // fails, awaitAll throws and coroutineScope cancels the other job.
            buildList<Deferred<*>> {
                if (downloadItem.downloadKey) {
                    add(async { runKeyDownload() })
                }
                if (downloadItem.downloadSegments) {
                    add(
                        async { runSegmentDownload() }
                    )
                }
            }.awaitAll()
            runOnDownloadFinish.forEach { it.run() }
            runOnDownloadFinish.clear()
        }
    }
}
