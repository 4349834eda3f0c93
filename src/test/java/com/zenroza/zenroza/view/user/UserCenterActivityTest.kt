/*
 * Robolectric tests of the user centre. They cover another user's profile and the follow button,
 * one's own tabs and fans list with follow-back, opening another user's follows list, a fans list
 * closed by privacy, and the search over one user's posts. Users, posts, follows and likes are set
 * up through `SquareKit` and its fake server. Each test signs in the viewer last, after the other
 * users are created. Screens after a tap are started by hand from `SquareKit.next()`, and every
 * check waits with `waitUntil`.
 */
package com.zenroza.zenroza.view.user

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.square.SquareKit.id
import com.zenroza.zenroza.view.square.SquareKit.server
import com.zenroza.zenroza.view.square.SquareKit.texts
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {
    /**
     * This opens the centre of the given user id, whoever is signed in.
     */
    private fun open(userId: Int) = SquareKit.start(UserCenterActivity::class.java, Intent().putExtra("userId", userId))

    private fun AppCompatActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Titles on the shown page of a screen paging DynamicFragments. */
    private fun titles(a: AppCompatActivity, pager: Int): List<String> {
        // Without custom item ids, `FragmentStateAdapter` tags a page `"f"` plus its position, so
        // the current item finds the page on show.
        val page = a.supportFragmentManager.findFragmentByTag("f" + a.requireViewById<androidx.viewpager2.widget.ViewPager2>(pager).currentItem)
        // An empty list is returned while the page or its view does not exist yet, so `waitUntil`
        // keeps polling instead of failing.
        return page?.view?.let { texts(it.requireViewById(R.id.recycler_view), R.id.tv_title) } ?: listOf()
    }

    /**
     * This writes a row stating that `from` follows `to`, straight into the server, without going
     * through any screen.
     */
    private fun follow(from: JsonObject, to: JsonObject) = server.insert("follows", JsonObject().apply {
        addProperty("user_id", id(from)); addProperty("to_user_id", id(to)); addProperty("create_time", 1)
    })

    @Test
    fun anotherUsersCentreShowsTheirPostsAndFollowingChangesTheFans() {
        val author = SquareKit.signIn("张老师")
        SquareKit.post(author, "语法小结")
        // The viewer signs in last, after the author, so the centre opened is another user's.
        val me = SquareKit.signIn()
        val a = open(id(author))
        waitUntil("profile") { a.text(R.id.tv_user_name) == "张老师" && a.text(R.id.tv_user_fans) == "0" }
        // the avatar, name, fans, follows and 关注 show on one screen
        val avatar = a.requireViewById<ImageView>(R.id.iv_user_avatar)
        waitUntil("avatar") { avatar.drawable != null }
        listOf(avatar, a.requireViewById(R.id.tv_user_name), a.requireViewById(R.id.ll_user_fans), a.requireViewById<View>(R.id.ll_user_follow)).forEach { shown(it) }
        // Another user's centre shows a single tab; one's own shows three, as checked further
        // down.
        assertEquals(1, a.requireViewById<TabLayout>(R.id.tab_layout).tabCount)
        waitUntil("posts") { titles(a, R.id.viewpager2) == listOf("语法小结") }
        shown(a.requireViewById<View>(R.id.rtv_follow)).performClick()
        // One tap switches the button to "已关注" and raises the fans count from 0 to 1.
        waitUntil("followed") { a.text(R.id.rtv_follow) == "已关注" && a.text(R.id.tv_user_fans) == "1" }
        SquareKit.settle(700)
        a.requireViewById<View>(R.id.rtv_follow).performClick()
        waitUntil("unfollowed") { a.text(R.id.rtv_follow) == "关注" && a.text(R.id.tv_user_fans) == "0" }
        // After unfollowing, no `follows` row is left for the viewer.
        assertNull(server.find("follows", "user_id", id(me)))
    }

    @Test
    fun ownCentreListsLikedPostsAndFansWhomOneCanFollowBack() {
        val fan = SquareKit.signIn("小王")
        val me = SquareKit.signIn()
        follow(fan, me)
        val liked = SquareKit.post(fan, "单词卡片")
        // A like row with `way` 1 on the fan's post, for the viewer, is what the liked tab is
        // expected to list.
        server.insert("post_likes", JsonObject().apply { addProperty("way", 1); addProperty("source_id", liked); addProperty("user_id", id(me)) })
        val a = open(id(me))
        val tabs = a.requireViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tabs") { tabs.tabCount == 3 && a.text(R.id.tv_user_fans) == "1" }
        // Tab 1 of one's own centre holds the liked posts.
        tabs.getTabAt(1)!!.select()
        waitUntil("liked posts") { titles(a, R.id.viewpager2) == listOf("单词卡片") }

        shown(a.requireViewById<View>(R.id.ll_user_fans)).performClick()
        val fans = SquareKit.start(UserRelationListActivity::class.java, SquareKit.next()!!)
        val list = fans.requireViewById<RecyclerView>(R.id.recycler_view)
        // The fan is listed with "关注", since the viewer does not follow them back yet.
        waitUntil("fans") { texts(list, R.id.tv_name) == listOf("小王") && texts(list, R.id.tv_follow) == listOf("关注") }
        list.getChildAt(0).requireViewById<View>(R.id.tv_follow).performClick()
        // Following back changes the row to "已关注", and the fan's count reads "粉丝 1".
        waitUntil("followed back") { texts(list, R.id.tv_follow) == listOf("已关注") && texts(list, R.id.tv_fans_num) == listOf("粉丝 1") }
    }

    @Test
    fun anotherUsersFollowsOpenFromTheirCentre() {
        val reader = SquareKit.signIn("读者甲")
        val teacher = SquareKit.signIn("赵老师")
        follow(reader, teacher)
        SquareKit.signIn()
        val a = open(id(reader))
        // The reader follows one user, so the follows count reads "1" once the profile has loaded.
        waitUntil("profile") { a.text(R.id.tv_user_follow) == "1" }
        assertEquals("关注", shown(a.requireViewById<TextView>(R.id.tv_follow_label)).text.toString())
        shown(a.requireViewById<View>(R.id.ll_user_follow)).performClick()
        val follows = SquareKit.start(UserRelationListActivity::class.java, SquareKit.next()!!)
        val list = follows.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("follows") { texts(list, R.id.tv_name) == listOf("赵老师") }
    }

    @Test
    fun hiddenListsStayClosedAndTheSearchFiltersTheUsersPosts() {
        val author = SquareKit.signIn("李老师")
        // `is_fans` is set to 0 on the author's record; the test then expects their fans list to
        // be closed.
        author.addProperty("is_fans", 0)
        SquareKit.post(author, "听力技巧")
        SquareKit.post(author, "阅读技巧")
        SquareKit.signIn()
        val a = open(id(author))
        waitUntil("profile") { a.text(R.id.tv_user_name) == "李老师" }
        a.requireViewById<View>(R.id.ll_user_fans).performClick()
        SquareKit.waitToast("由于该用户隐私设置，您无法查看该用户的粉丝列表")
        // No intent was started, so only the notice appeared.
        assertNull(SquareKit.next())

        a.requireViewById<View>(R.id.iv_search).performClick()
        val search = SquareKit.start(DynamicSearchActivity::class.java, SquareKit.next()!!)
        // Both posts are listed with the later one first before any search.
        waitUntil("all posts") { titles(search, R.id.view_pager2) == listOf("阅读技巧", "听力技巧") }
        val edit = search.requireViewById<EditText>(R.id.edt_search)
        edit.setText("听力")
        // The filter runs on the keyboard's search action, and only the post whose title has the
        // typed text stays.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("filtered") { titles(search, R.id.view_pager2) == listOf("听力技巧") }
    }
}
