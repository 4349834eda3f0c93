/*
 * Exercises the course detail screen against courses seeded by id. It checks the offer price,
 * collecting, liking and listing reviews, the trial watch, and the live timetable's sign-up and
 * replay rules. It also covers sharing and the download of timetable files. Each test signs in a
 * fresh user before opening a screen. Screens the app moves on to are not launched here; they are
 * checked through next(), which gives the intent the app started.
 */
package com.zenroza.zenroza.view.course

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.pop.CourseCommentPop
import com.zenroza.zenroza.view.course.CourseKit.next
import com.zenroza.zenroza.view.course.CourseKit.server
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CoursePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.study.StudyKit
import com.zenroza.zenroza.view.course.activity.PlayKit
import org.robolectric.shadows.ShadowDialog
import com.zenroza.zenroza.dialog.course.NeedSignUpDialog
import com.zenroza.zenroza.dialog.course.PaySuccessDialog
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseDetailActivityTest {
    /**
     * Either price text counts as the sign that the course has loaded. A course that fills neither
     * fails once CourseKit.waitUntil passes its ten-second limit.
     */
    private fun open(courseId: Int): CourseDetailActivity {
        val a = CourseKit.start(CourseDetailActivity::class.java, "courseId" to courseId)
        waitUntil("course loaded") { a.v<TextView>(R.id.rtv_sign).text.isNotEmpty() || a.v<TextView>(R.id.tv_group_buy_price).text.isNotEmpty() }
        return a
    }

    /** C2, C3, C5, C6: a recorded course on offer; collect, like a review, all reviews, trial watch. */
    @Test
    fun recordedCourseOnOfferCollectLikeAndTrialWatch() {
        val me = CourseKit.newUser()
        val a = open(2)
        // Course 2 carries an offer, so the sign button shows the offer price; the exact string is
        // compared, currency sign and two decimals included.
        assertEquals("￥79.00 优惠购买", a.v<TextView>(R.id.rtv_sign).text.toString())
        // the offer ends in under 3 days, so its countdown shows
        waitUntil("countdown") { a.v<TextView>(R.id.rtv_discount_info).text.startsWith("该优惠活动仅剩 1天") }
        assertEquals("1条评价", a.v<TextView>(R.id.tv_course_comment_num).text.toString())

        // The collect and trial-watch controls are looked up under the sign button's parent, so
        // the bottom bar's own views are used.
        val bottom = a.v<View>(R.id.rtv_sign).parent as View
        val collect = bottom.v<TextView>(R.id.tv_collect)
        collect.performClick()
        // The collect label shows a count, which becomes "1" once this new user's collect is
        // stored; the table check then ties the row to this user's id.
        waitUntil("collected") { collect.text.toString() == "1" }
        assertNotNull(server.table("collects").firstOrNull { it.asJsonObject["user_id"].asInt == me["id"].asInt })

        val reviews = a.v<View>(R.id.ll_comment).v<RecyclerView>(R.id.recyclerview)
        // Position 0 is the single review counted above as 1条评价; its like count must reach "1"
        // after the tap.
        reviews.findViewHolderForAdapterPosition(0)!!.itemView.v<View>(R.id.iv_like_status).performClick()
        waitUntil("liked") { reviews.findViewHolderForAdapterPosition(0)?.itemView?.v<TextView>(R.id.tv_like_num)?.text?.toString() == "1" }

        val all = a.v<View>(R.id.ll_see_all_comment)
        shown(all.v<View>(R.id.iv_see_comment))
        shown(all).performClick()
        // The popup is found by walking the decor view; until it exists the lambda yields null,
        // which never equals 1, so the loop keeps idling.
        waitUntil("all reviews") { PlayKit.find<CourseCommentPop>(a.window.decorView)?.let { StudyKit.count(it.v(R.id.recyclerview)) } == 1 }
        // the review's text beside its writer's avatar
        val review = { PlayKit.find<CourseCommentPop>(a.window.decorView)!!.v<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(0)?.itemView }
        waitUntil("reviewer's avatar") { review()?.v<ImageView>(R.id.civ_user_head)?.drawable != null }
        shown(review()!!.v<ImageView>(R.id.civ_user_head))
        // The review text is the first child of the tv_reply group, read as a TextView.
        assertEquals("讲得很清楚，案例实用。", shown(review()!!.v<ViewGroup>(R.id.tv_reply).getChildAt(0) as TextView).text.toString())

        shown(bottom.v<TextView>(R.id.tv_trial_watch)).performClick()
        waitUntil("player opened on the trial section") {
            // The trial section is expected at index 0; the default of -1 makes an intent without
            // the extra fail the check.
            next()?.let { it.component?.className == CoursePlayActivity::class.java.name && it.getIntExtra("index", -1) == 0 } == true
        }
    }

    /** C7, C9: a live course's timetable asks to sign up first; free sign-up; then replay windows decide. */
    @Test
    fun liveTimetableNeedsSignUpThenFreeSignUpThenReplayRules() {
        val me = CourseKit.newUser()
        // Course 1 is a live course; waiting for position 2 ensures three timetable rows are bound
        // before any tap.
        val a = open(1)
        val table = a.v<RecyclerView>(R.id.rv_time_table)
        fun tap(i: Int) = table.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        waitUntil("timetable") { table.findViewHolderForAdapterPosition(2) != null }
        tap(0)
        // Tapping a section before signing up must show NeedSignUpDialog, which getLatestDialog
        // returns as the most recent dialog.
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask is NeedSignUpDialog)
        ask.findViewById<View>(R.id.tv_to_sign_up)!!.performClick()
        waitUntil("sign-up done") { ShadowDialog.getLatestDialog() is PaySuccessDialog }
        // single fails on zero or several matches, so the sign-up must create exactly one order;
        // status 2 is the paid value this suite also seeds, and the price is 0.00 because the
        // course is free.
        val order = server.table("orders").map { it.asJsonObject }.single { it["user_id"].asInt == me["id"].asInt }
        assertEquals(2, order["status"].asInt)
        assertEquals("0.00", order["price"].asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_sure)!!.performClick()
        // next() removes the intent it returns, so later calls see only intents started after this
        // one.
        assertEquals(CourseStudyActivity::class.java.name, next()!!.component!!.className)
        assertEquals("已购买, 去学习", a.v<TextView>(R.id.rtv_sign).text.toString())

        // Once bought, section 1 is refused because its replay has ended and section 2 because it
        // has not started, while section 0 opens the replay player with id 21.
        tap(1)
        CourseKit.waitToast("回放已结束")
        tap(2)
        CourseKit.waitToast("直播未开始")
        tap(0)
        waitUntil("replay opened") { next()?.let { it.component?.className == RecordPlayActivity::class.java.name && it.getIntExtra("id", 0) == 21 } == true }
    }

    /** C4: a course is shared to WeChat and its link copied; a secret course offers no share; a restricted one is not for sale. */
    @Test
    fun shareToWeChatAndCopyTheLinkButNotForASecretCourse() {
        CourseKit.newUser()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Registering the package makes the app find WeChat installed when the share sheet offers
        // it.
        org.robolectric.Shadows.shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        val a = open(2)
        val share = a.v<View>(R.id.iv_share)
        shown(share).performClick()
        SquareKit.shareSheet("微信")
        // The intent sent to WeChat must carry the course title in EXTRA_TEXT.
        waitUntil("sent to WeChat") { next()?.getStringExtra(android.content.Intent.EXTRA_TEXT)?.contains("平面设计基础录播课") == true }
        Thread.sleep(1000)
        share.performClick()
        SquareKit.shareSheet("复制链接")
        CourseKit.waitToast("复制成功")
        val clip = (app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        // The copied link is the server's base URL followed by share?type=1&id=2 for course 2.
        assertEquals(server.url() + "share?type=1&id=2", clip.getItemAt(0).text.toString())
        val secret = open(6)
        // Course 6 is secret: its share icon must become INVISIBLE, not GONE or still visible.
        waitUntil("secret theme") { secret.v<View>(R.id.iv_share).visibility == View.INVISIBLE }
        // Course 5 is restricted, so its sign button reads 限定购买 instead of a price.
        assertEquals("限定购买", open(5).v<TextView>(R.id.rtv_sign).text.toString())
    }

    /** C8: a buyer taps a timetable file: it is downloaded to the user's folder, recorded and opened. */
    @Test
    fun timetableFileIsDownloadedRecordedAndOpened() {
        PlayKit.freshFileRoots()
        val me = PlayKit.newUser()
        val course = PlayKit.id(PlayKit.course(me, type = 1))
        // The file is written into the server's upload folder so that uploadUrl plus its name
        // serves these bytes, which are read back from the saved copy below.
        val file = java.io.File(SquareKit.uploadDir(), "notes-$course.pdf").apply { writeText("讲义") }
        // The section is an hour long, and its pdf_data entry uses the course id as the file id,
        // which is the id the dao lookup below searches by.
        PlayKit.row("sections", "course_id" to course, "title" to "预习", "section_sort" to 1, "status" to 0, "start_time" to 2100000000, "end_time" to 2100003600)
            .add("pdf_data", com.google.gson.Gson().toJsonTree(listOf(mapOf("id" to course, "name" to "讲义.pdf", "url" to server.uploadUrl() + file.name))))
        val a = open(course)
        val table = a.v<RecyclerView>(R.id.rv_time_table)
        waitUntil("timetable") { table.findViewHolderForAdapterPosition(0) != null }
        StudyKit.item(table.findViewHolderForAdapterPosition(0)!!.itemView.v(R.id.rv_pdf), 0).performClick()
        // The downloaded file is opened through a chooser intent.
        waitUntil("file opened") { next()?.action == android.content.Intent.ACTION_CHOOSER }
        val dao = com.zenroza.zenroza.database.DatabaseManager.getInstance(a).courseFileDao
        waitUntil("recorded") { dao.findByUserIdAndId(me["id"].asInt, course) != null }
        val saved = dao.findByUserIdAndId(me["id"].asInt, course)
        assertEquals("讲义", java.io.File(saved.localPath).readText())
        // The saved path lies under the app's external files dir in course/file/<user id>/, so
        // each user's files sit in their own folder.
        assertTrue(saved.localPath.startsWith(a.getExternalFilesDir(null)!!.path + "/course/file/${me["id"].asInt}/"))
    }
}
