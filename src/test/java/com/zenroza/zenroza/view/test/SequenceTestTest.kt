package com.zenroza.zenroza.view.test

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.server
import com.zenroza.zenroza.view.test.QbankKit.waitToast
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.SequenceTestActivity
import com.zenroza.zenroza.view.test.activity.TestLibraryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SequenceTestTest {
    /**
     * Waits for the question's fragment to have a view before requireView, which would throw
     * earlier; the tag is "f" plus the question id, e.g. "f301".
     */
    private fun page(a: FragmentActivity, questionId: Int): View {
        waitUntil("question $questionId") { a.supportFragmentManager.findFragmentByTag("f$questionId")?.view != null }
        return a.supportFragmentManager.findFragmentByTag("f$questionId")!!.requireView()
    }

    /**
     * Question ids in the books table for one user and type, in table order; type 2 is the wrong
     * book checked below.
     */
    private fun books(user: Int, type: Int) = server.table("books").map { it.asJsonObject }
        .filter { it["user_id"].asInt == user && it["type"].asInt == type }.map { it["question_id"].asInt }

    /** Q3: each question type answered in order; marks and wrong book follow the stored keys. */
    @Test
    fun sequencePracticeMarksEachTypeAgainstTheKey() {
        // The user id is what separates this test's rows on the shared server from other users'
        // rows.
        val me = QbankKit.signIn()["id"].asInt
        val detail = QbankKit.start(TestLibraryDetailActivity::class.java, Intent().putExtra("cateId", 201))
        // A new user has answered nothing, so the overview starts at question 1.
        waitUntil("overview") { detail.requireViewById<TextView>(R.id.tv_progress).text.toString() == "做到第1题" }
        detail.requireViewById<View>(R.id.rtv_to_sequence_test).performClick()
        // follow checks that the next started activity is this class and builds it from that
        // intent, since Robolectric does not launch it by itself.
        val seq = follow(SequenceTestActivity::class.java)
        val pager = seq.requireViewById<ViewPager2>(R.id.viewpager2)
        waitUntil("questions") { pager.adapter!!.itemCount == 5 }
        // single choice: a wrong option submits at once and shows the key
        var p = page(seq, 301)
        // click lays the list out first so the row's view holder exists; position 0 is the first
        // option, a wrong one here.
        click(p.requireViewById(R.id.recyclerview), 0)
        // A single-choice answer needs no submit tap: the wrong option alone puts 301 in the wrong
        // book.
        waitUntil("marked") { books(me, 2) == listOf(301) }
        assertEquals("正确答案：B", p.requireViewById<TextView>(R.id.tv_right_answer).text.toString())
        // multiple choice, all three right options
        pager.setCurrentItem(1, false)
        p = page(seq, 302)
        val options = p.requireViewById<RecyclerView>(R.id.recyclerview)
        // Positions 0, 1 and 3 select the first, second and fourth options; multiple choice stays
        // open until ll_submit.
        listOf(0, 1, 3).forEach { click(options, it) }
        p.requireViewById<View>(R.id.ll_submit).performClick()
        // true/false per option: T then F
        pager.setCurrentItem(2, false)
        p = page(seq, 303)
        val judge = p.requireViewById<RecyclerView>(R.id.recyclerview)
        // Called only to lay the list out so rows 0 and 1 have view holders; the texts are not
        // used.
        QbankKit.texts(judge, R.id.tv_option)
        judge.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.rtv_true).performClick()
        judge.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.rtv_false).performClick()
        p.requireViewById<View>(R.id.ll_submit).performClick()
        // fill-in: typed answer, then marked wrong by the user
        pager.setCurrentItem(3, false)
        p = page(seq, 304)
        // The answer is typed in a dialog, found through popEdit once it exists.
        p.requireViewById<View>(R.id.rtv_my_answer).performClick()
        waitUntil("answer pop") { popEdit() != null }
        shown(popEdit()!!.rootView.requireViewById<View>(R.id.iv_expand)).performClick()
        // Expanding the dialog's field allows 15 lines.
        assertEquals(15, popEdit()!!.maxLines)
        popEdit()!!.setText("35")
        popEdit()!!.rootView.requireViewById<View>(R.id.tv_save_answer).performClick()
        // Saving copies the typed text back onto the page.
        assertEquals("35", p.requireViewById<TextView>(R.id.rtv_my_answer).text.toString())
        p.requireViewById<View>(R.id.ll_submit).performClick()
        // The user marks the fill-in answer wrong, which puts 304 in the wrong book and shows the
        // toast.
        p.requireViewById<View>(R.id.rtv_error).performClick()
        waitToast("已将此题加入错题本")
        // Four records, one each for questions 301 to 304, are written asynchronously, so the test
        // waits for them.
        waitUntil("records") { server.table("answer_records").count { it.asJsonObject["user_id"].asInt == me } == 4 }
        val marks = server.table("answer_records").map { it.asJsonObject }.filter { it["user_id"].asInt == me }
            .associate { it["question_id"].asInt to it["correct"].asInt }
        // A correct value of 0 means marked wrong, 1 means right: the single choice and the
        // self-marked fill-in are wrong.
        assertEquals(mapOf(301 to 0, 302 to 1, 303 to 1, 304 to 0), marks)
        waitUntil("wrong book") { books(me, 2) == listOf(301, 304) }
        seq.finish()
        // A fresh overview after the practice screen closes reads the saved progress, now at
        // question 5.
        QbankKit.start(TestLibraryDetailActivity::class.java, Intent().putExtra("cateId", 201)).let { again ->
            waitUntil("progress") { again.requireViewById<TextView>(R.id.tv_progress).text.toString() == "做到第5题" }
        }
    }

    /** Q3: a group question pages through its sub-questions; each answer is marked on its own. */
    @Test
    fun groupQuestionMarksItsSubQuestions() {
        val me = QbankKit.signIn()["id"].asInt
        // Starts the practice screen directly with category extras, skipping the overview.
        val seq = QbankKit.start(SequenceTestActivity::class.java, Intent().putExtra("fCateId", 102)
            .putExtra("sCateId", 202).putExtra("nowCount", 2).putExtra("cateName", "数量关系"))
        val group = seq.supportFragmentManager.let { fm ->
            waitUntil("group page") { fm.findFragmentByTag("f312")?.view != null }
            fm.findFragmentByTag("f312")!!
        }
        // The MathView keeps the $ math markers in its text.
        assertEquals("某班有男生 \$20\$ 人、女生 \$30\$ 人，回答下列小题。", group.requireView().requireViewById<com.zenroza.mathview.MathView>(R.id.tv_problem).text)
        // Sub-questions are child fragments of the group page, so the test waits on its child
        // fragment manager.
        waitUntil("sub-question") { group.childFragmentManager.fragments.any { it.view != null } }
        val sub = group.childFragmentManager.fragments.first { it.view != null }.requireView()
        click(sub.requireViewById(R.id.recyclerview), 1)
        // The sub-question 313 gets its own record, marked right, apart from the group question
        // 312.
        waitUntil("marked") {
            server.table("answer_records").map { it.asJsonObject }.any { it["user_id"].asInt == me && it["question_id"].asInt == 313 && it["correct"].asInt == 1 }
        }
        // the multiple-choice sub-question is handed in from the bar under the pages, which then hides
        group.requireView().requireViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(1, false)
        // Two child views mean the second sub-question's page now exists; last picks it.
        waitUntil("second sub-question") { group.childFragmentManager.fragments.count { it.view != null } == 2 }
        val second = group.childFragmentManager.fragments.last { it.view != null }.requireView()
        listOf(0, 1).forEach { click(second.requireViewById(R.id.recyclerview), it) }
        // The submit bar belongs to the group page, not the sub-question.
        val submit = shown(group.requireView().requireViewById<TextView>(R.id.tv_submit))
        submit.performClick()
        // Handing in both shows "AB" as the answer and hides the submit bar.
        waitUntil("handed in") { second.requireViewById<TextView>(R.id.tv_my_answer).text.toString() == "我的答案：AB" && !submit.isShown }
    }

    /** Q3: the jump pop opens the question of the number typed. */
    @Test
    fun jumpOpensTheQuestionTyped() {
        QbankKit.signIn()
        val seq = QbankKit.start(SequenceTestActivity::class.java, Intent().putExtra("fCateId", 102)
            .putExtra("sCateId", 201).putExtra("nowCount", 1).putExtra("cateName", "常识判断"))
        val pager = seq.requireViewById<ViewPager2>(R.id.viewpager2)
        waitUntil("questions") { pager.adapter!!.itemCount == 5 }
        shown(seq.requireViewById<View>(R.id.iv_jump)).performClick()
        waitUntil("jump pop") { seq.findViewById<EditText>(R.id.et_page)?.isShown == true }
        val page = seq.requireViewById<EditText>(R.id.et_page)
        page.setText("99999999999") // past an int: the pop stays open
        shown(seq.requireViewById<View>(R.id.tv_sure)).performClick()
        assertEquals(true, page.isShown)
        Thread.sleep(1000) // the button takes one tap a second
        page.setText("3")
        shown(seq.requireViewById<View>(R.id.tv_sure)).performClick()
        // Typing 3 opens the third question, index 2 since pager items count from 0.
        waitUntil("question 3") { pager.currentItem == 2 }
    }

    /**
     * Null until the answer dialog is shown, which the wait before it relies on.
     */
    private fun popEdit(): EditText? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById(R.id.eet_answer)
}
