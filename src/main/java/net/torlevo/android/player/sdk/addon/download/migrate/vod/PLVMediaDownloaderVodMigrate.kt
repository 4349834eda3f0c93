/*
 * Migrates previously downloaded on-demand videos into a layout with finish markers, scanning
 * every search root on a background coroutine. migrate starts migrateInner, which runs the M3U8
 * pass and the single-file pass in parallel on the IO dispatcher. A directory or JSON file is
 * picked only if its name is a 34-character video id with a trailing digit. Each picked video gets
 * its extra images and subtitles copied in, and then a .downloadFinish marker. The marker is
 * written only after the other steps for that video finish.
 */
package net.torlevo.android.player.sdk.addon.download.migrate.vod

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.torlevo.android.player.sdk.addon.download.common.coroutine.PLVMediaDownloadGlobalCoroutine
import net.torlevo.android.player.sdk.addon.download.common.util.createDirectory
import net.torlevo.android.player.sdk.addon.download.common.util.createFile
import net.torlevo.android.player.sdk.addon.download.common.util.withName
import net.torlevo.android.player.sdk.foundation.log.logger

/**
 * 点播的单文件视频下载和 M3U8 视频下载进行兼容迁移
 */
object PLVMediaDownloaderVodMigrate {

    private const val TAG = "PLVMediaDownloaderVodMigrate"

    @JvmStatic
    @JvmOverloads
    fun migrate(
        searchRoots: List<String>, // 需要进行迁移的搜索区域
        onFinish: () -> Unit = {},
        onFailed: (Throwable) -> Unit = { logger.error(TAG, it.message, it) },
    ) {
        // coroutineScope in migrateInner returns only after every nested job ends, so onFinish
        // runs after all migration work. A failure in any job cancels the rest and reaches
        // onFailed instead.
        PLVMediaDownloadGlobalCoroutine.launch {
            try {
                migrateInner(searchRoots)
                onFinish()
            } catch (e: Throwable) {
                onFailed(e)
            }
        }
    }

    private suspend fun migrateInner(searchRoots: List<String>) = coroutineScope {
        launch(Dispatchers.IO) {
            migrateM3U8(searchRoots)
        }
        launch(Dispatchers.IO) {
            migrateAloneFile(searchRoots)
        }
    }

    /**
     * 迁移 M3U8 视频
     */
    private suspend fun migrateM3U8(searchRoots: List<String>) = coroutineScope {
        val targets = arrayListOf<File>()
        // The whole tree under each root is walked before any copying starts, so directories
        // created by this pass are not picked up by the same walk.
        searchRoots.forEach { m3u8Root ->
            targets.addAll(File(m3u8Root).walkTopDown().filter { f -> looksLikeM3U8VideoDownloadDirectory(f) }.toList())
        }
        targets.forEach { m3u8VideoDir ->
            launch(Dispatchers.IO) {
                copyExtraFile(m3u8VideoDir)
                // The finish marker comes after the extra files so a directory is only marked once
                // its extras are in place.
                writeDownloadFinishFile(m3u8VideoDir)
            }
        }
    }

