/*
 * Lazily creates a Retrofit client for the elog host, with one suspend endpoint that posts a
 * form-encoded log entry made of a user id, log text, log type and timestamp. Each call passes a
 * RequestSignatureHandler as the request tag and an SDK version header. The endpoint is annotated
 * for an MD5 signature that leaves out the log field, and the raw response body is returned
 * unparsed.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.api

import net.torlevo.android.player.sdk.foundation.network.retrofit.createRetrofitApi
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.RequestSignature
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.RequestSignatureHandler
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.SignExclude
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.SignMethod
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Kept separately from the base URL given to createRetrofitApi below, so the two hosts must be
 * edited together.
 */
internal const val HOST_NAME_ELOG_TORLEVO_NET = "elog.media-vendor.example"
internal const val ELOG_LTYPE_ANDROID_LIVE = 52
internal const val ELOG_LTYPE_ANDROID_VOD = 2

/**
 * The proxy is built only when api_elog_torlevo_net is first read; Kotlin's default lazy mode is
 * synchronized, so concurrent first reads build it once.
 */
private val apiElogLazy = lazy<PLVElogApi> {
    createRetrofitApi(PLVElogApi::class.java, "https://elog.media-vendor.example/")
}

internal val api_elog_torlevo_net: PLVElogApi by apiElogLazy

internal interface PLVElogApi {

    @RequestSignature(signMethod = SignMethod.MD5, appendSignatureMethod = false)
    @FormUrlEncoded
    @POST("v4/vod/save-elog")
    suspend fun sendVodElog(
        @Tag tag: RequestSignatureHandler,
        @Header("Sdk-Version") sdkVersion: String,
        @Field("userId") userId: String,
        @SignExclude @Field("log") log: String,
        @Field("ltype") ltype: Int,
        @Field("timestamp") timestamp: Long,
    ): ResponseBody
}
