/*
 * Holds the extra key for passing a media resource to the player page.
 */
package net.torlevo.android.player.common.ui.router

object PLVMediaPlayerRouter {
    /**
     * 跳转播放页时携带的媒体资源
     */
    const val KEY_TARGET_MEDIA_RESOURCE = "key_target_media_resource"
}
