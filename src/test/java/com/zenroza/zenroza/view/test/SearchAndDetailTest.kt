/*
 * Robolectric tests that cover two flows against the fake server that `QbankKit` holds. The first
 * goes from the test tab's search to practising a search hit and checks that the answer gets
 * stored. The second opens a question's detail with a comment id and checks that the comment and
 * the answer key show. Each test signs in first and seeds rows with `server.insert`. The screens
 * load asynchronously, so every check is wrapped in `waitUntil` polling. After each click,
 * `follow` is called with the class the click should open, to get hold of that screen.
 */
package com.zenroza.zenroza.view.test

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.search.activity.SearchTestActivity
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.server
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.SequenceTestSearchActivity
import com.zenroza.zenroza.view.test.activity.TestQuestionDetailActivity
import com.zenroza.zenroza.view.test.fragment.TestFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchAndDetailTest {
    /** Q19, Q20: searching the direction's questions and practising a result, which records the answer. */
    @Test
    fun searchAndPractiseAResult() {
        // The signed-in user's id is kept so the server rows checked at the end can be matched to
        // this user and no other.
        val me = QbankKit.signIn()["id"].asInt
        // Seeding a direction (cate 102) for the user lets the tab list libraries straight away;
        // `TestFragmentTest` shows that with no direction the tab first asks for one.
        server.insert("test_directions", JsonObject().apply { addProperty("user_id", me); addProperty("cate_id", 102) })
        val tab = QbankKit.host(TestFragment.newInstance())
        // Two libraries under direction 102 means the tab has finished loading before the search
        // icon is tapped.
        waitUntil("libraries") { tab.requireView().requireViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 2 }
        tab.requireView().requireViewById<View>(R.id.iv_search).performClick()
        val search = follow(SearchTestActivity::class.java)
        val box = search.requireViewById<EditText>(R.id.edt_search)
        box.setText("直辖市")
        // The query is sent through the keyboard's search action, not by a text change, so it is
        // this action that must start the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val hits = search.requireViewById<RecyclerView>(R.id.recycler_view)
        // Exactly one hit is expected for the typed text, and the next line reads its title at
        // index 0.
        waitUntil("results") { hits.adapter!!.itemCount == 1 }
        assertEquals(true, QbankKit.texts(hits, R.id.tv_title)[0].contains("下列属于直辖市的有"))
        click(hits, 0)
        val practice = follow(SequenceTestSearchActivity::class.java)
        // `FragmentStateAdapter` tags its pages `"f"` plus the item id, so a tag of `"f302"` means
        // the practice pager's item ids are question ids, and this page is question 302.
        waitUntil("question") { practice.supportFragmentManager.findFragmentByTag("f302")?.view != null }
        val page = practice.supportFragmentManager.findFragmentByTag("f302")!!.requireView()
        val options = page.requireViewById<RecyclerView>(R.id.recyclerview)
        // Only option 0 is picked before pressing `ll_submit`. The check below looks for any
        // record of 302 for this user and does not look at its `correct` value.
        click(options, 0)
        page.requireViewById<View>(R.id.ll_submit).performClick()
        waitUntil("recorded") {
            server.table("answer_records").any { it.asJsonObject["user_id"].asInt == me && it.asJsonObject["question_id"].asInt == 302 }
        }
    }

    /** Q21: a question opened from a message shows its answer with the referenced comment on top. */
    @Test
    fun questionFromAMessage() {
        val me = QbankKit.signIn()["id"].asInt
        // A top-level comment (`pid` 0, `root` 0) on question 311 is inserted, and its new id is
        // kept to be passed as `commentId`.
        val pinned = server.insert("q_comments", JsonObject().apply {
            addProperty("user_id", me); addProperty("question_id", 311); addProperty("content", "被回复的评论")
            add("images", JsonArray()); addProperty("pid", 0); addProperty("root", 0)
            addProperty("reply_user_id", 0); addProperty("create_time", 1700000000)
        })["id"].asInt
        val detail = QbankKit.start(TestQuestionDetailActivity::class.java, Intent().putExtra("questionId", 311).putExtra("commentId", pinned))
        // The detail screen puts its question in a fragment; the test waits for the first fragment
        // that has a view and takes that one as the page.
        waitUntil("question") { detail.supportFragmentManager.fragments.any { it.view != null } }
        val page = detail.supportFragmentManager.fragments.first { it.view != null }.requireView()
        // `firstOrNull` makes the wait keep polling while the comment list is still empty, and it
        // passes only once the comment whose id was passed sits first.
        waitUntil("pinned comment") { QbankKit.texts(page.requireViewById(R.id.rv_comment), R.id.tv_content).firstOrNull() == "被回复的评论" }
        assertEquals("正确答案：B", page.requireViewById<TextView>(R.id.tv_right_answer).text.toString())
    }
}
