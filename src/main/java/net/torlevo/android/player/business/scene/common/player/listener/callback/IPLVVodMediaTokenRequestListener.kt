/*
 * Contract for obtaining a playback token, plus a default that signs one locally and calls back
 * synchronously. The default joins account id, video id, millisecond timestamp and secret key,
 * then hashes the result with md5.
 */
package net.torlevo.android.player.business.scene.common.player.listener.callback

import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO
import net.torlevo.android.player.sdk.foundation.data.md5

/**
 * 请求点播播放凭证；callback 只调用一次
 */
interface IPLVVodMediaTokenRequestListener {
    fun onRequestToken(mediaResource: PLVVodMediaResource, callback: (PLVVodVideoTokenVO?) -> Unit)
}

/**
 * 用资源的账号密钥在本地签出凭证："时间戳_md5(账号 + 视频号 + 时间戳 + 密钥)"
 */
object DefaultVodMediaTokenRequestListener : IPLVVodMediaTokenRequestListener {
    override fun onRequestToken(mediaResource: PLVVodMediaResource, callback: (PLVVodVideoTokenVO?) -> Unit) {
        val timestamp = System.currentTimeMillis()
        val auth = mediaResource.authentication
        // Example: userId "u", videoId "v", timestamp 1000 and key "k" hash the string "uv1000k".
        val sign = "${auth.userIdOrAppId}${mediaResource.videoId}$timestamp${auth.secretKey}".md5()
        // The token is the timestamp and the hash joined by an underscore; the callback is never
        // null-valued here.
        callback(PLVVodVideoTokenVO(PLVVodVideoTokenVO.TokenData("${timestamp}_$sign")))
    }
}
