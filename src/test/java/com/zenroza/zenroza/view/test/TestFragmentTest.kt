/*
 * A Robolectric test of the test tab's direction choice. The tab starts the chooser for a result
 * and keeps that request, and the chooser drills one level down into a second chooser. Each result
 * is then handed back by hand: to the outer chooser through its shadow, and to the tab through its
 * activity's `activityResultRegistry`. After that, the test opens a library's overview and
 * switches the direction from the header.
 */
package com.zenroza.zenroza.view.test

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.host
import com.zenroza.zenroza.view.test.QbankKit.texts
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.SelectDirectionActivity
import com.zenroza.zenroza.view.test.activity.TestLibraryDetailActivity
import com.zenroza.zenroza.view.test.fragment.TestFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestFragmentTest {
    /** Q1: with no direction the tab asks for one; a group drills down; the choice lists its libraries; the header switches it. */
    @Test
    fun choosingADirectionListsItsLibraries() {
        QbankKit.signIn()
        val tab = host(TestFragment.newInstance())
        // With no direction stored, the tab launches the chooser for a result on its own; the test
        // waits for that launch.
        waitUntil("launch") { shadowOf(tab.requireActivity()).peekNextStartedActivityForResult() != null }
        // The launch is kept so its `requestCode` can be used later to deliver the choice back to
        // the tab.
        val asked = shadowOf(tab.requireActivity()).peekNextStartedActivityForResult()
        val groups = follow(SelectDirectionActivity::class.java)
        val list = groups.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("directions") { list.adapter!!.itemCount == 2 }
        // The top level lists two groups, in this order.
        assertEquals(listOf("公务员考试", "高中数学"), texts(list, R.id.tv_cate_name))
        click(list, 0)
        // Tapping a group starts a nested chooser. Its intent is taken from `next()` and started
        // by hand, so the result can be passed back below.
        val request = QbankKit.next()!!
        val inner = QbankKit.start(SelectDirectionActivity::class.java, request)
        val sub = inner.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("sub-directions") { sub.adapter!!.itemCount == 2 }
        click(sub, 0)
        // Choosing a sub-direction closes the nested chooser with the result code 2001.
        assertEquals(2001, shadowOf(inner).resultCode)
        // The nested result goes to the outer chooser through its shadow. The outer chooser must
        // then finish, passing the choice on.
        shadowOf(groups).receiveResult(request, 2001, shadowOf(inner).resultIntent)
        assertEquals(true, groups.isFinishing)
        // The result is dispatched through the registry with the first launch's `requestCode`,
        // because the tab's launcher is registered there.
        tab.requireActivity().activityResultRegistry.dispatchResult(asked.requestCode, 2001, shadowOf(groups).resultIntent)
        val libs = tab.requireView().requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("libraries") { libs.adapter!!.itemCount == 2 }
        // The header now names the chosen sub-direction, and the list holds that direction's two
        // libraries.
        assertEquals("行政职业能力测验", tab.requireView().requireViewById<android.widget.TextView>(R.id.tv_cate_name).text.toString())
        assertEquals(listOf("常识判断", "数量关系"), texts(libs, R.id.tv_cate_name))
        // Q2: a library opens its overview
        click(libs, 0)
        val detail = follow(TestLibraryDetailActivity::class.java)
        val num = detail.requireViewById<android.widget.TextView>(R.id.tv_num)
        waitUntil("overview") { num.text.toString() == "已收录5题" }
        assertEquals("做到第1题", detail.requireViewById<android.widget.TextView>(R.id.tv_progress).text.toString())
        // This library shows both the random and the paper rows; `TestRulesTest` checks that
        // library 202 hides both.
        assertEquals(View.VISIBLE, detail.requireViewById<View>(R.id.ll_random).visibility)
        assertEquals(View.VISIBLE, detail.requireViewById<View>(R.id.ll_paper).visibility)
        // the direction above the libraries, with its arrow, switches to another
        shown(tab.requireView().requireViewById<View>(R.id.iv_switch))
        // Tapping the header opens the chooser again, and the test reads the new choice from that
        // chooser's result.
        shown(tab.requireView().requireViewById<View>(R.id.ll_switch_cate)).performClick()
        val other = follow(SelectDirectionActivity::class.java)
        val all = other.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("directions again") { all.adapter!!.itemCount == 2 }
        // Row 1 is picked at the top level without drilling down. The result still goes back under
        // the original `requestCode`.
        click(all, 1)
        tab.requireActivity().activityResultRegistry.dispatchResult(asked.requestCode, 2001, shadowOf(other).resultIntent)
        // The switch counts as done once the list holds only "函数" and the header reads "高中数学".
        waitUntil("switched") { texts(libs, R.id.tv_cate_name) == listOf("函数") }
        assertEquals("高中数学", tab.requireView().requireViewById<android.widget.TextView>(R.id.tv_cate_name).text.toString())
    }
}
