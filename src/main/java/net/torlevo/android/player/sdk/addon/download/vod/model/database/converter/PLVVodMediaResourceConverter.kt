/*
 * Converts a playback video resource to and from a JSON string by copying its fields into the
 * private flat InterFormat record, so the whole resource fits in one text value. The secret key is
 * Base64-encoded inside the JSON, and the list of local search paths is joined into one string
 * with the platform path separator; deserialize undoes both steps.
 */
package net.torlevo.android.player.sdk.addon.download.vod.model.database.converter

import java.io.File
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.foundation.data.decodeBase64
import net.torlevo.android.player.sdk.foundation.data.encodeBase64
import net.torlevo.android.player.sdk.foundation.json.decodeJson
import net.torlevo.android.player.sdk.foundation.json.toJson

/**
 * 回放视频资源和String的转换器
 *
 */
internal class PLVVodMediaResourceConverter {

    fun deserialize(string: String): PLVVodMediaResource {
        // The !! throws when decoding yields null, so the input must be JSON that decodes to
        // InterFormat.
        val result = string.decodeJson<InterFormat>()!!
        return PLVMediaResource.vod {
            videoId = result.videoId
            authentication = mainAccount {
                userId = result.userId
                secretKey = result.secretKey.decodeBase64()
            }
            viewerParam = viewerParam {
                viewerId = result.viewerId
                viewerName = result.viewerName
                extraViewerParam = result.extraViewerParam
            }
            // Blank entries are dropped after splitting: an empty list joins to an empty string,
            // which splits to one blank entry and so comes back as an empty list.
            localVideoSearchPaths =
                result.localVideoSearchPaths.split(File.pathSeparator).filter { it.isNotBlank() }
        }
    }

    fun serialize(mediaResource: PLVVodMediaResource): String {
        return InterFormat(
            videoId = mediaResource.videoId,
            userId = mediaResource.authentication.userIdOrAppId,
            secretKey = mediaResource.authentication.secretKey.encodeBase64(),
            viewerId = mediaResource.viewerParam.viewerId,
            viewerName = mediaResource.viewerParam.viewerName,
            extraViewerParam = mediaResource.viewerParam.extraViewerParam,
            localVideoSearchPaths = mediaResource.localVideoSearchPaths.joinToString(File.pathSeparator)
        ).toJson()
    }

    private data class InterFormat(
        val videoId: String,
        val userId: String,
        val secretKey: String,
        val viewerId: String,
        val viewerName: String,
        val extraViewerParam: String?,
        val localVideoSearchPaths: String,
    )
}
