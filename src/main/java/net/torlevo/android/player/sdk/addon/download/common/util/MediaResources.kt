/*
 * Builds a download key from a VOD resource's video ID and the bit rate index; for example, video
 * "abc" at index 2 gives "vod-abc-2".
 */
package net.torlevo.android.player.sdk.addon.download.common.util

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource

fun resourceDownloaderId(mediaResource: PLVMediaResource, bitRate: PLVMediaBitRate): String {
    return when(mediaResource) {
        is PLVVodMediaResource -> {
            "vod-${mediaResource.videoId}-${bitRate.index}"
        }
        else -> {
            // Every resource type other than PLVVodMediaResource is rejected here rather than
            // given a key.
            throw IllegalArgumentException("Unsupported media resource type ${mediaResource.javaClass.name}")
        }
    }
}
