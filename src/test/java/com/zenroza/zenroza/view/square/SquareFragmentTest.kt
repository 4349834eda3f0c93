/*
 * Tests the square feed fragment. The tests cover its category tabs, the 关注 tab of followed users,
 * an avatar opening that user's centre, search carrying the selected tab over, and paging by
 * pulling up. Posts are put on the server through SquareKit before the fragment is created. Titles
 * are then read from the page fragment of the current ViewPager2 item, once its list is laid out.
 */
package com.zenroza.zenroza.view.square

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit.server
import com.zenroza.zenroza.view.square.SquareKit.texts
import com.zenroza.zenroza.view.user.UserCenterActivity
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SquareFragmentTest {
    private fun squareTab(): SquareFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = SquareFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    /** Titles on the shown page of the feed. */
    private fun titles(f: SquareFragment): List<String> {
        val pager = f.requireView().requireViewById<ViewPager2>(R.id.view_pager2)
        val inner = f.childFragmentManager.findFragmentByTag("f" + pager.currentItem) ?: return listOf()
        return texts(inner.requireView().requireViewById(R.id.recycler_view), R.id.tv_title)
    }

    /**
     * Five tabs are expected: the fixed 全部 and 关注, followed by one tab per seed category.
     */
    @Test
    fun feedListsPostsOfTheChosenCategory() {
        val me = SquareKit.signIn()
        SquareKit.post(me, "真题解析", cateId = 3)
        SquareKit.post(me, "口语角", cateId = 2)
        // The id of 职业技能 is looked up on the server rather than fixed in the test.
        SquareKit.post(me, "技能心得", cateId = server.find("categories", "name", "职业技能").get("id").asInt)
        val f = squareTab()
        val tabs = f.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 5 }
        // The post inserted last is shown first. Only the first three titles are compared, because
        // seed posts can follow them.
        waitUntil("posts") { titles(f).take(3) == listOf("技能心得", "口语角", "真题解析") }
        // Tab 4 is expected to list category 3 and tab 3 category 2, the tab the pulling-up test
        // pages through.
        tabs.getTabAt(4)!!.select()
        waitUntil("category 3") { titles(f).firstOrNull() == "真题解析" && "口语角" !in titles(f) }
        // the seed's first category has a tab of its own after the fixed 全部 and 关注
        tabs.getTabAt(2)!!.select()
        waitUntil("职业技能's posts") { titles(f) == listOf("技能心得") }
        // the second tab holds the posts of followed users
        val followed = SquareKit.signIn("被关注者")
        SquareKit.post(followed, "关注的人的动态")
        // Signing in the followed user switched the app's user, so the app is signed back in as me
        // before the follow row is inserted.
        SquareKit.signInAs(me)
        server.insert("follows", JsonObject().apply { addProperty("user_id", SquareKit.id(me)); addProperty("to_user_id", SquareKit.id(followed)); addProperty("create_time", 1) })
        tabs.getTabAt(1)!!.select()
        // The 关注 tab must list the followed user's post and nothing of me's own.
        waitUntil("followed posts") { titles(f) == listOf("关注的人的动态") }
    }

    @Test
    fun avatarInTheFeedOpensItsUsersCentre() {
        SquareKit.signIn()
        // User 1 comes from the server's seed data, so the post carries a seeded user's avatar.
        SquareKit.post(server.find("users", "id", 1)!!, "老师的动态")
        val f = squareTab()
        waitUntil("posts") { titles(f).firstOrNull() == "老师的动态" }
        val list = f.childFragmentManager.findFragmentByTag("f0")!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        val avatar = list.getChildAt(0).requireViewById<ImageView>(R.id.user_avatar)
        // The avatar's drawable arrives after the image loads, so the test waits for it.
        waitUntil("avatar") { avatar.drawable != null }
        // the seed's posts show below it on the same screen (laid out at the screen's size, not as titles() lays it out)
        list.requestLayout()
        waitUntil("second post") { list.childCount > 1 && list.getChildAt(1).requireViewById<ImageView>(R.id.user_avatar).drawable != null }
        shown(list.getChildAt(1).requireViewById<View>(R.id.tv_title))
        shown(avatar).performClick()
        val centre = SquareKit.next()!!
        assertEquals(UserCenterActivity::class.java.name, centre.component!!.className)
        // The user centre is opened with that user's id, 1, in the userId extra.
        assertEquals(1, centre.getIntExtra("userId", 0))
    }

    @Test
    fun searchFromTheFeedKeepsTheCategoryAndFiltersByKeyword() {
        val me = SquareKit.signIn()
        SquareKit.post(me, "每周复盘", cateId = 3)
        SquareKit.post(me, "听写练习", cateId = 2)
        squareTab().requireView().requireViewById<View>(R.id.iv_search).performClick() // before the categories arrive: the first tab
        // Before the tabs exist there is no selected category, so search is opened with cateId 0.
        assertEquals(0, SquareKit.next()!!.getIntExtra("cateId", -1))
        val f = squareTab()
        val tabs = f.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 5 }
        tabs.getTabAt(3)!!.select()
        f.requireView().requireViewById<View>(R.id.iv_search).performClick()
        val a = SquareKit.start(SquareDynamicSearchActivity::class.java, SquareKit.next()!!)
        val pager = a.requireViewById<ViewPager2>(R.id.view_pager2)
        // Search opens on the same pager item (3), which lists the category-2 post 听写练习.
        waitUntil("same category") { pager.currentItem == 3 && titles(a, pager).firstOrNull() == "听写练习" }
        val edit = a.requireViewById<EditText>(R.id.edt_search)
        edit.setText("复盘")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // 复盘 only matches the category-3 post, so tab 3 is empty. Only 全部 finds it.
        waitUntil("nothing in this category") { titles(a, pager).isEmpty() }
        a.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        waitUntil("found under all") { titles(a, pager) == listOf("每周复盘") }
        shown(a.requireViewById<View>(R.id.tv_cancel)).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun pullingUpLoadsTheNextPageUntilTheCountIsReached() {
        val me = SquareKit.signIn()
        repeat(11) { SquareKit.post(me, "第${it}帖", cateId = 2) }
        // The count includes any seed posts in category 2. With 11 new posts and no seeded ones,
        // the total is 11.
        val total = server.table("posts").count { it.asJsonObject["cate_id"].asInt == 2 }
        val f = squareTab()
        val tabs = f.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 5 }
        tabs.getTabAt(3)!!.select()
        // The first page holds 10 rows.
        waitUntil("first page") { titles(f).size == 10 }
        val inner = f.childFragmentManager.findFragmentByTag("f3")!!
        val refresh = inner.requireView().requireViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
        refresh.autoLoadMore()
        // Idling the main looper for a second lets the load-more run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The second page adds up to another 10 rows, so for a total of 11 the list grows to 11.
        waitUntil("second page") { titles(f).size == minOf(total, 20) }
    }

    /**
     * On the search screen the pages belong to the activity's own fragment manager rather than a
     * fragment's child manager.
     */
    private fun titles(a: SquareDynamicSearchActivity, pager: ViewPager2): List<String> {
        val inner = a.supportFragmentManager.findFragmentByTag("f" + pager.currentItem) ?: return listOf()
        return texts(inner.requireView().requireViewById(R.id.recycler_view), R.id.tv_title)
    }
}
