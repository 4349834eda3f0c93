package com.zenroza.zenroza

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** v as a user finds it: on screen with a size, showing an image or words; returned to be tapped. */
fun <T : View> shown(v: T): T {
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("$v is not on screen", v.isShown && v.width > 0 && v.height > 0)
    if (v is ImageView) assertNotNull("$v shows no image", v.drawable)
    if (v is TextView) assertTrue("$v shows no words", v.text.isNotBlank())
    return v
}
