/*
 * One Robolectric scenario on SearchActivity. It waits for the four category tabs, then searches
 * "Python" and reads the first result from page 0 of the view pager. It then checks that the
 * search shows up in history and that clearing history empties the list after confirmation.
 * Finally, searching "MK2024" must open course 6 directly.
 */
package com.zenroza.zenroza.view.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.course.CourseKit
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.v
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.search.activity.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun searchListsCoursesKeepsHistoryAndASecretCodeOpensItsCourse() {
        CourseKit.newUser()
        val a = CourseKit.start(SearchActivity::class.java)
        val tabs = a.v<TabLayout>(R.id.tab_layout)
        // Four tabs mean the category pages are loaded before the search is sent.
        waitUntil("category pages") { tabs.tabCount == 4 }
        val edit = a.v<EditText>(R.id.edt_search)
        edit.setText("Python")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Uses the fragment tag format of the pager adapter, "android:switcher:<pager
        // id>:<position>", to find the page at position 0.
        val list = a.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_search}:0")!!.requireView().v<RecyclerView>(R.id.recyclerview)
        waitUntil("results") { list.adapter?.itemCount == 1 }
        // The list is measured and laid out by hand so that it creates the child row read below.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Python 入门直播课", list.getChildAt(0).v<android.widget.TextView>(R.id.tv_comment_title).text)

        // the search was kept in the user's history, which the screen lists
        a.v<android.view.View>(R.id.iv_clear).performClick()
        // Clearing the input brings back the history list, which must hold the one search just
        // made.
        val history = a.v<RecyclerView>(R.id.rv_search_history)
        waitUntil("history") { history.adapter?.itemCount == 1 }
        a.v<android.view.View>(R.id.iv_delete_all).performClick()
        // Deleting all history asks for confirmation in a popup; tv_sure confirms it.
        com.zenroza.zenroza.view.study.StudyKit.popup()!!.contentView.v<android.view.View>(R.id.tv_sure).performClick()
        waitUntil("history cleared") { history.adapter?.itemCount == 0 }

        edit.setText("MK2024")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // This code returns no result list; it must start CourseDetailActivity with courseId 6.
        waitUntil("secret course opened") { CourseKit.next()?.let { it.component?.className == CourseDetailActivity::class.java.name && it.getIntExtra("courseId", 0) == 6 } == true }
    }
}
