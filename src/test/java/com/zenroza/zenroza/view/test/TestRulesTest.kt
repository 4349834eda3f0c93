/*
 * Robolectric tests of rules that are not tied to one flow: `TestUtil.judgeResult` marking per
 * question type, an empty library closing practice, overview rows that depend on the library, a
 * blank correction that is not sent, and a direction chooser that cannot be left before a choice.
 * All but the first sign in through `QbankKit` and read or seed its fake server.
 */
package com.zenroza.zenroza.view.test

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.server
import com.zenroza.zenroza.view.test.QbankKit.waitToast
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.SelectDirectionActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestActivity
import com.zenroza.zenroza.view.test.activity.TestLibraryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestRulesTest {
    /** The app's own marking: choices by letter set and length, true/false position by position, others always pass. */
    @Test
    fun markingRulesPerType() {
        // Each case is (type, answer, key) mapped to the expected mark. For type 2, "BA" against
        // "AB" passes because the letter set and the length match; "AA" has the same length but
        // only the letter A, so it fails. For type 5, "TN" fails at position 2. Type 3 passes even
        // when the answer is empty.
        val cases = listOf(
            Triple(1, "B", "B") to true, Triple(1, "C", "B") to false,
            Triple(2, "BA", "AB") to true, Triple(2, "A", "AB") to false, Triple(2, "AA", "AB") to false,
            Triple(5, "TF", "TF") to true, Triple(5, "TN", "TF") to false, Triple(3, "", "34") to true,
        )
        // All cases are compared as one list, so a failure shows every result at once.
        assertEquals(cases.map { it.second }, cases.map { (c, _) -> TestUtil.judgeResult(c.first, c.second, c.third) })
        // A single choice with a null key is marked wrong.
        assertEquals(false, TestUtil.judgeResult(1, "A", null))
    }

    /** A library with no questions closes its practice at once with a notice. */
    @Test
    fun emptyLibraryClosesPractice() {
        QbankKit.signIn()
        // A fresh library is inserted under category 103 with no questions, and its new id is used
        // as `sCateId`.
        val lib = server.insert("test_libs", JsonObject().apply { addProperty("cate_id", 103); addProperty("name", "空题库"); addProperty("is_random", 0) })
        val seq = QbankKit.start(SequenceTestActivity::class.java, Intent().putExtra("fCateId", 103).putExtra("sCateId", lib["id"].asInt))
        waitToast("没有更多了~")
        // The notice comes first, and the activity is then already finishing.
        assertEquals(true, seq.isFinishing)
    }

    /** Rows of the overview follow the library: no random row when random practice is off, no paper row without papers. */
    @Test
    fun overviewHidesWhatTheLibraryLacks() {
        QbankKit.signIn()
        val detail = QbankKit.start(TestLibraryDetailActivity::class.java, Intent().putExtra("cateId", 202))
        // Library 202 holds two questions, and the wait on this count makes sure the overview has
        // loaded before visibility is read.
        waitUntil("overview") { detail.requireViewById<TextView>(R.id.tv_num).text.toString() == "已收录2题" }
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.ll_random, R.id.ll_paper).map { detail.requireViewById<View>(it).visibility })
    }

    /** A blank correction is not sent; with no direction chosen yet, back does not leave the chooser. */
    @Test
    fun blankCorrectionAndUnchosenDirection() {
        val me = QbankKit.signIn()["id"].asInt
        val seq = QbankKit.start(SequenceTestActivity::class.java, Intent().putExtra("fCateId", 102).putExtra("sCateId", 202))
        waitUntil("question") { seq.supportFragmentManager.findFragmentByTag("f311")?.view != null }
        val page = seq.supportFragmentManager.findFragmentByTag("f311")!!.requireView()
        // The question is answered before `tv_correct` is tapped.
        click(page.requireViewById(R.id.recyclerview), 0)
        page.requireViewById<View>(R.id.tv_correct).performClick()
        val pop = QbankKit.latestPopup()!!.contentView
        // A reason made only of spaces counts as blank, so the pop must show the notice and send
        // nothing.
        pop.requireViewById<EditText>(R.id.edt_reason).setText("  ")
        pop.requireViewById<View>(R.id.tv_submit).performClick()
        waitToast("请输入纠错内容")
        // No row in `corrections` for this user confirms that nothing reached the server.
        assertEquals(0, server.table("corrections").count { it.asJsonObject["user_id"].asInt == me })
        // `state` 0 opens the chooser in the mode where no direction has been chosen yet.
        val chooser = QbankKit.start(SelectDirectionActivity::class.java, Intent().putExtra("state", 0))
        chooser.onBackPressed()
        assertEquals(false, chooser.isFinishing)
    }
}
