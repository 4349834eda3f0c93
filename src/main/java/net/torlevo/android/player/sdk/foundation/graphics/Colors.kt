/*
 * Parses a color string through Android's Color.parseColor, which throws on unknown formats.
 */
package net.torlevo.android.player.sdk.foundation.graphics

import android.graphics.Color

fun parseColor(color: String): Int = Color.parseColor(color)
