package com.zenroza.mathview

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MathViewTest {

    @Test
    fun loadsItsTextInAnHtmlPage() {
        val view = MathView(RuntimeEnvironment.getApplication())
        view.text = "已知 \\(x^2=4\\)，求 x （单选）"
        val html = shadowOf(view).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<body><div class=\"math\">已知 \\(x^2=4\\)，求 x （单选）</div></body>"))
    }
}
