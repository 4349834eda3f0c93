package com.zenroza.zenroza.ext

import android.content.Context
import android.view.View

/**
 * dp to px, rounded (Int or Float dp).
 */
fun dp2px(context: Context, dp: Number): Int =
    (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

fun Context.dp2px(dp: Float): Int = dp2px(this, dp)

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/**
 * versionName of the installed app ("" when unknown).
 */
fun appVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/**
 * Click listener that ignores clicks coming within [time] ms of the last accepted one.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, clickAction: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= time) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            clickAction(it as T)
        }
    }
}