    /**
     * 迁移单文件下载的视频
     */
    private suspend fun migrateAloneFile(searchRoots: List<String>) = coroutineScope {
        val targets = arrayListOf<File>()
        searchRoots.forEach { m3u8Root ->
            targets.addAll(File(m3u8Root).walkTopDown().filter { f -> looksLikeAloneVideoJsonFile(f) }.toList())
        }
        targets.forEach { videoJsonFile ->
            val parentFile = videoJsonFile.parentFile ?: return@forEach
            val videoId = videoJsonFile.nameWithoutExtension

            // 搜索无扩展名、文件名以视频 ID 开头且更长的文件
            val singleFile = parentFile.listFiles()
                ?.firstOrNull { f ->
                    f.extension.isEmpty()
                            && f.name.startsWith(videoId)
                            && f.name.length > videoId.length
                } ?: return@forEach

            val migrateTargetDirectory = parentFile.resolve(videoId)
            migrateTargetDirectory.createDirectory()
            // The suffix after the id has "_" turned into ".", so "X_mp4" becomes "X.mp4" inside
            // the new directory X.
            val singleFileNewFilename = videoId + singleFile.name.substringAfter(videoId).replace("_", ".")
            val singleFileTarget = migrateTargetDirectory.resolve(singleFileNewFilename)
            val jsonFileTarget = migrateTargetDirectory.resolve(videoJsonFile.name)
            launch(Dispatchers.IO) {
                // The link, the JSON copy and the extras run concurrently, and awaitAll holds back
                // the marker until all three succeed.
                listOf(
                    async { createLinkTo(singleFile, singleFileTarget) },
                    async { copyToIfNotExists(videoJsonFile, jsonFileTarget) },
                    async { copyExtraFile(migrateTargetDirectory) },
                ).awaitAll()
                writeDownloadFinishFile(migrateTargetDirectory)
            }
        }
    }

    private suspend fun writeDownloadFinishFile(targetDirectory: File) {
        targetDirectory.resolve(".downloadFinish").createFile()
    }

    private suspend fun copyToIfNotExists(sourceTarget: File, target: File) {
        // An existing target is left as is, so a repeated migration does not fail on Kotlin's
        // copyTo, which refuses to overwrite by default.
        if (target.exists()) return
        sourceTarget.copyTo(target)
    }

    private suspend fun copyExtraFile(videoDir: File) {
        // Keeps the part before the first "_" and appends "_" plus its first character, so "abc_1"
        // looks in the sibling folder extra/abc_a.
        val videoId = videoDir.name.substringBefore("_")
            .let { "${it}_${it[0]}" }
        val extraFileDirectory =
            videoDir.parentFile?.resolve("extra/${videoId}")
                ?.takeIf { it.exists() }
                ?: return
        val sourceTargets = extraFileDirectory.listFiles()
            ?.filter { it.isFile }
            ?: listOf()
        // Only jpg/jpeg images and srt subtitles are copied. Other files in the extra folder are
        // ignored.
        sourceTargets.forEach { sourceTarget ->
            val isSRT = sourceTarget.extension == "srt"
            if (sourceTarget.extension in listOf("jpg", "jpeg")) {
                // 首图
                copyToIfNotExists(sourceTarget, videoDir.resolve("extra/firstImage/" + sourceTarget.name))
            }
            if (isSRT) {
                // 字幕文件
                copyToIfNotExists(sourceTarget, videoDir.resolve("extra/srt/" + sourceTarget.name))
            }
        }
    }

    private suspend fun createLinkTo(source: File, target: File) {
        // Instead of moving the video, this writes a sibling "<target>.link" file whose text is
        // the source's absolute path.
        val linkTarget = target.withName(target.name + ".link")
        linkTarget.createFile()
        linkTarget.writeText(source.absolutePath)
    }

    // 以视频号命名的 .json 文件
    private fun looksLikeAloneVideoJsonFile(file: File): Boolean {
        return file.isFile
                && file.extension == "json"
                && file.nameWithoutExtension.length == 34 // 34 位的点播视频号
                && file.nameWithoutExtension.substringBefore("_").length == 32
                && file.nameWithoutExtension.last().isDigit()
    }

    // 以视频号命名且包含 .m3u8 文件的目录
    private fun looksLikeM3U8VideoDownloadDirectory(file: File): Boolean {
        if (!file.isDirectory) return false
        if (file.name.length != 34) return false // 34 位的点播视频号
        if (file.name.substringBefore("_").length != 32) return false
        if (!file.name.last().isDigit()) return false
        // A directory that cannot be listed counts as not matching.
        return file.listFiles()?.any { it.extension == "m3u8" } ?: return false
    }
}
