/*
 * A shared Gson instance with helpers to decode JSON to a class and encode objects to JSON; the
 * paired helper names behave the same.
 */
package net.torlevo.android.player.sdk.foundation.json

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * 字段按声明顺序输出，同一对象序列化结果稳定
 */
val gson: Gson = Gson()

fun <T> decodeJson(json: String, clazz: Class<T>): T? =
    try {
        // Malformed JSON returns null instead of throwing; only JsonParseException and its
        // subclasses are caught.
        gson.fromJson(json, clazz)
    } catch (e: JsonParseException) {
        null
    }

inline fun <reified T> String.decodeJson(): T? = decodeJson(this, T::class.java)

inline fun <reified T> String.decodeFromJson(): T? = decodeJson(this, T::class.java)

@JvmName("toJsonOf")
fun toJson(obj: Any): String = gson.toJson(obj)

fun Any.toJson(): String = gson.toJson(this)

fun Any.encodeToJson(): String = gson.toJson(this)
