// Stand-in for the player SDK's native module (a native library not available here). The key
// download it does is a plain HTTP GET to the player API host: {base}/key/{vid}_{bitrate}.key?token=...
package net.torlevo.android.player.business.natives

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import net.torlevo.android.player.sdk.foundation.network.retrofit.resolveBaseUrl

object PLVNativeModule {

    /**
     * 把密钥保存为 root/{vid}_{bitrate}.key
     *
     * @return 写入的字节数，失败时小于 0
     */
    @JvmStatic
    fun downloadVideoKey(root: String, vid: String, bitrate: Int, userId: String, token: String): Int {
        val name = "${vid}_$bitrate.key"
        val url = URL(resolveBaseUrl("https://player.media-vendor.example/") + "key/$name?token=$token&userId=$userId")
        return try {
            val connection = url.openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return -connection.responseCode
                val bytes = connection.inputStream.use { it.readBytes() }
                File(root).mkdirs()
                File(root, name).writeBytes(bytes)
                bytes.size
            } finally {
                connection.disconnect()
            }
        } catch (e: java.io.IOException) {
            -1
        }
    }
}
