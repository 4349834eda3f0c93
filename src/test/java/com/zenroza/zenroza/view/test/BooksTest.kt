package com.zenroza.zenroza.view.test

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.server
import com.zenroza.zenroza.view.test.QbankKit.texts
import com.zenroza.zenroza.view.test.QbankKit.waitToast
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.GoodWrongActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestListActivity
import com.zenroza.zenroza.view.test.activity.TestListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BooksTest {
    private fun book(me: Int, question: Int, type: Int) = server.insert("books", JsonObject().apply {
        addProperty("user_id", me); addProperty("question_id", question); addProperty("type", type)
    })

    private fun wrong(me: Int) = server.table("books").map { it.asJsonObject }
        .filter { it["user_id"].asInt == me && it["type"].asInt == 2 }.map { it["question_id"].asInt }

    /** Q16-Q18: the wrong book by library, its list with removal, and practising it. */
    @Test
    fun wrongBookListsRemovesAndPractises() {
        val me = QbankKit.signIn()["id"].asInt
        listOf(301, 302, 303).forEach { book(me, it, 2) }
        book(me, 311, 1)
        val hub = QbankKit.start(GoodWrongActivity::class.java)
        waitUntil("wrong tab") { hub.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val cates = hub.supportFragmentManager.findFragmentByTag("f0")!!.requireView().requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("categories") { cates.adapter?.itemCount == 2 }
        assertEquals("行政职业能力测验", texts(cates, R.id.tv_cate)[0])
        assertEquals(listOf("常识判断", "共3题"), listOf(texts(cates, R.id.tv_cate_name)[1], texts(cates, R.id.tv_num)[1]))
        click(cates, 1)
        val list = follow(TestListActivity::class.java)
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("rows") { rows.adapter!!.itemCount == 3 }
        texts(rows, R.id.rtv_remove)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.rtv_remove).performClick()
        waitToast("移除成功")
        waitUntil("removed") { rows.adapter!!.itemCount == 2 && wrong(me) == listOf(302, 303) }
        click(rows, 0)
        val practice = follow(SequenceTestListActivity::class.java)
        val pager = practice.requireViewById<ViewPager2>(R.id.viewpager2)
        waitUntil("pages") { pager.adapter?.itemCount == 2 }
        waitUntil("page") { practice.supportFragmentManager.fragments.any { it.view != null } }
        val page = practice.supportFragmentManager.fragments.first { it.view != null }.requireView()
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.tv_remove).visibility)
        page.requireViewById<View>(R.id.tv_remove).performClick()
        waitUntil("dropped") { pager.adapter?.itemCount == 1 && wrong(me) == listOf(303) }
    }
}
