package com.zenroza.zenroza.view.square

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.square.SquareKit.texts
import com.zenroza.zenroza.view.square.SquareKit.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SquareFragmentTest {
    private fun squareTab(): SquareFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = SquareFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    /** Titles on the shown page of the feed. */
    private fun titles(f: SquareFragment): List<String> {
        val pager = f.requireView().requireViewById<ViewPager2>(R.id.view_pager2)
        val inner = f.childFragmentManager.findFragmentByTag("f" + pager.currentItem) ?: return listOf()
        return texts(inner.requireView().requireViewById(R.id.recycler_view), R.id.tv_title)
    }

    @Test
    fun feedListsPostsOfTheChosenCategory() {
        SquareKit.signIn()
        val f = squareTab()
        val tabs = f.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 5 }
        waitUntil("posts") { titles(f) == listOf("考试复习计划", "英语听力资料分享") }
        tabs.getTabAt(4)!!.select()
        waitUntil("category 3") { titles(f) == listOf("考试复习计划") }
    }
}
