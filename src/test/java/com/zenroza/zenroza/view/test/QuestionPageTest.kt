/*
 * Tests the page of question 301 after it has been answered: comments with a picked image, likes,
 * replies, deletion and sorting, collecting, error reports, the share link and the link from a
 * commenter's name. Each test first calls answered, which signs in a fresh user, stores that
 * user's id in me, opens the question through SequenceTestActivity and picks option 1. It then
 * waits until the comment list sits inside its state layout. Comments seeded before answered are
 * in the first load, while comments seeded after it appear only once the list reloads. Dialog
 * fields are looked up through the latest Robolectric dialog, and the After hook resets
 * PictureSelector's static tap guard between tests.
 */
package com.zenroza.zenroza.view.test

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.test.QbankKit.click
import com.zenroza.zenroza.view.test.QbankKit.server
import com.zenroza.zenroza.view.test.QbankKit.texts
import com.zenroza.zenroza.view.test.QbankKit.waitToast
import com.zenroza.zenroza.view.test.QbankKit.waitUntil
import com.zenroza.zenroza.view.test.activity.SequenceTestActivity
import com.zenroza.zenroza.view.user.UserCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import org.robolectric.shadows.ShadowToast

/** The page of an answered question: comments, collect, correction, share, authors. */
@RunWith(RobolectricTestRunner::class)
class QuestionPageTest {
    /**
     * Set by answered, so it always holds the last user signed in; tests that sign in someone else
     * must do so before calling answered.
     */
    private var me = 0

