/*
 * Returns the value when non-null; otherwise throws IllegalArgumentException.
 */
package net.torlevo.android.player.sdk.foundation.lang

fun <T : Any> requireNotNull(value: T?): T = value ?: throw IllegalArgumentException("Required value was null.")
