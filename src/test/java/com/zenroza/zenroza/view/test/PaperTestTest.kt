/*
 * Takes a paper exam for category 201 from start to finish. It filters the paper list by year,
 * starts a paper, answers one question and backs out. It then reopens the paper, checks that the
 * earlier choice came back, finishes the rest and hands it in from the answer card. A fresh
 * PaperTestListActivity is built for each stage, so every stage reloads from the server. The page
 * helper turns the pager to a question and returns that question's row view.
 */
package com.zenroza.zenroza.view.test

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.test.TestItemAdapter
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionStatus
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.follow
import com.zenroza.zenroza.view.test.QbankKit.texts
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.PaperTestActivity
import com.zenroza.zenroza.view.test.activity.PaperTestListActivity
import com.zenroza.zenroza.view.test.activity.PaperTestResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaperTestTest {
    /**
     * Every call builds a new activity, so any filter chosen on an earlier list is gone.
     */
    private fun list(): PaperTestListActivity = QbankKit.start(PaperTestListActivity::class.java, Intent().putExtra("cateId", 201))

    /**
     * ViewPager2's first child is its internal RecyclerView. Moving without smooth scroll and then
     * waiting until the holder for position k is bound gives a view that can be tapped.
     */
    private fun page(pager: ViewPager2, k: Int): View {
        pager.setCurrentItem(k, false)
        waitUntil("page $k") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(k) != null }
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(k)!!.itemView
    }

    /** Q12-Q14: a filtered paper started, left and resumed, handed in with its score and rank. */
    @Test
    fun paperIsFilteredResumedAndScored() {
        QbankKit.signIn()
        var papers = list()
        val rows = papers.requireViewById<RecyclerView>(R.id.rv_paper_test_list)
        // Both papers are listed, in this order, before filtering.
        waitUntil("papers") { texts(rows, R.id.tv_title) == listOf("2023年常识判断模拟卷", "2022年常识判断真题") }
        val filters = papers.requireViewById<RecyclerView>(R.id.recycler_view)
        // Only one filter group (the year) is offered.
        waitUntil("filters") { texts(filters, R.id.tv_cate) == listOf("年份") }
        filters.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.tv_cate).performClick()
        val chips = QbankKit.latestPopup()!!.contentView.requireViewById<RecyclerView>(R.id.rv_cate)
        // If "2022" were missing, indexOf gives -1, there is no holder for it and click fails on
        // its non-null assertion.
        click(chips, texts(chips, R.id.rtv_name).indexOf("2022"))
        waitUntil("filtered") { texts(rows, R.id.tv_title) == listOf("2022年常识判断真题") }
        // Q13: take paper 401 (all papers again), answer one question, leave
        papers = list()
        val rows2 = papers.requireViewById<RecyclerView>(R.id.rv_paper_test_list)
        waitUntil("papers again") { rows2.adapter!!.itemCount == 2 }
        click(rows2, 0)
        var exam = follow(PaperTestActivity::class.java)
        var pager = exam.requireViewById<ViewPager2>(R.id.viewpager2)
        // Paper 401 has three questions: a single choice, a multiple choice and a judgement
        // question.
        waitUntil("questions") { pager.adapter?.itemCount == 3 }
        // Picks option 1 of the first question without submitting it.
        click(page(pager, 0).requireViewById(R.id.recyclerview), 1)
        // Backing out keeps the progress; the wait only ends once the activity is finishing.
        exam.onBackPressed()
        waitUntil("progress kept") { exam.isFinishing }
        // resumed: the earlier choice is back, the paper opens at the saved question
        papers = list()
        val rows3 = papers.requireViewById<RecyclerView>(R.id.rv_paper_test_list)
        waitUntil("in progress") { rows3.adapter!!.itemCount == 2 }
        click(rows3, 0)
        // A started paper first shows a popup, and tv_ok in it carries on to the exam.
        QbankKit.latestPopup()!!.contentView.requireViewById<View>(R.id.tv_ok).performClick()
        exam = follow(PaperTestActivity::class.java)
        pager = exam.requireViewById(R.id.viewpager2)
        waitUntil("resumed") { pager.adapter?.itemCount == 3 }
        val data = (pager.adapter as TestItemAdapter).data
        // The restored choice is selected but not yet submitted, as it was left.
        assertEquals(OptionStatus.SELECT_NOT_SUBMIT, data[0].testOptions[1].status)
        // The paper opens at index 1, the question after the one answered.
        assertEquals(1, pager.currentItem)
        val multi = page(pager, 1).requireViewById<RecyclerView>(R.id.recyclerview)
        // Picks options 0, 1 and 3 of the multiple-choice question.
        listOf(0, 1, 3).forEach { click(multi, it) }
        val judge = page(pager, 2).requireViewById<RecyclerView>(R.id.recyclerview)
        // Lays out the judgement rows so that positions 0 and 1 have holders.
        texts(judge, R.id.tv_option)
        judge.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.rtv_false).performClick()
        judge.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.rtv_false).performClick()
        // The answer card is a popup, and ll_submit in it hands the paper in.
        exam.requireViewById<View>(R.id.iv_test_card).performClick()
        QbankKit.latestPopup()!!.contentView.requireViewById<View>(R.id.ll_submit).performClick()
        // Q14: two of three right: 4 of 6 points, first of one hand-in
        val report = follow(PaperTestResultActivity::class.java)
        fun text(id: Int) = report.requireViewById<TextView>(id).text.toString()
        waitUntil("score") { text(R.id.tv_my_score) == "4.00" }
        // Total 6, rank 1 of 1 hand-in, 3 questions, 2 right and 1 wrong.
        assertEquals(listOf("/6.0", "1/1", "3", "2", "1"), listOf(text(R.id.tv_total_score), text(R.id.tv_rank),
            text(R.id.tv_total_num), text(R.id.tv_right_num), text(R.id.tv_error_num)))
    }
}
