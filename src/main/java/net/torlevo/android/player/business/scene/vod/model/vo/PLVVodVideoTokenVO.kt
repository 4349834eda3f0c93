/*
 * Token response nesting the token, read as tokenData?.token.
 */
package net.torlevo.android.player.business.scene.vod.model.vo

data class PLVVodVideoTokenVO(
    val tokenData: TokenData? = null,
) {
    data class TokenData(
        val token: String? = null,
    )
}
