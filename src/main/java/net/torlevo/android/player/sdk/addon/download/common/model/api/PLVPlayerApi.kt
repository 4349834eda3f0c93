/*
 * Lazily creates a Retrofit client for the player host, with one suspend GET that fetches a
 * video's JSON by id, decoded into PLVVodVideoJsonRequestResultVO.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.api

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonRequestResultVO
import net.torlevo.android.player.sdk.foundation.network.retrofit.createRetrofitApi
import retrofit2.http.GET
import retrofit2.http.Path

internal const val HOST_NAME_PLAYER_TORLEVO_NET = "player.media-vendor.example"

/**
 * Created on first use of api_player_torlevo_net. HOST_NAME_PLAYER_TORLEVO_NET must match this URL's
 * host.
 */
private val apiPlayerLazy = lazy<PLVPlayerApi> {
    createRetrofitApi(PLVPlayerApi::class.java, "https://player.media-vendor.example/")
}

internal val api_player_torlevo_net: PLVPlayerApi by apiPlayerLazy

internal interface PLVPlayerApi {

    /**
     * For videoId "abc" the request path is videojson/abc.json under the base URL, and Retrofit
     * URL-encodes the id value.
     */
    @GET("videojson/{videoId}.json")
    suspend fun getVideoJson(@Path("videoId") videoId: String): PLVVodVideoJsonRequestResultVO

}
