/*
 * Density-aware size helpers that read the application's resources, or the system resources when
 * no Application is available.
 */
package net.torlevo.android.player.sdk.foundation.graphics

import android.content.res.Configuration
import android.content.res.Resources
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext

/**
 * Looked up again on every use, so density and orientation changes are picked up.
 */
private val resources: Resources
    get() = PLVApplicationContext.getApplicationContext()?.resources ?: Resources.getSystem()

class Dp(val value: Float) {
    fun px(): Int = dp2px(value)
}

fun dp(value: Int): Dp = Dp(value.toFloat())

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun Float.dp2px(): Int = dp2px(this)

fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
