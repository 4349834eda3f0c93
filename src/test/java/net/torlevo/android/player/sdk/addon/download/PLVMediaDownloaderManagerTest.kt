/*
 * A Robolectric test that runs the download manager end to end against a local `HttpServer`. The
 * server answers the video json with a single mp4 address on its own port, and it serves that mp4
 * whole or from a `Range` offset. The test points `BASE_URL_PROPERTY` at the server, starts a
 * downloader, and drives the main looper until the status reads `COMPLETED`. It then checks the
 * file byte for byte, deletes the content, and waits for the status to return to `NOT_STARTED`.
 * `tearDown` stops the server and clears the property.
 */
package net.torlevo.android.player.sdk.addon.download

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zenroza.zenroza.waitUntil
import java.io.File
import java.net.InetSocketAddress
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus
import net.torlevo.android.player.sdk.foundation.network.retrofit.BASE_URL_PROPERTY
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Downloads an mp4 video through the manager from a local server that serves the video json and
 * honours Range requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PLVMediaDownloaderManagerTest {

    private val vid = "0123456789abcdef0123456789abcdef_1"
    /**
     * The bytes vary with their index, so data written at a wrong offset would fail the byte
     * comparison.
     */
    private val video = ByteArray(100_000) { (it % 251).toByte() }
    /**
     * Port 0 makes the server bind to a free local port, which is read back from `address.port`
     * wherever a URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/videojson/") { exchange ->
            val base = "http://127.0.0.1:${address.port}"
            // The json names a single mp4 on this same server, with a `filesize` equal to the
            // video's length.
            val json = """{"code":200,"data":{"vid":"$vid","title":"t","duration":60,"mp4":["$base/mp4/${vid}_1.mp4"],"filesize":[${video.size}]}}"""
            // A length of 0 makes `HttpServer` send the body chunked, so the json's size need not
            // be known up front.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(json.toByteArray()) }
        }
        createContext("/mp4/") { exchange ->
            val from = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore("-")?.toInt() ?: 0
            if (from > 0) exchange.responseHeaders.add("Content-Range", "bytes $from-${video.size - 1}/${video.size}")
            // From 40000 the reply is a 206 with "bytes 40000-99999/100000" and 60000 bytes; from
            // 0 it is a plain 200 with all 100000 bytes.
            exchange.sendResponseHeaders(if (from > 0) 206 else 200, (video.size - from).toLong())
            exchange.responseBody.use { it.write(video, from, video.size - from) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The property is cleared so it does not carry into other tests in the same JVM.
        System.clearProperty(BASE_URL_PROPERTY)
    }

    /** Then deleting the content removes the folder the download wrote (the resolved bitrate's, not AUTO's). */
    @Test
    fun downloadsVideoUntilCompletedAndDeleteRemovesIt() {
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        val root = File(RuntimeEnvironment.getApplication().filesDir, "download")
        PLVMediaDownloaderManager.init(PLVMediaDownloadSetting(root))
        val resource = PLVMediaResource.vod {
            videoId = vid
            authentication = mainAccount { userId = "user"; secretKey = "key" }
        }
        val downloader = PLVMediaDownloaderManager.getDownloader(resource)
        PLVMediaDownloaderManager.startDownloader(downloader)

        // The test gives up polling after 20 seconds, and the assert below then reports the status
        // it reached.
        val deadline = System.currentTimeMillis() + 20_000
        while (downloader.listenerRegistry.status.value != PLVMediaDownloadStatus.COMPLETED && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs the work posted to it, and the test expects the status
            // updates to arrive that way.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(PLVMediaDownloadStatus.COMPLETED, downloader.listenerRegistry.status.value)
        // Progress is expected to reach exactly 1 once the download completes.
        assertEquals(1f, downloader.listenerRegistry.progress.value)
        val folder = File(root, "0123456789abcdef0123456789abcdef_1")
        assertArrayEquals(video, File(folder, "${vid}_1.mp4").readBytes())

        PLVMediaDownloaderManager.deleteDownloadContent(downloader)
        // Deletion is checked once the status is back to `NOT_STARTED`, and only then is the
        // folder's absence asserted.
        waitUntil("content deleted") { downloader.listenerRegistry.status.value == PLVMediaDownloadStatus.NOT_STARTED }
        assertFalse(folder.exists())
    }
}