    /** The picker's double-tap guard is a static clock reading; later tests start their clock afresh. */
    @org.junit.After
    fun resetPickerGuard() {
        // The field is static, so setLong takes null as its receiver; getDeclaredField throws if
        // the library has no such field.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** Question 301 of library 201, answered right, with its comments shown. */
    private fun answered(): View {
        // signIn replaces the app's current user, so any user signed in earlier is now only a
        // commenter.
        me = QbankKit.signIn()["id"].asInt
        val seq = QbankKit.start(SequenceTestActivity::class.java, Intent().putExtra("fCateId", 102)
            .putExtra("sCateId", 201).putExtra("nowCount", 1).putExtra("cateName", "常识判断"))
        // The page fragment is found by the tag built from question id 301.
        waitUntil("question") { seq.supportFragmentManager.findFragmentByTag("f301")?.view != null }
        val page = seq.supportFragmentManager.findFragmentByTag("f301")!!.requireView()
        // Option 1 is the right answer, and answering makes the page load its comments.
        click(page.requireViewById(R.id.recyclerview), 1)
        // the comment list's answer wraps the list in its state layout
        waitUntil("comments loaded") { page.requireViewById<View>(R.id.rv_comment).parent is com.lxj.statelayout.StateLayout }
        return page
    }

    /**
     * Looked up again on each call, since it is read inside waits.
     */
    private fun comments(page: View) = page.requireViewById<RecyclerView>(R.id.rv_comment)

    /**
     * Writes a top-level comment (pid and root 0, no images) for question 301 and returns the id
     * the server gave it.
     */
    private fun seedComment(user: Int, text: String): Int {
        val row = JsonObject().apply {
            addProperty("user_id", user); addProperty("question_id", 301); addProperty("content", text)
            add("images", JsonArray()); addProperty("pid", 0); addProperty("root", 0)
            addProperty("reply_user_id", 0); addProperty("create_time", 1700000000)
        }
        return server.insert("q_comments", row)["id"].asInt
    }

    /**
     * Returns null until a dialog holding the field with that id is showing, which makes it usable
     * as a wait condition.
     */
    private fun dialogEdit(id: Int): EditText? = ShadowDialog.getLatestDialog()?.findViewById(id)

    /** Q4: a comment with text and a picked image goes to the top of the list. */
    @Test
    fun commentWithAnImage() {
        val page = answered()
        page.requireViewById<View>(R.id.tv_reply_container).performClick()
        waitUntil("comment pop") { dialogEdit(R.id.eet_comment) != null }
        // Writes a real 4×4 PNG so the picked file can be read and uploaded.
        val image = File.createTempFile("pick", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        QbankKit.later() // the picker ignores a first call within 600 ms of the app clock's start
        dialogEdit(R.id.eet_comment)!!.rootView.requireViewById<View>(R.id.iv_insert_image).performClick()
        // Calls the picker's result listener directly with one image, instead of going through the
        // picker's own screens.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            path = image.path; realPath = image.path; mimeType = "image/png"
        }))
        dialogEdit(R.id.eet_comment)!!.setText("好题，记住了")
        // an image that fails to upload holds the comment back and says so
        SquareKit.uploadsFailing { dialogEdit(R.id.eet_comment)!!.rootView.requireViewById<View>(R.id.tv_send_comment).performClick() }
        QbankKit.waitUntil("upload failure shown") { ShadowToast.getTextOfLatestToast()?.startsWith("图片上传失败") == true }
        // While uploads fail, nothing from this user reaches the comments table.
        assertTrue(server.table("q_comments").none { it.asJsonObject["user_id"].asInt == me })
        Thread.sleep(1000) // the send button takes one tap a second, by the wall clock
        // The second send runs outside uploadsFailing, so this time the image upload succeeds.
        dialogEdit(R.id.eet_comment)!!.rootView.requireViewById<View>(R.id.tv_send_comment).performClick()
        waitUntil("comment listed") { texts(comments(page), R.id.tv_content).firstOrNull() == "好题，记住了" }
        // single fails on zero or two matching rows, so a doubled send would also fail here.
        val stored = server.table("q_comments").map { it.asJsonObject }.single { it["user_id"].asInt == me }
        // The stored comment carries exactly the one image picked.
        assertEquals(1, stored["images"].asJsonArray.size())
    }

    /** Q5: like, reply and delete; sorting by newest puts the latest comment first. */
    @Test
    fun likeReplyDeleteAndSort() {
        // The other user comments first; answered then signs in the page's own user.
        val other = QbankKit.signIn()["id"].asInt
        seedComment(other, "先来的评论")
        val page = answered()
        // Seeded after the page loaded, so it only appears once tv_new reloads the list.
        val mine = seedComment(me, "我的评论")
        page.requireViewById<View>(R.id.tv_new).performClick()
        // take(2) lets rows further down the list exist without failing the check.
        waitUntil("newest first") { texts(comments(page), R.id.tv_content).take(2) == listOf("我的评论", "先来的评论") }
        // Likes row 1, the other user's comment.
        comments(page).findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.iv_like_status).performClick()
        waitUntil("liked") { texts(comments(page), R.id.tv_like_num)[1] == "1" }
        // Tapping a comment row opens the reply dialog for it.
        click(comments(page), 1)
        waitUntil("reply pop") { dialogEdit(R.id.edt_reply) != null }
        dialogEdit(R.id.edt_reply)!!.setText("同意")
        dialogEdit(R.id.edt_reply)!!.rootView.requireViewById<View>(R.id.tv_send).performClick()
        // Only the ending is checked, as the reply line holds more than the reply text.
        waitUntil("reply shown") { texts(comments(page), R.id.tv_reply)[1].endsWith("同意") }
        // A long press on row 0 (the user's own comment) opens the actions dialog, where delete is
        // offered.
        comments(page).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        waitUntil("actions") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_del)?.visibility == View.VISIBLE }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_del)!!.performClick()
        // Deleting asks for confirmation in a popup.
        waitUntil("confirm") { QbankKit.latestPopup() != null }
        shown(QbankKit.latestPopup()!!.contentView.requireViewById<View>(R.id.tv_sure)).performClick()
        waitUntil("deleted") { texts(comments(page), R.id.tv_content).first() == "先来的评论" }
        // server.find gives null once the row is gone from the server.
        assertEquals(null, server.find("q_comments", "id", mine))
    }

    /** Q6: collecting puts the question in the good book and takes it out again. */
    @Test
    fun collectToggles() {
        val page = answered()
        // Collecting writes a type-1 book row for this user.
        page.requireViewById<View>(R.id.tv_collect).performClick()
        waitUntil("collected") { server.table("books").any { it.asJsonObject["user_id"].asInt == me && it.asJsonObject["type"].asInt == 1 } }
        // Without this pause the second tap falls inside the debounce window and is ignored.
        QbankKit.later()
        page.requireViewById<View>(R.id.tv_collect).performClick()
        waitUntil("uncollected") { server.table("books").none { it.asJsonObject["user_id"].asInt == me && it.asJsonObject["type"].asInt == 1 } }
    }

    /** Q7: an error report is stored with its text; the server's answer is shown. */
    @Test
    fun reportAnError() {
        val page = answered()
        // The correction form is a popup, so it is read from the latest popup window.
        page.requireViewById<View>(R.id.tv_correct).performClick()
        val pop = QbankKit.latestPopup()!!.contentView
        pop.requireViewById<EditText>(R.id.edt_reason).setText("选项有误")
        pop.requireViewById<View>(R.id.tv_submit).performClick()
        waitToast("感谢您的纠错，我们会尽快处理")
        // The newest row in the corrections table holds the reason typed.
        assertEquals("选项有误", server.table("corrections").last().asJsonObject["content"].asString)
    }

    /** Q8: copying the share link puts the question's link on the clipboard. */
    @Test
    fun shareCopiesTheLink() {
        val page = answered()
        page.requireViewById<View>(R.id.tv_share).performClick()
        // The share sheet is a dialog, and its list is the first RecyclerView under its decor
        // view.
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        val list = QbankKit.find(sheet, RecyclerView::class.java)!!
        val adapter = list.adapter as com.zenroza.zenroza.adapter.share.ShareAdapter
        // The entry with type 3 copies the link.
        click(list, adapter.data.indexOfFirst { it.type == 3 })
        waitToast("分享链接已复制到剪切板")
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The link is the server's base url, then share with type 3 and the question id 301.
        assertEquals(server.url() + "share?type=3&id=301", clip.getItemAt(0).text.toString())
    }

    /** Q9: a commenter's name opens their profile. */
    @Test
    fun authorOpensTheirProfile() {
        // The commenter is signed in first so that answered makes a different user the page's own.
        val other = QbankKit.signIn()["id"].asInt
        seedComment(other, "看我的主页")
        val page = answered()
        waitUntil("comment") { texts(comments(page), R.id.tv_content).contains("看我的主页") }
        // texts lays the list out 20000 pixels high, so for a short list the laid-out row index
        // equals the adapter position.
        val row = texts(comments(page), R.id.tv_content).indexOf("看我的主页")
        comments(page).findViewHolderForAdapterPosition(row)!!.itemView.requireViewById<TextView>(R.id.tv_user_name).performClick()
        // next takes the recorded intent without starting the screen, so only its target and
        // extras are checked.
        val intent = QbankKit.next()!!
        assertEquals(UserCenterActivity::class.java.name, intent.component!!.className)
        // The profile is opened with the commenter's id in the userId extra.
        assertEquals(other, intent.getIntExtra("userId", 0))
    }
}
