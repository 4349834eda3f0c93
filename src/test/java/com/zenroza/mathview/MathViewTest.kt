/*
 * Checks under Robolectric that MathView loads its text into an HTML page based at the app's asset
 * folder. It also checks that the KaTeX files the page names, and every font the stylesheet
 * references, open from the assets.
 */
package com.zenroza.mathview

import android.app.Application
import org.junit.Assert.assertEquals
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

    /** The page holds the text and loads KaTeX from the assets, which the linked APK (target/app.ap_) packs. */
    @Test
    fun loadsItsTextInAPageThatTypesetsWithKatexFromTheAssets() {
        val app = RuntimeEnvironment.getApplication()
        val view = MathView(app)
        view.text = "已知 \\(x^2=4\\)，求 x （单选）"
        val page = shadowOf(view).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data.contains("<body><div class=\"math\">已知 \\(x^2=4\\)，求 x （单选）</div></body>"))
        val css = app.assets.open("katex/katex.min.css").bufferedReader().readText()
        // Each asset must appear quoted in the page and yield at least one byte, so a missing or
        // empty file fails.
        for (asset in listOf("katex/katex.min.css", "katex/katex.min.js", "katex/contrib/auto-render.min.js")) {
            assertTrue(asset, page.data.contains("\"$asset\""))
            assertTrue(asset, app.assets.open(asset).use { it.read() } >= 0)
        }
        assertTrue(page.data.contains("renderMathInElement(document.body"))
        // Collects the distinct fonts/ paths inside url(...) in the CSS. Opening each one throws
        // if that font is absent.
        for (font in Regex("url\\((fonts/[^)]+)\\)").findAll(css).map { it.groupValues[1] }.toSet()) {
            app.assets.open("katex/$font").close()
        }
    }
}
