/*
 * Drives the publish screen end to end under Robolectric. The square feed fragment is hosted in a
 * bare activity, and each following screen is built by hand from the intent the previous one
 * recorded. A screen opened for a result is answered through the launching activity's shadow, so a
 * category pick or a file pick reaches the publish screen as a returned result. Lists are read
 * through SquareKit.texts, which lays a list out before reading its rows. Each outcome is awaited
 * with a named waitUntil condition and then checked against the rows the server holds.
 */
package com.zenroza.zenroza.view.square

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit.server
import com.zenroza.zenroza.view.square.SquareKit.texts
import com.zenroza.zenroza.view.test.activity.SelectDirectionActivity
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PublishActivityTest {
    /**
     * commitNow attaches the fragment synchronously, so requireView works as soon as this returns.
     */
    private fun feed(): SquareFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return SquareFragment.newInstance().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun titles(f: SquareFragment): List<String> {
        val pager = f.requireView().requireViewById<ViewPager2>(R.id.view_pager2)
        // Page fragments are looked up by the "f" plus item tag that FragmentStateAdapter gives
        // its pages. An empty list is returned while the current page does not exist yet, so a
        // wait can keep polling.
        val inner = f.childFragmentManager.findFragmentByTag("f" + pager.currentItem) ?: return listOf()
        return texts(inner.requireView().requireViewById(R.id.recycler_view), R.id.tv_title)
    }

    /** Answers the screen a launches for a result with what the next screen returns. */
    private fun answer(a: Activity, code: Int, data: Intent) =
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, code, data)

    /**
     * Publishes from the fourth tab, so the test can check that the feed switches back to the
     * first tab afterwards.
     */
    @Test
    fun publishWithCategoryImageAndFileThenTheFeedShowsItOnTheFirstTab() {
        val me = SquareKit.signIn()
        val f = feed()
        val tabs = f.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 5 }
        tabs.getTabAt(3)!!.select()
        f.requireView().requireViewById<View>(R.id.iv_publish).performClick()
        waitUntil("publish screen") { shadowOf(f.requireActivity()).peekNextStartedActivity() != null }
        // Robolectric only records the intent, so the publish screen is built from it here.
        val a = SquareKit.start(PublishActivity::class.java, shadowOf(f.requireActivity()).nextStartedActivity)

        a.requireViewById<View>(R.id.tv_choose_cate).performClick()
        // The request is only peeked here, so answer() can later take it with
        // nextStartedActivityForResult.
        val choose = SquareKit.start(SelectDirectionActivity::class.java, shadowOf(a).peekNextStartedActivityForResult().intent)
        val cates = choose.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("categories") { texts(cates, R.id.tv_cate_name).contains("语言学习") }
        // The row is found by its name rather than by a fixed position, because the category order
        // comes from the server.
        cates.getChildAt(texts(cates, R.id.tv_cate_name).indexOf("语言学习")).performClick()
        answer(a, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)

        a.requireViewById<EditText>(R.id.edt_title).setText("口语练习打卡")
        a.requireViewById<EditText>(R.id.edt_remark).setText("第一天")
        val images = a.requireViewById<RecyclerView>(R.id.rv_add_image)
        // The grid has no child rows until it is measured and laid out. This is repeated after
        // every change to the adapter, so that getChildAt(0) sees the current rows.
        images.measure(0, 0); images.layout(0, 0, 1080, 1000)
        // a picked image is taken off again by its delete mark
        SquareKit.pickImage(images.getChildAt(0).requireViewById(R.id.fiv), File(a.cacheDir, "day0.png").apply { writeBytes(byteArrayOf(7)) })
        // One picked image plus the row that opens the picker gives two rows, and deleting the
        // image brings the count back to one.
        waitUntil("picked") { images.adapter!!.itemCount == 2 }
        images.measure(0, 0); images.layout(0, 0, 1080, 1000)
        shown(images.getChildAt(0).requireViewById<View>(R.id.iv_del)).performClick()
        waitUntil("removed") { images.adapter!!.itemCount == 1 }
        images.measure(0, 0); images.layout(0, 0, 1080, 1000)
        // This second image is the one the post keeps, which is why the post holds exactly one
        // image.
        SquareKit.pickImage(images.getChildAt(0).requireViewById(R.id.fiv), File(a.cacheDir, "day1.png").apply { writeBytes(byteArrayOf(7, 7)) })

        a.requireViewById<View>(R.id.tv_choose_file).performClick()
        answer(a, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(a.cacheDir, "words.pdf").apply { writeText("word list") })))
        waitUntil("file uploaded") { server.find("data_files", "user_id", SquareKit.id(me)) != null }
        SquareKit.settle()

        // an image that fails to upload holds the post back and says so
        SquareKit.uploadsFailing { a.requireViewById<View>(R.id.rtv_publish).performClick() }
        // uploadsFailing points the upload folder under a plain temp file, so the folder can't be
        // made. Only this tap runs while uploads fail, and the property is restored afterwards, so
        // the later retry uploads normally.
        waitUntil("upload failure shown") { ShadowToast.getTextOfLatestToast()?.startsWith("图片上传失败") == true }
        // No post row may exist while an image upload has failed.
        assertNull(server.find("posts", "title", "口语练习打卡"))
        SquareKit.settle(700) // the publish button ignores a second tap within 600 ms
        a.requireViewById<View>(R.id.rtv_publish).performClick()
        // The text is searched in the latest dialog. While no dialog is shown yet, the activity's
        // own window is searched instead.
        waitUntil("success dialog") { SquareKit.textOf(ShadowDialog.getLatestDialog()?.window?.decorView ?: a.window.decorView).contains("动态已发布成功！") }
        ShadowDialog.getLatestDialog().window!!.decorView.requireViewById<View>(R.id.iv_sure).performClick()
        waitUntil("feed on the first tab") { tabs.selectedTabPosition == 0 && titles(f).firstOrNull() == "口语练习打卡" }
        val post = server.find("posts", "title", "口语练习打卡")!!
        // The test expects 语言学习, the category picked above, to carry id 2.
        assertEquals(2, post.get("cate_id").asInt)
        assertEquals(1, post.getAsJsonArray("image").size())
        // The post's file_id must name the data_files row that the file pick created.
        assertEquals(server.find("data_files", "user_id", SquareKit.id(me))!!.get("id").asString, post.get("file_id").asString)
    }

    /**
     * Edits an existing post through the detail screen's menu, renames and then deletes its file,
     * changes the title, and finally deletes the post.
     */
    @Test
    fun authorEditsThePostRenamesAndRemovesItsFileThenDeletesIt() {
        val me = SquareKit.signIn()
        // The rename is later read off this same object, so the test expects the server to keep
        // the inserted instance rather than a copy.
        val file = JsonObject().apply {
            addProperty("user_id", SquareKit.id(me)); addProperty("name", "plan.pdf"); addProperty("size", 3); addProperty("type", "pdf")
            addProperty("url", "https://view.files.example/uploads/plan.pdf")
        }
        val fileId = SquareKit.id(server.insert("data_files", file))
        val post = SquareKit.post(me, "周计划")
        // The id is stored as a string, the same type SquareKit.post gives file_id.
        server.find("posts", "id", post)!!.addProperty("file_id", "$fileId")
        val f = feed()
        waitUntil("feed") { titles(f).firstOrNull() == "周计划" }
        val detail = SquareKit.start(DynamicDetailActivity::class.java, Intent().putExtra("id", post))
        waitUntil("detail") { detail.requireViewById<TextView>(R.id.tv_dynamic_name).text == "周计划" }
        detail.requireViewById<View>(R.id.iv_right).performClick()
        // shareSheet taps the entry named 修改 in the first RecyclerView of the latest dialog.
        SquareKit.shareSheet("修改")
        val a = SquareKit.start(PublishActivity::class.java, SquareKit.next()!!)
        // 考试认证 is expected for cate 3, which is SquareKit.post's default category.
        waitUntil("category label") { a.requireViewById<TextView>(R.id.tv_choose_cate).text == "考试认证" }
        a.requireViewById<View>(R.id.tv_choose_cate).performClick()
        // In edit mode the category row only shows a toast and opens no chooser.
        SquareKit.waitToast("分类不可修改")

        val files = a.requireViewById<RecyclerView>(R.id.rv_file_list)
        waitUntil("file") { texts(files, R.id.tv_doc_name) == listOf("plan.pdf") }
        files.getChildAt(0).performClick()
        waitUntil("file menu") { a.findViewById<View>(R.id.tv_rename)?.isShown == true }
        a.requireViewById<View>(R.id.tv_rename).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("rename pop") { app.latestPopupWindow?.isShowing == true }
        // The name is typed without an extension. The saved name is expected to be plan-v2.pdf, so
        // the old extension is kept.
        app.latestPopupWindow.contentView.requireViewById<EditText>(R.id.et_username).setText("plan-v2")
        app.latestPopupWindow.contentView.requireViewById<View>(R.id.tv_ensure).performClick()
        waitUntil("renamed") { file.get("name").asString == "plan-v2.pdf" && texts(files, R.id.tv_doc_name) == listOf("plan-v2.pdf") }
        files.getChildAt(0).performClick()
        waitUntil("file menu") { a.findViewById<View>(R.id.tv_delete)?.isShown == true }
        a.requireViewById<View>(R.id.tv_delete).performClick()
        // Deleting must both remove the server row and empty the file list.
        waitUntil("file removed") { server.find("data_files", "id", fileId) == null && files.adapter!!.itemCount == 0 }

        a.requireViewById<EditText>(R.id.edt_title).setText("周计划（修订）")
        a.requireViewById<View>(R.id.rtv_publish).performClick()
        // After saving, both the still-open detail screen and the feed must show the new title.
        waitUntil("edited") { detail.requireViewById<TextView>(R.id.tv_dynamic_name).text == "周计划（修订）" && titles(f).first() == "周计划（修订）" }
        detail.requireViewById<View>(R.id.iv_right).performClick()
        SquareKit.shareSheet("删除")
        // Deleting from the detail screen finishes it and drops the post from the feed.
        waitUntil("deleted") { detail.isFinishing && "周计划（修订）" !in titles(f) }
        assertEquals(null, server.find("posts", "id", post))
    }

    /**
     * Checks that a banned user gets a notice instead of the publish screen, and that the publish
     * screen rejects a missing category, rejects a missing title, and asks before leaving.
     */
    @Test
    fun aBannedUserCannotOpenPublishingAndThePublishScreenChecksItsInput() {
        val me = SquareKit.signIn()
        // The ban row lasts until now plus 86400 seconds, so it is active for the whole test.
        SquareKit.ban(me)
        val f = feed()
        waitUntil("tabs") { f.requireView().requireViewById<TabLayout>(R.id.tab_layout).tabCount == 5 }
        f.requireView().requireViewById<View>(R.id.iv_publish).performClick()
        waitUntil("ban notice") { SquareKit.popupText().contains("解除封禁") }
        // A null here shows that the publish tap started no screen for the banned user.
        assertEquals(null, shadowOf(f.requireActivity()).nextStartedActivity)

        // The screen is then started directly, bypassing the feed's ban check, so that its own
        // input checks can be tested.
        val a = SquareKit.start(PublishActivity::class.java)
        a.requireViewById<View>(R.id.rtv_publish).performClick()
        SquareKit.waitToast("请选择分类")
        // The category pick is answered with result code 2002 and the cateId and cateName extras
        // that the publish screen reads.
        answer(a.apply { requireViewById<View>(R.id.tv_choose_cate).performClick() }, 2002, Intent().putExtra("cateId", 3).putExtra("cateName", "考试认证"))
        SquareKit.settle(700) // a second tap within 600 ms is ignored
        a.requireViewById<View>(R.id.rtv_publish).performClick()
        SquareKit.waitToast("请输入标题")
        // leaving asks first
        @Suppress("DEPRECATION") a.onBackPressed()
        // A back press with unsaved input keeps the screen open and shows a 确定退出 popup. Only its
        // tv_ok button finishes the screen.
        assertEquals(false, a.isFinishing)
        assertTrue(SquareKit.popupText().contains("确定退出"))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.requireViewById<View>(R.id.tv_ok).performClick()
        assertTrue(a.isFinishing)
    }
}
