/*
 * Looks up the process's Application without a Context being passed in.
 */
package net.torlevo.android.player.sdk.foundation.app

import android.annotation.SuppressLint
import android.content.Context

object PLVApplicationContext {

    /**
     * 当前进程的 Application
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getApplicationContext(): Context? = try {
        // This calls the hidden ActivityThread.currentApplication by reflection; any reflective
        // failure yields null instead of throwing.
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
