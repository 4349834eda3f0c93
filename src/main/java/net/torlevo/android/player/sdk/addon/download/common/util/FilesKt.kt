/*
 * File helpers for the download addon: creating files and directories, appending bytes, checking
 * space and writability, downloading a URL with resume, and unzipping archives. downloadFile wraps
 * downloadFileOnce in retry. downloadFileOnce writes into a sibling ".downloading" file and asks
 * the server for a byte range starting at that file's length. It appends each chunk and renames
 * the file to the target once the body ends. unzipFile extracts entries one by one through
 * createDirectory and createFile. Problems go to onFail callbacks, most of whose defaults throw
 * PLVMediaPlayerBusinessException.
 */
package net.torlevo.android.player.sdk.addon.download.common.util

import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.sdk.foundation.lang.retry
import net.torlevo.android.player.sdk.foundation.network.httpdns.PLVMediaPlayerHttpDns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.headersContentLength
import okio.buffer
import okio.sink
import okio.source

/**
 * Hosts resolve through PLVMediaPlayerHttpDns, and read and write timeouts of zero mean no limit,
 * so a slow body is bounded only by cancellation.
 */
private val client =
    OkHttpClient.Builder().dns(PLVMediaPlayerHttpDns)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS)
        .build()

internal suspend fun File.appendBytes(bytes: ByteArray, offset: Int = 0, length: Int = bytes.size) =
    withContext(Dispatchers.IO) {
        RandomAccessFile(this@appendBytes, "rw").use {
            // Seeking to the current length makes every call extend the file rather than overwrite
            // it.
            it.seek(this@appendBytes.length())
            it.write(bytes, offset, length)
        }
    }

internal suspend fun File.createDirectory(onFail: (String) -> Unit = { throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_CREATE_DIRECTORY_FAILED, it) }) {
    if (exists() && isDirectory) return
    if (isFile) {
        onFail("File $absolutePath already exists, but is file")
        // These returns matter only when a custom onFail does not throw.
        return
    }
    if (!mkdirs()) {
        onFail("Can't create directory $absolutePath")
        return
    }
}

internal suspend fun File.createFile(
    deleteIfExists: Boolean = false,
    onFail: (String) -> Unit = { throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_CREATE_DIRECTORY_FAILED, it) }
) {
    if (exists() && isFile) {
        // An existing file is kept as is unless deleteIfExists asks for it to be recreated empty.
        if (!deleteIfExists) return
        deleteRecursively()
    }
    if (isDirectory) {
        onFail("File $absolutePath already exists, but is directory")
        return
    }
    // The parent uses createDirectory's default onFail, so a parent failure throws whatever onFail
    // this call received.
    this.parentFile?.createDirectory()
    if (!withContext(Dispatchers.IO) { createNewFile() }) {
        onFail("Can't create directory $absolutePath")
        return
    }
}

internal suspend fun downloadFile(
    url: String,
    file: File,
    onProgress: (Float) -> Unit = {},
    onBytes: (Long) -> Unit = {},
    onTotal: (Long) -> Unit = {},
    onComplete: () -> Unit = {},
    onFail: (Throwable) -> Unit = { throw it }
) {
    // Each attempt resumes from the ".downloading" file, so bytes from a failed attempt are not
    // fetched again; only the final failure reaches onFail.
    retry {
        downloadFileOnce(
            url = url,
            file = file,
            onProgress = onProgress,
            onBytes = onBytes,
            onTotal = onTotal,
            onComplete = onComplete
        )
    }.onFailure(onFail)
}

