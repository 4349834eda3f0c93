package com.zenroza.zenroza

import android.view.WindowManagerGlobal
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app as the tests run it (robolectric.properties). After each test it takes that test's windows
 * off the window manager, so that a server or image answer that comes in after the test has ended
 * lays out none of its screens while the next test is being set up.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        val windows = WindowManagerGlobal.getInstance()
        for (view in ArrayList(windows.windowViews)) windows.removeView(view, true)
    }
}
