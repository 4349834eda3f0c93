/*
 * Thin wrapper over android.util.Log with an Info level, an Error level and a stack-trace dump.
 */
package net.torlevo.android.player.sdk.foundation.log

import android.util.Log

object PLVLogger {

    fun info(tag: String, msg: String?) {
        // A null message is logged as an empty string.
        Log.i(tag, msg ?: "")
    }

    fun error(tag: String, msg: String?, t: Throwable? = null) {
        Log.e(tag, msg ?: "", t)
    }

    fun exception(t: Throwable) {
        // The full stack trace is logged at error level under the tag "PLVLogger".
        Log.e("PLVLogger", Log.getStackTraceString(t))
    }
}

@get:JvmName("logger")
val logger: PLVLogger get() = PLVLogger

fun getLogger(): PLVLogger = PLVLogger
