/*
 * Builds Retrofit APIs that share one OkHttp client. The client resolves hosts through
 * PLVMediaPlayerHttpDns, signs annotated form requests in an interceptor, and decodes every
 * response body with the shared Gson. A system property can redirect all base URLs.
 */
package net.torlevo.android.player.sdk.foundation.network.retrofit

import java.lang.reflect.Type
import net.torlevo.android.player.sdk.foundation.json.gson
import net.torlevo.android.player.sdk.foundation.network.httpdns.PLVMediaPlayerHttpDns
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.RequestSignature
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.RequestSignatureHandler
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.SignExclude
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.http.Field

/**
 * 设置此系统属性后，所有接口都请求该地址（例如本地测试服务器）
 */
const val BASE_URL_PROPERTY = "torlevo.api.baseUrl"

/**
 * The property, when set, takes priority over every base URL passed in.
 */
fun resolveBaseUrl(baseUrl: String): String = System.getProperty(BASE_URL_PROPERTY) ?: baseUrl

/**
 * 给带 [RequestSignature] 的表单请求追加 sign 字段
 */
private object RequestSignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request with an Invocation, which gives the interface method and its
        // annotations.
        val method = request.tag(Invocation::class.java)?.method()
        val signature = method?.getAnnotation(RequestSignature::class.java)
        val handler = request.tag(RequestSignatureHandler::class.java)
        val body = request.body as? FormBody
        // A request is sent unchanged unless it has the annotation, a handler in its tags, and a
        // form body; all three are required.
        if (signature == null || handler == null || body == null) return chain.proceed(request)
        // Collects the @Field names of parameters marked SignExclude. Those fields stay in the
        // body but are left out of the signature input.
        val excluded = method.parameterAnnotations
            .filter { annotations -> annotations.any { it is SignExclude } }
            .mapNotNull { annotations -> annotations.filterIsInstance<Field>().firstOrNull()?.value }
        val fields = (0 until body.size).map { body.name(it) to body.value(it) }
        val signed = FormBody.Builder().apply {
            fields.forEach { add(it.first, it.second) }
            // Only the sign input drops the excluded fields. With a=1 and an excluded ts=2, the
            // handler signs [(a,1)], and the body becomes a, ts, sign.
            add("sign", handler.sign(signature.signMethod, fields.filter { it.first !in excluded }))
            // signatureMethod carries the enum constant's name and is added after sign.
            if (signature.appendSignatureMethod) add("signatureMethod", signature.signMethod.name)
        }.build()
        // The rebuilt body replaces the original while keeping the same HTTP method.
        return chain.proceed(request.newBuilder().method(request.method, signed).build())
    }
}

private object GsonConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use { gson.fromJson<Any?>(it.charStream(), type) }
    }
}

/**
 * Created once on first use and shared by every API from createRetrofitApi.
 */
private val client by lazy {
    OkHttpClient.Builder()
        .dns(PLVMediaPlayerHttpDns)
        .addInterceptor(RequestSignatureInterceptor)
        .build()
}

/**
 * Builds a new Retrofit on each call, but all of them reuse the shared client.
 */
fun <T> createRetrofitApi(clazz: Class<T>, baseUrl: String): T =
    Retrofit.Builder()
        .baseUrl(resolveBaseUrl(baseUrl))
        .client(client)
        .addConverterFactory(GsonConverterFactory)
        .build()
        .create(clazz)
