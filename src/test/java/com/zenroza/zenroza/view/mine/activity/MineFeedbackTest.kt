/*
 * Drives the feedback, report and help-centre screens through the shared ScreenTest helpers,
 * checking the toasts they show and the rows the server keeps. The feedback and report tests first
 * submit empty input to see the refusal toast, then valid input. The report test then submits
 * again from a new activity built from the same intent, expecting the duplicate refusal. The help
 * test follows each launched intent into the next screen and idles the main looper around every
 * search so the list's animation settles.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.mine.HelpBean
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.login.ScreenTest
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.study.StudyKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** Feedback with an image, reporting content, the help centre and its search. */
@RunWith(RobolectricTestRunner::class)
class MineFeedbackTest : ScreenTest() {
    /**
     * Returns the inserted user row and logs in by its mobile as a side effect, so callers can
     * read the user's id.
     */
    private fun newUser(mobile: String) =
        server.insert("users", JsonObject().apply { addProperty("user_name", "反馈"); addProperty("mobile", mobile) }).also { loginAs("mobile", mobile) }

    @Test
    fun feedbackNeedsTextAndGoesOutWithItsImage() {
        val me = newUser("13700000203")
        val a = open(FeedBackActivity::class.java)
        tap(a.binding.btnSure)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        a.binding.edtFeedBack.setText("长".repeat(2040)) // a paste past the limit is cut to it
        assertEquals("2000/2000", a.binding.tvRemarkNum.text)
        a.binding.edtFeedBack.setText("希望增加倍速播放")
        // The counter is characters typed over the 2000 limit: the 8 characters of the text give
        // 8/2000.
        assertEquals("8/2000", a.binding.tvRemarkNum.text)
        val image = java.io.File(app.cacheDir, "shot.png").apply { writeBytes(ByteArray(64)) }
        // Picks the 64-byte file above as the image for the first cell of the image grid.
        SquareKit.pickImage(StudyKit.item(a.binding.recyclerview, 0).findViewById<android.view.View>(R.id.fiv)!!, image)
        tap(a.binding.btnSure)
        until("sent") { ShadowToast.getTextOfLatestToast() == "反馈成功" }
        // A successful send also closes the screen.
        assertTrue(a.isFinishing)
        // The server keeps the text and an image name that still ends in .png.
        val row = server.find("feedbacks", "user_id", me.get("id").asInt)!!
        assertEquals("希望增加倍速播放", row.get("content").asString)
        assertTrue(row.get("image").asString.endsWith(".png"))
    }

    @Test
    fun aReportNeedsAReasonCleanWordsAndIsTakenOnce() {
        newUser("13700000204")
        val intent = Intent(app, ReportActivity::class.java).putExtra("type", 6).putExtra("sourceId", 9) // as ReportActivity.start
        val b = open(ReportActivity::class.java, intent).binding
        // An empty reason is refused before anything is sent.
        tap(b.tvSubmit)
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast())
        b.edtInputReport.setText("含违禁词的评论")
        tap(b.tvSubmit)
        // The server refuses this reason as containing a sensitive word, so the toast arrives
        // asynchronously and is polled for.
        until("refused") { ShadowToast.getTextOfLatestToast() == "内容包含敏感词，请修改后再试" }
        b.edtInputReport.setText("广告")
        tap(b.tvSubmit)
        until("reported") { ShadowToast.getTextOfLatestToast() == "举报成功" }
        // A second screen built from the same intent reports the same type and sourceId as the
        // same user, which the server refuses once the first report was taken.
        open(ReportActivity::class.java, intent).binding.apply {
            edtInputReport.setText("广告")
            tap(tvSubmit)
        }
        until("once") { ShadowToast.getTextOfLatestToast() == "您已举报过该内容，请等待处理" }
    }

    @Test
    fun helpCentreExpandsAnAnswerAndSearches() {
        App.launch(app, HelpCenterActivity::class.java)
        // started picks up the intent App.launch started, and the activity is built from it.
        val help = open(HelpCenterActivity::class.java, started(HelpCenterActivity::class.java))
        until("questions") { StudyKit.count(help.binding.rvHelp) == 2 }
        val row = StudyKit.item(help.binding.rvHelp, 1)
        // Tapping a question's header makes its answer text visible.
        row.findViewById<android.view.View>(R.id.ll_item)!!.performClick()
        val answer = row.findViewById<TextView>(R.id.tv_content)!!
        assertEquals(android.view.View.VISIBLE, answer.visibility)
        assertTrue(answer.text.contains("资料缓存"))

        tap(shown(help.binding.titleBar.ivRight))
        val search = open(HelpCenterSearchActivity::class.java, started(HelpCenterSearchActivity::class.java)).binding
        fun find(key: String) { // the pull-down animation runs before and after a search
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            search.edtSearch.setText(key)
            search.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        find("购买")
        // Only one help title matches 购买.
        until("one answer") { (search.recyclerView.adapter as com.zenroza.zenroza.adapter.mine.HelpCenterAdapter).data.map(HelpBean::getTitle) == listOf("如何购买课程？") }
        find("发票")
        // Nothing matches 发票, so the list is emptied rather than left showing the last results.
        until("none") { StudyKit.count(search.recyclerView) == 0 }
    }
}
