/*
 * Base for playable media resources. vod runs its block on a fresh builder and builds, so the
 * block must set authentication.
 */
package net.torlevo.android.player.business.scene.common.model.vo

/**
 * 媒体资源
 */
abstract class PLVMediaResource {

    companion object {
        /**
         * 构建点播资源，例如 `vod { videoId = ...; authentication = mainAccount { ... } }`
         */
        @JvmStatic
        fun vod(block: PLVVodMediaResource.Builder.() -> Unit): PLVVodMediaResource =
            PLVVodMediaResource.Builder().apply(block).build()
    }
}
