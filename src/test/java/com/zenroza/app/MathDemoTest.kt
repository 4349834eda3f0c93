/*
 * Robolectric tests of the formula demo activities. One test checks the single page's MathViews
 * and the HTML they load. The other pages through a ViewPager2 list and checks which views get
 * destroyed. mathViews walks the view tree to collect MathViews, html reads the data last loaded
 * into a view through its shadow, and show saves a screenshot through Screens and prints each
 * view's text.
 */
package com.zenroza.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.zenroza.mathview.MathView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * E4-E6: the formula demo, run with its own App: its start (README). Each screen reached is printed with
 * the formulas its views load and saved as a screenshot in target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class MathDemoTest {
    /**
     * Walks depth first with children in index order, so list positions follow layout order, which
     * the index-based asserts rely on.
     */
    private fun mathViews(v: View): List<MathView> = when (v) {
        is MathView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { mathViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun html(v: MathView) = shadowOf(v).lastLoadDataWithBaseURL.data

    private fun show(name: String, root: View, views: List<MathView>) {
        Screens.save(name, root)
        println("  formulas: " + views.joinToString("  ") { it.text })
    }

    @Test
    fun formulaPageLoadsItsFormulas() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val a = Robolectric.buildActivity(MathActivity::class.java).setup().get()
        val views = mathViews(a.window.decorView)
        assertEquals(5, views.size)
        show("math-01-MathActivity", a.window.decorView, views)
        // The whole HTML is the failure message, so a mismatch shows what was loaded. The third
        // view's formula must sit unescaped inside a math div between dollar signs.
        assertTrue(html(views[2]), html(views[2]).contains("<div class=\"math\">\$x=\\frac{-b\\pm\\sqrt{b^2-4ac}}{2a}\$</div>"))
    }

    /** Paging on: pages beyond one off-screen are torn down, releasing their formula views but the first. */
    @Test
    fun pagerBuildsPagesAndReleasesFarOnes() {
        val a = Robolectric.buildActivity(MathViewListActivity::class.java).setup().get()
        val pager = a.requireViewById<ViewPager2>(R.id.view_pager2)
        assertEquals(20000, pager.adapter!!.itemCount)
        // Idling lets the adapter attach its first page, so the fragment tagged f0 can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val first = a.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        val views = mathViews(first)
        assertEquals(listOf("\$E=mc^2\$", "\$(a+b)^2=a^2+2ab+b^2\$"), listOf(views[0].text, views[8].text))
        show("math-02-MathViewListActivity", a.window.decorView, views)
        for (page in listOf(5, 10, 15)) {
            pager.setCurrentItem(page, false)
            // Idles 100 ms after each jump so the pager can attach the new page and remove far
            // ones before the next jump.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        // Of the first page's views, the one at position 0 must survive, while those at positions
        // 1 and 8 must be destroyed.
        assertEquals(listOf(false, true, true), listOf(0, 1, 8).map { shadowOf(views[it]).wasDestroyCalled() })
    }
}
