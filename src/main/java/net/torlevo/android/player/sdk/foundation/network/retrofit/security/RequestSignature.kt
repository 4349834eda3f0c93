/*
 * Request signing: RequestSignature marks a function with a SignMethod and a flag, and SignExclude
 * marks parameters. RequestSignatureHandler is built only through constantKey, wraps the sorted
 * name-value text in its secret key and returns the uppercased MD5 string.
 */
package net.torlevo.android.player.sdk.foundation.network.retrofit.security

import net.torlevo.android.player.sdk.foundation.data.md5

enum class SignMethod {
    MD5
}

/**
 * 标记需要签名的请求，签名密钥由 @Tag 参数 [RequestSignatureHandler] 提供
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestSignature(
    val signMethod: SignMethod = SignMethod.MD5,
    val appendSignatureMethod: Boolean = true
)

/**
 * 不参与签名的表单字段
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class SignExclude

class RequestSignatureHandler private constructor(private val secretKey: String) {

    /**
     * 按字段名排序后拼接 "名值"，首尾加密钥后摘要
     */
    fun sign(method: SignMethod, fields: List<Pair<String, String>>): String {
        // Sorting is stable, so fields with the same name keep their input order. For example,
        // with key k the fields [b=2, a=1] give the text "ka1b2k".
        val plain = secretKey + fields.sortedBy { it.first }.joinToString("") { it.first + it.second } + secretKey
        return when (method) {
            SignMethod.MD5 -> plain.md5().uppercase()
        }
    }

    companion object {
        @JvmStatic
        fun constantKey(key: String): RequestSignatureHandler = RequestSignatureHandler(key)
    }
}
