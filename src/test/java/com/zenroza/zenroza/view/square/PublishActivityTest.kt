package com.zenroza.zenroza.view.square

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.square.SquareKit.server
import com.zenroza.zenroza.view.square.SquareKit.texts
import com.zenroza.zenroza.view.square.SquareKit.waitUntil
import com.zenroza.zenroza.view.test.activity.SelectDirectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishActivityTest {
    private fun feed(): SquareFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return SquareFragment.newInstance().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun titles(f: SquareFragment): List<String> {
        val pager = f.requireView().requireViewById<ViewPager2>(R.id.view_pager2)
        val inner = f.childFragmentManager.findFragmentByTag("f" + pager.currentItem) ?: return listOf()
        return texts(inner.requireView().requireViewById(R.id.recycler_view), R.id.tv_title)
    }

    /** Answers the screen a launches for a result with what the next screen returns. */
    private fun answer(a: Activity, code: Int, data: Intent) =
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, code, data)

    @Test
    fun publishWithCategoryImageAndFileThenTheFeedShowsItOnTheFirstTab() {
        val me = SquareKit.signIn()
        val f = feed()
        val tabs = f.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 5 }
        tabs.getTabAt(3)!!.select()
        f.requireView().requireViewById<View>(R.id.iv_publish).performClick()
        waitUntil("publish screen") { shadowOf(f.requireActivity()).peekNextStartedActivity() != null }
        val a = SquareKit.start(PublishActivity::class.java, shadowOf(f.requireActivity()).nextStartedActivity)

        a.requireViewById<View>(R.id.tv_choose_cate).performClick()
        val choose = SquareKit.start(SelectDirectionActivity::class.java, shadowOf(a).peekNextStartedActivityForResult().intent)
        val cates = choose.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("categories") { texts(cates, R.id.tv_cate_name).contains("语言学习") }
        cates.getChildAt(texts(cates, R.id.tv_cate_name).indexOf("语言学习")).performClick()
        answer(a, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)

        a.requireViewById<EditText>(R.id.edt_title).setText("口语练习打卡")
        a.requireViewById<EditText>(R.id.edt_remark).setText("第一天")
        val images = a.requireViewById<RecyclerView>(R.id.rv_add_image)
        images.measure(0, 0); images.layout(0, 0, 1080, 1000)
        images.getChildAt(0).requireViewById<View>(R.id.fiv).performClick()
        val picture = File(a.cacheDir, "day1.png").apply { writeBytes(byteArrayOf(7, 7)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = picture.path; realPath = picture.path; mimeType = "image/png" }))

        a.requireViewById<View>(R.id.tv_choose_file).performClick()
        answer(a, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(a.cacheDir, "words.pdf").apply { writeText("word list") })))
        waitUntil("file uploaded") { server.find("data_files", "user_id", SquareKit.id(me)) != null }
        SquareKit.settle()

        a.requireViewById<View>(R.id.rtv_publish).performClick()
        waitUntil("success dialog") { SquareKit.textOf(ShadowDialog.getLatestDialog()?.window?.decorView ?: a.window.decorView).contains("动态已发布成功！") }
        ShadowDialog.getLatestDialog().window!!.decorView.requireViewById<View>(R.id.iv_sure).performClick()
        waitUntil("feed on the first tab") { tabs.selectedTabPosition == 0 && titles(f).firstOrNull() == "口语练习打卡" }
        val post = server.find("posts", "title", "口语练习打卡")!!
        assertEquals(2, post.get("cate_id").asInt)
        assertEquals(1, post.getAsJsonArray("image").size())
        assertEquals(server.find("data_files", "user_id", SquareKit.id(me))!!.get("id").asString, post.get("file_id").asString)
    }
}
