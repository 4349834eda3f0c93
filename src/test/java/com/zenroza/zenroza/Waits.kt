package com.zenroza.zenroza

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until ok holds (server replies arrive on other threads), for at most 10 s. */
fun waitUntil(what: String, ok: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!ok() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out waiting for $what", ok())
}
