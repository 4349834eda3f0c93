/*
 * String encoding helpers for MD5 hex and Base64. Strings are turned into bytes as UTF-8.
 */
package net.torlevo.android.player.sdk.foundation.data

import android.util.Base64
import java.security.MessageDigest

fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

fun String.encodeBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

/**
 * Android's Base64.decode throws IllegalArgumentException on malformed input.
 */
fun String.decodeBase64(): String = String(Base64.decode(this, Base64.NO_WRAP))
