/*
 * Runs a random set for category 201. It starts from the library detail screen, answers some
 * questions in part, hands the set in from the answer card and checks the report's counts and each
 * question's answer state. It then opens the analysis at question 302, posts a comment there after
 * one failed image upload, and switches to wrong-only. The questions come in a random order, so
 * answers are chosen by question id, not by page position. The text helper reads a TextView by id
 * and fails if it is missing.
 */
package com.zenroza.zenroza.view.test

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.adapter.test.TestItemAdapter
import com.zenroza.zenroza.adapter.test.TestQuestionIndexAdapter
import com.zenroza.zenroza.bean.test.TestQuestionIndex.AnswerStatus
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.RandomTestActivity
import com.zenroza.zenroza.view.test.activity.RandomTestResultActivity
import com.zenroza.zenroza.view.test.activity.TestAnalyzeActivity
import com.zenroza.zenroza.view.test.activity.TestLibraryDetailActivity
import com.zenroza.zenroza.view.test.fragment.TestAnalyzeSingleFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RandomTestTest {
    private fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()

    /** Q10, Q11, Q15: a random set answered in part, handed in from the card, its report and analysis. */
    @Test
    fun randomSetIsMarkedAndAnalysed() {
        QbankKit.signIn()
        val detail = QbankKit.start(TestLibraryDetailActivity::class.java, Intent().putExtra("cateId", 201))
        // The library holds 5 questions, and a random set takes all of them.
        waitUntil("overview") { text(detail.window.decorView, R.id.tv_num) == "已收录5题" }
        detail.requireViewById<View>(R.id.rtv_to_random_test).performClick()
        val set = follow(RandomTestActivity::class.java)
        val pager = set.requireViewById<ViewPager2>(R.id.viewpager2)
        val adapter = pager.adapter as TestItemAdapter
        // Checked at once, with no wait, so the set's questions must already be in the adapter
        // when the activity is set up.
        assertEquals(5, adapter.itemCount)
        // answers by question: 301 right, 302 partly (A and B of ABD), 303 partly (T, T of TF); 304 and 305 left out
        val picks = mapOf(301 to listOf(1), 302 to listOf(0, 1))
        for (k in 0 until adapter.itemCount) {
            val q = adapter.data[k]
            pager.setCurrentItem(k, false)
            // Each page's holder exists only once the pager has moved to it and bound it.
            waitUntil("page $k") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(k) != null }
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(k)!!.itemView
            val options = page.requireViewById<RecyclerView>(R.id.recyclerview)
            // Questions with no entry (303, 304, 305) get no option taps.
            picks[q.id]?.forEach { click(options, it) }
            if (q.id == 303) repeat(2) { i ->
                QbankKit.texts(options, R.id.tv_option)
                // Marks rows 0 and 1 true; row 1 makes the answer to 303 partly right.
                options.findViewHolderForAdapterPosition(i)!!.itemView.requireViewById<View>(R.id.rtv_true).performClick()
            }
        }
        set.requireViewById<View>(R.id.iv_test_card).performClick()
        // Hands the set in from the answer card popup; the unanswered 304 and 305 go in blank.
        QbankKit.latestPopup()!!.contentView.requireViewById<View>(R.id.ll_submit).performClick()
        val report = follow(RandomTestResultActivity::class.java)
        val v = report.window.decorView
        // Three questions were answered, so the report counts 3.
        waitUntil("report") { text(v, R.id.tv_total_num) == "3" }
        // 1 right of 3 answered gives 33%; the two partly right answers count as wrong.
        assertEquals(listOf("1", "2", "33%"), listOf(text(v, R.id.tv_right_num), text(v, R.id.tv_error_num), text(v, R.id.tv_progress)))
        val grid = report.requireViewById<RecyclerView>(R.id.recyclerview)
        // Keys the grid's states by question id, since the grid follows the set's random order.
        val states = (grid.adapter as TestQuestionIndexAdapter).data.associate { it.id to it.answerStatus }
        // Partly right answers get ANSWER_TRUE_FALSE, and the two left out stay NOT_ANSWER_YET.
        assertEquals(mapOf(301 to AnswerStatus.ANSWER_TRUE, 302 to AnswerStatus.ANSWER_TRUE_FALSE, 303 to AnswerStatus.ANSWER_TRUE_FALSE,
            304 to AnswerStatus.NOT_ANSWER_YET, 305 to AnswerStatus.NOT_ANSWER_YET), states)
        // Q15: the analysis opens at the tapped question; "wrong only" leaves out the right one
        click(grid, (grid.adapter as TestQuestionIndexAdapter).data.indexOfFirst { it.id == 302 })
        val analysis = follow(TestAnalyzeActivity::class.java)
        val pages = analysis.requireViewById<ViewPager2>(R.id.viewpager2)
        // The analysis first shows all 5 questions.
        waitUntil("analysis") { pages.adapter?.itemCount == 5 }
        // a comment from the analysis, written in the pop expanded
        val page = { analysis.supportFragmentManager.fragments.firstOrNull { it is TestAnalyzeSingleFragment && it.isResumed }?.view }
        // The resumed analysis fragment is the page on screen, which is 302.
        waitUntil("page") { page() != null }
        shown(page()!!.requireViewById<View>(R.id.tv_reply_container)).performClick()
        waitUntil("comment pop") { comment() != null }
        shown(comment()!!.rootView.requireViewById<View>(R.id.iv_expand)).performClick()
        // Expanding the comment dialog raises its field to 15 lines.
        assertEquals(15, comment()!!.maxLines)
        comment()!!.setText("多选要看全")
        // with an image that fails to upload, the comment is held back and the page says so
        SquareKit.pickImage(comment()!!.rootView.requireViewById(R.id.iv_insert_image), java.io.File.createTempFile("note", ".png"))
        SquareKit.uploadsFailing { comment()!!.rootView.requireViewById<View>(R.id.tv_send_comment).performClick() }
        // The failed upload is reported by a toast, and only its beginning is checked.
        waitUntil("upload failure shown") { ShadowToast.getTextOfLatestToast()?.startsWith("图片上传失败") == true }
        Thread.sleep(1000) // the send button takes one tap a second, by the wall clock
        // Sent again outside uploadsFailing, so this time it goes through.
        comment()!!.rootView.requireViewById<View>(R.id.tv_send_comment).performClick()
        // The comment is stored against 302, which shows that the analysis opened at the tapped
        // question.
        waitUntil("comment stored") { QbankKit.server.table("q_comments").any { it.asJsonObject["question_id"].asInt == 302 && it.asJsonObject["content"].asString == "多选要看全" } }
        shown(analysis.requireViewById<View>(R.id.tv_only_see_wrong)).performClick()
        // Wrong-only leaves out 301, the one right answer: 5 − 1 = 4 pages, with the unanswered
        // questions kept.
        waitUntil("wrong only") { pages.adapter?.itemCount == 4 }
    }

    /**
     * Returns null until a dialog holding the comment field is the latest one, which makes it
     * usable as a wait condition.
     */
    private fun comment(): android.widget.EditText? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById(R.id.eet_comment)
}