internal suspend fun downloadFileOnce(
    url: String,
    file: File,
    onProgress: (Float) -> Unit = {},
    onBytes: (Long) -> Unit = {},
    onTotal: (Long) -> Unit = {},
    onComplete: () -> Unit = {},
    onFail: (String) -> Unit = { throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_GENERAL_FAILED, it) }
) = coroutineScope {
    // An existing target counts as finished, with no size check.
    if (file.exists()) {
        onComplete()
        return@coroutineScope
    }
    val downloadFile = file.withName(file.name + ".downloading")
    // Measured before createFile, which keeps an existing partial file because deleteIfExists is
    // false.
    val downloaded = if (downloadFile.exists()) downloadFile.length() else 0L
    downloadFile.createFile()
    ensureActive()

    // Resume from the end of the partially downloaded file
    val request = Request.Builder().run {
        url(url)
        // With 1000 bytes on disk this sends "bytes=1000-".
        header("Range", "bytes=$downloaded-")
        build()
    }
    withContext(Dispatchers.IO) {
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) response.close()
        require(response.isSuccessful) { "Download file response not successful, code is ${response.code}" }

        // For a 206, Content-Length counts only the remaining bytes: 4000 remaining plus 1000 on
        // disk gives a total of 5000. A missing header leaves -1.
        var total = response.headersContentLength()
        if (total >= 0 && response.code != HttpURLConnection.HTTP_OK && response.code == HttpURLConnection.HTTP_PARTIAL) {
            total += (downloaded)
        }

        // Only a 206 reply continues the bytes on disk; any other reply carries the whole body.
        var current = if (response.code == HttpURLConnection.HTTP_PARTIAL) downloaded else 0L
        // A 200 reply to a range request truncates the partial file, so the full body is not
        // appended after stale bytes.
        if (current != downloaded) downloadFile.writeBytes(ByteArray(0))
        onTotal(total)
        // Clamping the divisor to at least 1 avoids division by zero or a negative total; 1000 of
        // 5000 reports 0.2.
        onProgress((current.toFloat() / total.coerceAtLeast(1)).coerceIn(0f, 1f))

        response.body?.byteStream()?.use { input ->
            while (isActive) {
                val bytes = UnlimitedByteArrayPool.acquire()
                val read = input.read(bytes)
                if (read < 0) break

                downloadFile.appendBytes(bytes, 0, read)
                current += read
                onBytes(read.toLong())
                onProgress((current.toFloat() / total.coerceAtLeast(1)).coerceIn(0f, 1f))

                UnlimitedByteArrayPool.release(bytes)
            }
        }
    }
    ensureActive()

    // The rename publishes the file only after the whole body has been written.
    if (!downloadFile.renameTo(file)) {
        onFail("File ${downloadFile.absolutePath} renameTo ${file.absolutePath} failed.")
        return@coroutineScope
    }
    onComplete()
}

internal fun File.ensureUsableSpace(
    size: Long,
    onFail: () -> Unit = { throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_SPACE_NOT_ENOUGH) }
) {
    if (usableSpace < size) onFail()
}

internal fun ensureWritable(
    file: File,
    onFail: (String) -> Unit = { throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_CREATE_DIRECTORY_FAILED, it) }
) {
    if (!file.canWrite()) onFail("Can't write file ${file.absolutePath}, exists = ${file.exists()}")
}

internal suspend fun unzipFile(
    source: File,
    destination: File,
    onProgress: (Float) -> Unit = {},
    onComplete: () -> Unit
) = coroutineScope {
    // Entries are listed up front so the count used for progress is known.
    val zipFile = ZipFile(source)
    val entries = zipFile.entries().toList()
    val entryCount = entries.size
    zipFile.use { entries.forEachIndexed { index, zipEntry ->
        ensureActive()

        val entryFile = destination.resolve(zipEntry.name)
        // Reject entries that would be written outside the destination directory
        require(entryFile.canonicalPath.startsWith(destination.canonicalPath + File.separator)) { "ZipEntry ${entryFile.absolutePath} out of ${destination.absolutePath}" }
        if (zipEntry.isDirectory) {
            entryFile.createDirectory()
            return@forEachIndexed
        }
        // Passing true replaces files left by an earlier extraction.
        entryFile.createFile(true)

        val outputSink = entryFile.sink().buffer()
        outputSink.use {
            val inputSource = zipFile.getInputStream(zipEntry).source()
            inputSource.use { outputSink.writeAll(it) }
            outputSink.flush()
        }

        ensureActive()
        // Progress counts entries, not bytes: after entry 3 of 4 it reports 0.75. Directory
        // entries return early and report nothing.
        onProgress((index + 1).toFloat() / entryCount)
    } }
    ensureActive()
    onComplete()
}

/**
 * Only the last extension is replaced, so "a.tar.gz" with "zip" becomes "a.tar.zip".
 */
internal fun File.withExtension(extension: String) = File(parentFile, "$nameWithoutExtension.$extension")

internal fun File.withName(name: String) = File(parentFile, name)
