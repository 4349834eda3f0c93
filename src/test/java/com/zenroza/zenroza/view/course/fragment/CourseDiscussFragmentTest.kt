/*
 * Exercises the discussion tab of CourseStudyActivity against the server tables. open() starts the
 * study page for the course stored in the course field, selects the second tab and waits for the
 * fragment's list. postBox() opens the new-post dialog. discussions() counts the course's server
 * rows, so each UI action can be checked against what was stored. The two tests cover liking,
 * replying, posting and deleting one's own post, and then a ban notice and a banned word.
 */
package com.zenroza.zenroza.view.course.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.course.activity.PlayKit
import com.zenroza.zenroza.view.study.StudyKit
import com.zenroza.zenroza.view.study.StudyKit.id
import com.zenroza.zenroza.view.study.StudyKit.item
import com.zenroza.zenroza.view.study.StudyKit.row
import com.zenroza.zenroza.view.study.StudyKit.waitToast
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The 讨论区 tab of a course's study page. */
@RunWith(RobolectricTestRunner::class)
class CourseDiscussFragmentTest {
    /**
     * Set by each test before open(). open() passes it as courseId, and discussions() filters the
     * server rows by it.
     */
    private var course = 0

    private fun open(): Pair<CourseStudyActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseStudyActivity::class.java).putExtra("courseId", course)
        val a = Robolectric.buildActivity(CourseStudyActivity::class.java, intent).setup().get()
        // Tab 1 holds CourseDiscussFragment, and the wait polls until that fragment's list has an
        // adapter.
        a.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        var list: RecyclerView? = null
        waitUntil("discussion tab") {
            list = StudyKit.page(a, CourseDiscussFragment::class.java)?.findViewById(R.id.recyclerview)
            list?.adapter != null
        }
        return a to list!!
    }

    /** Taps 讨论 and returns the new post box (a dialog). */
    private fun postBox(a: CourseStudyActivity): android.app.Dialog {
        val before = ShadowDialog.getLatestDialog()
        shown(a.requireViewById<View>(R.id.rtv_discuss)).performClick()
        // The identity check skips whatever dialog was already the latest, such as the ban notice
        // in the second test, so only a newly opened post box counts.
        waitUntil("post box") { ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<EditText>(R.id.eet_comment) != null } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Counts every discussions row of the course, which includes replies as well as posts.
     */
    private fun discussions() = StudyKit.server.table("discussions").count { it.asJsonObject.get("course_id").asInt == course }

    @Test
    fun likeReplyPostAndDeleteOwnDiscussion() {
        val user = StudyKit.newUser()
        course = id(StudyKit.boughtCourse(user, "讨论课", 2))
        // A seeded post by user 1, dated 100 s before now, so it is not the signed-in user's own
        // post.
        row("discussions", "type" to 1, "course_id" to course, "user_id" to 1, "content" to "资料在哪里下载？", "create_time" to StudyKit.now - 100)
        val (a, list) = open()
        waitUntil("discussion") { StudyKit.count(list) == 1 }
        // its text beside the asker's avatar
        val asker = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.civ_user_head) }
        waitUntil("asker's avatar") { asker()?.drawable != null }
        shown(asker()!!)
        assertEquals("资料在哪里下载？", shown(list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.reply_content)).text.toString())

        item(list, 0).requireViewById<View>(R.id.iv_like_status).performClick()
        waitUntil("liked") { item(list, 0).requireViewById<TextView>(R.id.tv_like_num).text == "1" }

        item(list, 0).performClick()
        waitUntil("reply box") { a.findViewById<EditText>(R.id.edt_reply) != null }
        a.requireViewById<EditText>(R.id.edt_reply).setText("在课表的讲义里")
        a.requireViewById<View>(R.id.tv_send).performClick()
        waitUntil("reply shown") { item(list, 0).requireViewById<TextView>(R.id.tv_all_comment_num).text == "共1条回复" }

        val box = postBox(a)
        box.requireViewById<EditText>(R.id.eet_comment).setText("第二讲有回放吗？")
        box.requireViewById<View>(R.id.tv_send_comment).performClick()
        waitUntil("post shown") { StudyKit.count(list) == 2 }
        // Three rows: the seeded post, the reply sent above and the new post.
        assertEquals(3, discussions())

        // Position 0 is now the new post, the user's own, so its long press offers tv_del.
        // Deleting it brings the count from 3 back to 2.
        item(list, 0).performLongClick()
        waitUntil("menu") { a.findViewById<View>(R.id.tv_del)?.isShown == true }
        a.requireViewById<View>(R.id.tv_del).performClick()
        waitUntil("delete warning") { StudyKit.popup()?.isShowing == true }
        StudyKit.popup()!!.contentView.requireViewById<View>(R.id.tv_sure).performClick()
        waitUntil("own post deleted") { StudyKit.count(list) == 1 }
        assertEquals(2, discussions())

        val replies = shown(item(list, 0).requireViewById<View>(R.id.ll_all_comment))
        shown(replies.requireViewById<TextView>(R.id.tv_all_comment_num))
        replies.performClick()
        waitUntil("the replies") {
            // Views inside the list rows are excluded, so the reply text must appear outside the
            // row's summary. EditText is excluded so that leftover text in the reply box does not
            // count.
            val rows = PlayKit.all(list).toSet()
            PlayKit.all(a.window.decorView).any { it is TextView && it !is EditText && it !in rows && it.isShown && it.text.contains("在课表的讲义里") }
        }
    }

    @Test
    fun aBannedUserGetsTheBanNoticeAndAFilteredWordIsNotPosted() {
        val user = StudyKit.newUser()
        course = id(StudyKit.boughtCourse(user, "讨论课", 2))
        // The ban lasts one hour past StudyKit.now, and the row is kept so its end can be moved
        // below.
        val ban = row("bans", "user_id" to id(user), "until" to StudyKit.now + 3600)
        val (a, _) = open()
        a.requireViewById<View>(R.id.rtv_discuss).performClick()
        waitUntil("ban notice") { StudyKit.popup()?.isShowing == true }
        val notice = StudyKit.popup()!!.contentView.requireViewById<TextView>(R.id.tv_content)
        assertTrue(notice.text.contains("封禁"))

        // Moves the ban's end to one second before now, so the next post is no longer refused for
        // the ban.
        ban.addProperty("until", StudyKit.now - 1)
        row("banned_words", "word" to "违禁词")
        Thread.sleep(1100)
        val box = postBox(a)
        box.requireViewById<EditText>(R.id.eet_comment).setText("这里有违禁词")
        box.requireViewById<View>(R.id.tv_send_comment).performClick()
        // The post containing the banned word is refused with this toast, and the zero count shows
        // that no discussions row was written.
        waitToast("讨论可能含有敏感词, 发布失败!")
        assertEquals(0, discussions())
    }
}
