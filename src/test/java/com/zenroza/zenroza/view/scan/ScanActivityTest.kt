/*
 * Tests the scan screen by typing into the EditText that is the scan view's first child and then
 * sending IME_ACTION_DONE. startSpot is called before each read. Plain text must start nothing,
 * while a URL must start WebViewActivity, which is then built from that intent to confirm it loads
 * the same URL.
 */
package com.zenroza.zenroza.view.scan

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zenroza.zenroza.view.common.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scanning a code (the scanner stand-in reads typed text): a URL opens it in the web page screen. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    @Test
    fun scannedUrlOpensWebPage() {
        // The camera permission is granted before setup, so the screen does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // Idling the main looper runs work the activity posted during setup before the input field
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val input = (scan.binding.scanView as ViewGroup).getChildAt(0) as EditText

        // Each read begins with startSpot, so every input is handled by a newly started scan.
        scan.binding.scanView.startSpot()
        input.setText("just some text")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Text that is not a URL must start no activity.
        assertNull(shadowOf(scan).nextStartedActivity)

        scan.binding.scanView.startSpot()
        input.setText("https://example.com/page")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)

        // Builds the web screen from the started intent, checking that the URL travels through the
        // extras and is loaded.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        assertEquals("https://example.com/page", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
