/*
 * Robolectric tests of the post detail screen, each opened through SquareKit with the post id as
 * the "id" extra. Tests sign users in, seed posts, comments, likes and files straight into the
 * test server, and then poll the views with waitUntil until the screen catches up. They cover
 * comment listing and sorting, avatar navigation, the header shown on scroll, and like, collect
 * and follow counts. They also cover commenting with image upload and ban, replies, file download
 * into the local database, and the share sheet. Assertions check both the labels and the rows the
 * server stores.
 */
package com.zenroza.zenroza.view.square

import android.content.ClipboardManager
import android.content.Intent
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.database.DatabaseManager
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.user.UserCenterActivity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit.server
import com.zenroza.zenroza.view.square.SquareKit.texts
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DynamicDetailActivityTest {
    /**
     * Only the "id" extra is set; the activity loads everything else from the server.
     */
    private fun open(id: Int) = SquareKit.start(DynamicDetailActivity::class.java, Intent().putExtra("id", id))

    /**
     * Reads a TextView's text as a String so it compares directly with literals.
     */
    private fun DynamicDetailActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun postShowsItsCommentsAndOtherPosts() {
        SquareKit.signIn()
        val a = open(1)
        waitUntil("post") { a.text(R.id.tv_dynamic_name) == "英语听力资料分享" }
        val comments = a.requireViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil("comments") { texts(comments, R.id.reply_content).firstOrNull()?.contains("不客气") == true }
        // The seeded comment on post 1 has exactly one reply, so its count label reads "共1条回复 >".
        assertEquals(listOf("共1条回复 >"), texts(comments, R.id.tv_all_comment_num))
        waitUntil("recommendations") { texts(a.requireViewById(R.id.rv_recommend), R.id.tv_title).isNotEmpty() }
    }

    @Test
    fun avatarsOfThePostAndOfACommentOpenTheirUsersCentres() {
        SquareKit.signIn()
        val a = open(1)
        val comments = a.requireViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil("comments") { texts(comments, R.id.reply_content).isNotEmpty() }
        val author = a.requireViewById<ImageView>(R.id.civ_user_avatar)
        val commenter = comments.getChildAt(0).requireViewById<ImageView>(R.id.civ_user_head)
        waitUntil("avatars") { author.drawable != null && commenter.drawable != null }
        // Each avatar is tapped in turn and the userId of the started UserCenterActivity is
        // collected. The author is user 1 and the commenter is user 2.
        val opened = listOf(author, commenter).map {
            shown(it).performClick()
            SquareKit.next()!!.also { i -> assertEquals(UserCenterActivity::class.java.name, i.component!!.className) }.getIntExtra("userId", 0)
        }
        assertEquals(listOf(1, 2), opened)
    }

    @Test
    fun commentsComeMostLikedFirstOrNewestFirst() {
        val me = SquareKit.signIn("评论者")
        val post = SquareKit.post(me, "排序")
        val first = comment(post, me, "早的", 1)
        comment(post, me, "晚的", 2)
        // Way 2 with source_id set to the first comment gives that comment one like. The default
        // order shows likes "1" then "" (no likes), so the liked comment comes first.
        server.insert("post_likes", JsonObject().apply { addProperty("way", 2); addProperty("source_id", first); addProperty("user_id", SquareKit.id(me)) })
        val a = open(post)
        val comments = a.requireViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil("hot first") { texts(comments, R.id.tv_like_num) == listOf("1", "") }
        shown(a.requireViewById<View>(R.id.tv_new)).performClick()
        // Newest first reverses it, because the second comment has the later create_time (2
        // against 1).
        waitUntil("newest first") { texts(comments, R.id.tv_like_num) == listOf("", "1") }
        shown(a.requireViewById<View>(R.id.tv_default)).performClick()
        waitUntil("hot first again") { texts(comments, R.id.tv_like_num) == listOf("1", "") }
    }

    @Test
    fun headerShownOnScrollingPastTheAuthorOpensTheirCentre() {
        val author = SquareKit.signIn("楼主")
        val post = SquareKit.post(author, "长文")
        SquareKit.signIn()
        val a = open(post)
        waitUntil("post") { a.text(R.id.tv_dynamic_name) == "长文" }
        // The top header stays hidden until the scroll passes the bottom of ll_user_info by one
        // pixel.
        assertFalse(a.requireViewById<View>(R.id.ll_top_info).isShown)
        a.requireViewById<androidx.core.widget.NestedScrollView>(R.id.nested_scroll_view).scrollTo(0, a.requireViewById<View>(R.id.ll_user_info).bottom + 1)
        assertEquals("楼主", shown(a.requireViewById<TextView>(R.id.tv_top_user_name)).text.toString())
        shown(a.requireViewById<TextView>(R.id.tv_top_follow)).performClick()
        // Follow from the top header must switch its label to "已关注".
        waitUntil("followed") { a.text(R.id.tv_top_follow) == "已关注" }
        shown(a.requireViewById<View>(R.id.ll_top_info)).performClick()
        val centre = SquareKit.next()!!
        assertEquals(UserCenterActivity::class.java.name, centre.component!!.className)
        assertEquals(SquareKit.id(author), centre.getIntExtra("userId", 0))
    }

    /**
     * Seeds a top-level comment (comment_id and reply_id both 0, no images) with the given
     * create_time, and returns its id.
     */
    private fun comment(post: Int, author: JsonObject, content: String, time: Long) = SquareKit.id(server.insert("post_comments", JsonObject().apply {
        addProperty("data_id", post); addProperty("user_id", SquareKit.id(author)); addProperty("content", content)
        add("images", JsonArray()); addProperty("comment_id", 0); addProperty("reply_id", 0); addProperty("create_time", time)
    }))

    @Test
    fun likeCollectAndFollowCountOnTheServer() {
        val author = SquareKit.signIn("作者")
        val post = SquareKit.post(author, "每日一题")
        SquareKit.signIn()
        val a = open(post)
        // "点赞" is the label shown with zero likes; after one tap it must read "1".
        waitUntil("post") { a.text(R.id.tv_praise_num) == "点赞" }
        a.requireViewById<TextView>(R.id.tv_praise_num).performClick()
        waitUntil("liked") { a.text(R.id.tv_praise_num) == "1" }
        a.requireViewById<TextView>(R.id.tv_collect_num).performClick()
        waitUntil("collected") { a.text(R.id.tv_collect_num) == "1" }
        a.requireViewById<TextView>(R.id.tv_follow).performClick()
        waitUntil("followed") { a.text(R.id.tv_follow) == "已关注" }
        // a fresh load reads all three back from the server
        val again = open(post)
        waitUntil("reloaded") { again.text(R.id.tv_praise_num) == "1" && again.text(R.id.tv_collect_num) == "1" && again.text(R.id.tv_follow) == "已关注" }
    }

    @Test
    fun commentWithAnImageGoesOnTopButABannedUserGetsTheBanNotice() {
        val me = SquareKit.signIn()
        val post = SquareKit.post(me, "错题整理")
        val a = open(post)
        waitUntil("post") { a.text(R.id.tv_dynamic_name) == "错题整理" }
        a.requireViewById<View>(R.id.etv_say_something).performClick()
        waitUntil("comment pop") { a.dynamicCommentPop?.isShow == true }
        val pop = a.dynamicCommentPop!!
        // Attaches a three-byte file as the comment image.
        SquareKit.pickImage(pop.requireViewById(R.id.iv_insert_image), File(a.cacheDir, "note.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        pop.requireViewById<EditText>(R.id.eet_comment).setText("整理得很清楚")
        // an image that fails to upload holds the comment back and says so
        SquareKit.uploadsFailing { pop.requireViewById<View>(R.id.tv_send_comment).performClick() }
        // A failed upload must toast a message starting "图片上传失败" and store no comment.
        waitUntil("upload failure shown") { ShadowToast.getTextOfLatestToast()?.startsWith("图片上传失败") == true }
        assertNull(server.find("post_comments", "data_id", post))
        SquareKit.settle(1000) // the send button takes one tap a second
        pop.requireViewById<View>(R.id.tv_send_comment).performClick()
        val comments = a.requireViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil("new comment") { texts(comments, R.id.tv_user_name).size == 1 }
        val row = server.find("post_comments", "data_id", post)!!
        assertEquals("整理得很清楚", row.get("content").asString)
        val url = row.getAsJsonArray("images")[0].asString
        // The image must exist in the upload folder, named after the URL's last path segment. For
        // example, ".../a.png" must be "a.png" in zenroza.upload.dir, or in
        // java.io.tmpdir/zenroza-uploads when that property is unset.
        assertTrue(url, File(System.getProperty("zenroza.upload.dir", File(System.getProperty("java.io.tmpdir"), "zenroza-uploads").path), url.substringAfterLast('/')).isFile)

        // After the ban, opening the comment box must show a notice containing "封禁" instead of the
        // box.
        SquareKit.ban(me)
        SquareKit.settle(700) // the box ignores a second tap within 600 ms
        a.requireViewById<View>(R.id.etv_say_something).performClick()
        waitUntil("ban notice") { SquareKit.popupText().contains("封禁") }
    }

    @Test
    fun replyToACommentThenLikeAndDeleteTheReplyInTheCommentDetail() {
        val author = SquareKit.signIn("楼主")
        val post = SquareKit.post(author, "笔记交流")
        comment(post, author, "欢迎讨论", 1)
        SquareKit.signIn("读者")
        val a = open(post)
        val comments = a.requireViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil("comment") { texts(comments, R.id.tv_user_name) == listOf("楼主") }
        // Tapping a comment opens the reply dialog, whose decor view holds the input and send
        // button.
        comments.getChildAt(0).performClick()
        waitUntil("reply pop") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val replyPop = ShadowDialog.getLatestDialog().window!!.decorView
        replyPop.requireViewById<EditText>(R.id.edt_reply).setText("同意")
        replyPop.requireViewById<View>(R.id.tv_send).performClick()
        // The reply appears as a count under the comment, not as a separate row.
        waitUntil("reply preview") { texts(comments, R.id.tv_all_comment_num) == listOf("共1条回复 >") }

        comments.getChildAt(0).requireViewById<View>(R.id.tv_all_comment_num).performClick()
        val detail = a.dynamicCommentDetailPop!!
        val replies = detail.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("replies") { texts(replies, R.id.tv_user_name) == listOf("读者") }
        replies.getChildAt(0).requireViewById<View>(R.id.iv_praise).performClick()
        waitUntil("reply liked") { texts(replies, R.id.tv_like_num) == listOf("1") }
        // A long press shows a menu with tv_del, and deleting asks for confirmation in a popup.
        replies.getChildAt(0).performLongClick()
        waitUntil("menu") { a.findViewById<View>(R.id.tv_del)?.isShown == true }
        a.requireViewById<View>(R.id.tv_del).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("confirm") { app.latestPopupWindow?.isShowing == true }
        app.latestPopupWindow.contentView.requireViewById<View>(R.id.tv_sure).performClick()
        waitUntil("reply deleted") { replies.adapter!!.itemCount == 0 }
        // Only the reply is gone; the post still has one comment, the original.
        assertEquals(1, server.table("post_comments").count { it.asJsonObject.get("data_id").asInt == post })
    }

    @Test
    fun anAttachedFileDownloadsOnceIntoTheDocumentsFolder() {
        val author = SquareKit.signIn("分享者")
        // Writes the file into the upload folder. "第一章" is nine bytes in UTF-8, matching size 9.
        java.io.File(SquareKit.uploadDir(), "guide.txt").writeText("第一章")
        val file = JsonObject().apply {
            addProperty("user_id", SquareKit.id(author)); addProperty("name", "guide.txt"); addProperty("size", 9); addProperty("type", "txt")
            addProperty("url", "https://view.files.example/uploads/guide.txt")
        }
        val fileId = SquareKit.id(server.insert("data_files", file))
        val post = SquareKit.post(author, "学习指南")
        // file_id is stored as a string holding the file's id.
        server.find("posts", "id", post)!!.addProperty("file_id", "$fileId")
        SquareKit.signIn()
        val a = open(post)
        val files = a.requireViewById<RecyclerView>(R.id.rv_files)
        waitUntil("file row") { texts(files, R.id.tv_docs_file_name) == listOf("guide.txt") }
        files.getChildAt(0).performClick()
        waitUntil("file pop") { a.myFilePop?.isShow == true }
        a.myFilePop!!.requireViewById<View>(R.id.tv_download).performClick()
        SquareKit.waitToast("下载成功")
        // The download must be recorded in the local database for the current user and this file,
        // with a localPath holding the same text.
        val saved = DatabaseManager.getInstance(a).dataFileDao.findByUserIdAndId(UserManager.getUserId(), fileId)
        assertEquals("第一章", File(saved.localPath).readText())
        // The server must count exactly one download.
        assertEquals(1, file.get("download_num").asInt)
        // A second download from rtv_download must be refused with the repeat-download toast.
        shown(a.requireViewById<View>(R.id.rtv_download)).performClick()
        SquareKit.waitToast("您已下载该文件, 请勿重复下载!")
    }

    @Test
    fun shareSheetCopiesTheLinkAndReportsButOffersNoDeleteToOthers() {
        val post = SquareKit.post(SquareKit.signIn("作者"), "公开课笔记")
        SquareKit.signIn()
        val a = open(post)
        waitUntil("post") { a.text(R.id.tv_dynamic_name) == "公开课笔记" }
        a.requireViewById<View>(R.id.iv_right).performClick()
        // A reader who is not the author must see no delete option in the share sheet.
        assertFalse("删除" in SquareKit.shareSheet("复制链接"))
        SquareKit.waitToast("分享链接已复制到剪切板")
        val clip = a.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The copied link must end with the type-2 share path for this post.
        assertTrue(clip, clip.endsWith("share?type=2&id=$post"))
        a.requireViewById<View>(R.id.iv_right).performClick()
        // The report option must open ReportActivity.
        SquareKit.shareSheet("举报")
        val report = SquareKit.next()!!
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
    }
}
