/*
 * Exercises the good book (type 1) and the wrong book (type 2) under Robolectric. Each test signs
 * in a fresh user and writes rows straight into the server's "books" table. It then opens the book
 * screens and taps through them, waiting with QbankKit.waitUntil until the list counts and the
 * table agree. The book helper writes those rows, and wrong reads back the user's type-2 question
 * ids in table order, so the expected lists such as listOf(302, 303) depend on the order the rows
 * were inserted. Views are found only after QbankKit.texts has measured and laid out a list, which
 * is why some calls to texts throw away their result.
 */
package com.zenroza.zenroza.view.test

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.server
import com.zenroza.zenroza.view.test.QbankKit.texts
import com.zenroza.zenroza.view.test.QbankKit.waitToast
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.GoodWrongActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestListActivity
import com.zenroza.zenroza.view.test.activity.TestListActivity
import com.zenroza.zenroza.view.test.fragment.SequenceMultiTestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BooksTest {
    /**
     * Writes one book row per call and never checks for an existing row, so seeding the same
     * question twice gives two rows.
     */
    private fun book(me: Int, question: Int, type: Int) = server.insert("books", JsonObject().apply {
        addProperty("user_id", me); addProperty("question_id", question); addProperty("type", type)
    })

    /**
     * Keeps table order and only the signed-in user's type-2 rows, so a leftover good-book row
     * (type 1) never shows up in the removal checks.
     */
    private fun wrong(me: Int) = server.table("books").map { it.asJsonObject }
        .filter { it["user_id"].asInt == me && it["type"].asInt == 2 }.map { it["question_id"].asInt }

    /** The question list of a book (1 good, 2 wrong) in a category, once it holds count rows. */
    private fun bookRows(type: Int, cateId: Int, count: Int): RecyclerView {
        // The list screen is opened directly: the "type" extra picks the book and "cateId" picks
        // the category, skipping the hub.
        val list = QbankKit.start(TestListActivity::class.java, Intent().putExtra("type", type).putExtra("cateId", cateId))
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerview)
        // Needs an exact count, so a list that loads more rows than expected times out instead of
        // passing.
        waitUntil("rows") { rows.adapter!!.itemCount == count }
        return rows
    }

    /** Q16-Q18: the wrong book by library, its list with removal, and practising it. */
    @Test
    fun wrongBookListsRemovesAndPractises() {
        val me = QbankKit.signIn()["id"].asInt
        // Three wrong-book questions plus one good-book question (311); the good row must not be
        // counted in the wrong hub.
        listOf(301, 302, 303).forEach { book(me, it, 2) }
        book(me, 311, 1)
        val hub = QbankKit.start(GoodWrongActivity::class.java)
        // ViewPager2's fragment adapter tags its pages "f" plus the item id, so "f0" is the first
        // tab of the hub.
        waitUntil("wrong tab") { hub.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val cates = hub.supportFragmentManager.findFragmentByTag("f0")!!.requireView().requireViewById<RecyclerView>(R.id.recyclerview)
        // Two rows: a heading row for the library (index 0) and one category row (index 1) that
        // holds all three wrong questions.
        waitUntil("categories") { cates.adapter?.itemCount == 2 }
        assertEquals("行政职业能力测验", texts(cates, R.id.tv_cate)[0])
        assertEquals(listOf("常识判断", "共3题"), listOf(texts(cates, R.id.tv_cate_name)[1], texts(cates, R.id.tv_num)[1]))
        // Taps the category row, not the heading, to open its question list.
        click(cates, 1)
        val list = follow(TestListActivity::class.java)
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("rows") { rows.adapter!!.itemCount == 3 }
        // Called only so the rows are laid out and the view holder at position 0 exists for the
        // next line.
        texts(rows, R.id.rtv_remove)
        // Removes question 301, the first row.
        shown(rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.rtv_remove)).performClick()
        waitToast("移除成功")
        // The list and the server must both drop 301, leaving 302 and 303 in insertion order.
        waitUntil("removed") { rows.adapter!!.itemCount == 2 && wrong(me) == listOf(302, 303) }
        click(rows, 0)
        val practice = follow(SequenceTestListActivity::class.java)
        val pager = practice.requireViewById<ViewPager2>(R.id.viewpager2)
        waitUntil("pages") { pager.adapter?.itemCount == 2 }
        // Fragments are created lazily, so this waits for one whose view exists; that one is the
        // page on screen.
        waitUntil("page") { practice.supportFragmentManager.fragments.any { it.view != null } }
        val page = practice.supportFragmentManager.fragments.first { it.view != null }.requireView()
        // The remove control is shown on practice pages opened from the wrong book.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.tv_remove).visibility)
        page.requireViewById<View>(R.id.tv_remove).performClick()
        // Removing from the practice page drops 302 as well, leaving one page and only 303 on the
        // server.
        waitUntil("dropped") { pager.adapter?.itemCount == 1 && wrong(me) == listOf(303) }
    }

    /** Q17, Q18: a group question leaves the wrong book from its practice page. */
    @Test
    fun groupQuestionIsRemovedFromItsPage() {
        val me = QbankKit.signIn()["id"].asInt
        // Both rows belong to category 202; position 1 in the list is question 312, which opens as
        // a group page.
        listOf(311, 312).forEach { book(me, it, 2) }
        val rows = bookRows(2, 202, 2)
        click(rows, 1)
        val practice = follow(SequenceTestListActivity::class.java)
        val pager = practice.requireViewById<ViewPager2>(R.id.viewpager2)
        // A group question is shown by SequenceMultiTestFragment, so the wait checks the fragment
        // type as well as its view.
        waitUntil("group page") { practice.supportFragmentManager.fragments.any { it is SequenceMultiTestFragment && it.view != null } }
        val page = practice.supportFragmentManager.fragments.first { it is SequenceMultiTestFragment }.requireView()
        // a comment whose image fails to upload is held back, and the page says so
        shown(page.requireViewById<View>(R.id.tv_reply_container)).performClick()
        // A lambda so each call looks up the latest dialog again rather than holding an old view.
        val box = { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.eet_comment) }
        waitUntil("comment pop") { box() != null }
        SquareKit.pickImage(box()!!.rootView.requireViewById(R.id.iv_insert_image), File.createTempFile("group", ".png"))
        box()!!.setText("材料题看第二段")
        SquareKit.uploadsFailing { box()!!.rootView.requireViewById<View>(R.id.tv_send_comment).performClick() }
        waitUntil("upload failure shown") { ShadowToast.getTextOfLatestToast()?.startsWith("图片上传失败") == true }
        // With the upload failing, no comment row may exist for this user.
        assertTrue(server.table("q_comments").none { it.asJsonObject["user_id"].asInt == me })
        // Closes the comment dialog so the following tap reaches the page behind it.
        ShadowDialog.getLatestDialog().dismiss()
        shown(page.requireViewById<View>(R.id.tv_remove)).performClick()
        // Dropping 312 from its own page leaves 311 and one page.
        waitUntil("dropped") { pager.adapter?.itemCount == 1 && wrong(me) == listOf(311) }
    }

    /** Q17: the good book drops a question by its like mark; a question's link is shared. */
    @Test
    fun goodBookUncollectsAndShares() {
        val me = QbankKit.signIn()["id"].asInt
        // Two good-book rows in category 201, opened through bookRows with type 1.
        listOf(301, 302).forEach { book(me, it, 1) }
        val rows = bookRows(1, 201, 2)
        // Lays out the rows so position 0 has a view holder.
        texts(rows, R.id.tv_good)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The remove control is hidden in the good book; there the like mark does the removing.
        assertEquals(View.GONE, row.requireViewById<View>(R.id.rtv_remove).visibility)
        shown(row.requireViewById<View>(R.id.rtv_share)).performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView
        val share = QbankKit.find(sheet, RecyclerView::class.java)!!
        // The share sheet's entry with type 3 is the copy-link action, which is found by its type
        // rather than by its position.
        click(share, (share.adapter as com.zenroza.zenroza.adapter.share.ShareAdapter).data.indexOfFirst { it.type == 3 })
        waitToast("分享链接已复制到剪切板")
        val good = shown(row.requireViewById<View>(R.id.rll_good))
        // Index 0 of compoundDrawables is the left drawable, so the like mark is drawn before
        // tapping.
        assertNotNull(good.requireViewById<android.widget.TextView>(R.id.tv_good).compoundDrawables[0])
        good.performClick()
        // Same query as wrong but for type 1, read again on each poll.
        val kept = { server.table("books").map { it.asJsonObject }.filter { it["user_id"].asInt == me && it["type"].asInt == 1 }.map { it["question_id"].asInt } }
        // Un-collecting 301 leaves one row and only 302 on the server.
        waitUntil("uncollected") { rows.adapter!!.itemCount == 1 && kept() == listOf(302) }
    }
}
