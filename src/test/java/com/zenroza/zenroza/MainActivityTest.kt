/*
 * Robolectric tests of MainActivity and its home tab against the shared ApiServer, whose tables
 * both supply expected values and record what the app sends. login puts a token on a server user
 * row and in UserManager. home starts the activity and waits for categories, and courses waits for
 * a category page's list to fill. listed derives expected course ids from the courses table. Every
 * wait goes through waitUntil, which pumps the main looper and fails after 10 s.
 */
package com.zenroza.zenroza

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.standin.ApiServer
import com.zenroza.zenroza.adapter.home.CourseAdapter
import com.zenroza.zenroza.constants.Constants
import com.zenroza.zenroza.data.MMKVManager
import com.zenroza.zenroza.databinding.ChapterHintLayoutBinding
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.home.HomeCourseFragment
import com.zenroza.zenroza.view.home.HomeFragment
import com.zenroza.zenroza.view.mine.activity.MessageActivity
import com.zenroza.zenroza.view.mine.fragment.MineFragment
import com.zenroza.zenroza.view.mine.fragment.StudyFragment
import com.zenroza.zenroza.view.scan.ScanActivity
import com.zenroza.zenroza.view.search.activity.SearchActivity
import com.zenroza.zenroza.view.square.SquareFragment
import com.zenroza.zenroza.view.test.fragment.TestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The main screen: its tabs, the home tab against the stand-in server, push id, update, resume popup. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * One shared server serves all tests, so rows a test inserts stay unless it removes them, as
     * the update test does with its version row.
     */
    private val server = ApiServer.shared()
    private val app = RuntimeEnvironment.getApplication()


    private fun login(id: Int) {
        // The same token goes on the server's user row and into UserManager, so the two agree.
        server.find("users", "id", id).addProperty("token", "token-$id")
        UserManager.setUserInfo(Gson().fromJson("{\"id\":$id,\"token\":\"token-$id\"}", UserInfoBean::class.java))
    }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /** The home tab of a new main screen, once its categories are in. */
    private fun home(intent: Intent = Intent(app, MainActivity::class.java)): HomeFragment {
        // The home tab is looked up by the tag tab0; the cast fails if that tag holds another
        // fragment.
        val home = start(intent).get().supportFragmentManager.findFragmentByTag("tab0") as HomeFragment
        waitUntil("categories") { home.cateList.isNotEmpty() }
        return home
    }

    /** The course list of the category page tagged tag, once it holds rows rows. */
    private fun courses(home: HomeFragment, tag: String, rows: Int): RecyclerView {
        var list: RecyclerView? = null
        waitUntil("courses") {
            list = (home.childFragmentManager.findFragmentByTag(tag) as? HomeCourseFragment)?.binding?.recyclerView
            // Requires both the full row count and a bound first row, so callers can click and
            // inspect the list right away.
            list?.adapter?.itemCount == rows && list?.findViewHolderForAdapterPosition(0) != null
        }
        return list!!
    }

    /**
     * cate 0 means every category, and courses with a secret_code are left out. Ids keep table
     * order, which the category test compares exactly.
     */
    private fun listed(cate: Int) = server.table("courses").map { it.asJsonObject }
        .filter { (cate == 0 || it["cate_id"].asInt == cate) && !it.has("secret_code") }.map { it["id"].asInt }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun homeShowsBannersCategoriesCoursesAndUnreadCount() {
        login(2)
        // Counts user 2's messages with status 0 in the server table; this is the number the
        // toolbar badge must show.
        val unread = server.table("messages").count { it.asJsonObject["user_id"].asInt == 2 && it.asJsonObject["status"].asInt == 0 }
        val home = home(Intent(app, MainActivity::class.java).putExtra("login_success", true))
        assertEquals(listOf("推荐", "职业技能", "语言学习", "考试认证"), (0 until home.binding.tabLayout.tabCount).map { home.binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals("$unread", home.binding.toolbar.tvSystem.text.toString())

        // The page tagged f0 is paired with listed(0), all listed courses, as f10 is paired with
        // category 10 below.
        val list = courses(home, "f0", listed(0).size)
        // the banner and the course covers show the server's images
        val banner = (home.binding.header.banner.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        val cover = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.course_image)!!
        // on a phone's screen several rows show with their covers
        val second = { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.course_image) }
        // Images load asynchronously. The second row's view is looked up again on each poll
        // because it may not exist yet.
        waitUntil("images") { banner.drawable != null && cover.drawable != null && second()?.drawable != null }
        shown(banner); shown(cover); shown(second()!!)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ll_course_item)!!.performClick()
        val detail = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, detail.component!!.className)
        // The first listed course is expected to open with id 1.
        assertEquals(1, detail.getIntExtra("courseId", 0))

        // the push id is reported for the logged-in user
        waitUntil("push id") { MainActivity.isSetRegistrationId }
        // The registration row for this device's id must belong to user 2, the one logged in.
        assertEquals(2, server.find("registrations", "registration_id", Constants.registrationId).get("user_id").asInt)
    }

    @Test
    fun categoryTabListsItsCourses() {
        val home = home()
        home.binding.tabLayout.getTabAt(1)!!.select()
        val ids = listed(10)
        // Tab 1 shows cate_id 10 on the page tagged f10, and its ids must match the server's order
        // exactly.
        assertEquals(ids, (courses(home, "f10", ids.size).adapter as CourseAdapter).data.map { it.id })
    }

    @Test
    fun bannerTapCountsAHitAndOpensItsCourse() {
        val home = home()
        // Reads the banner row's hits, or 0 when the field is not set yet.
        val hits = { server.find("banners", "id", 1).let { if (it.has("hits")) it["hits"].asInt else 0 } }
        val before = hits()
        (home.binding.header.banner.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(1, shadowOf(home.requireActivity()).nextStartedActivity.getIntExtra("courseId", 0))
        // The hit is counted on the server asynchronously, so the test waits for exactly one more.
        waitUntil("hit") { hits() == before + 1 }
    }

    @Test
    fun toolbarOpensSearchScanAndMessageCentre() {
        login(2)
        val home = home()
        val bar = home.binding.toolbar
        // Each click's started intent is read immediately, and reading consumes it, so the three
        // checks do not see one another's intents.
        val opened = listOf(bar.llSearch, bar.ivScan, bar.rlMsg).map {
            it.performClick()
            shadowOf(home.requireActivity()).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(SearchActivity::class.java.name, ScanActivity::class.java.name, MessageActivity::class.java.name), opened)
    }

    @Test
    fun tabsShowTheirPages() {
        val main = start().get()
        val tabs = listOf(main.binding.tvTabHome, main.binding.tvTabStudy, main.binding.tvTabTest, main.binding.tvTabSquare, main.binding.tvTabMine)
        // Goes from the last tab to the first, so the home tab is checked after switching away
        // from it.
        val shown = (4 downTo 0).map { i ->
            tabs[i].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails unless exactly one tab fragment is visible after each click.
            main.supportFragmentManager.fragments.single { it.tag!!.startsWith("tab") && !it.isHidden }::class
        }
        assertEquals(listOf(MineFragment::class, SquareFragment::class, TestFragment::class, StudyFragment::class, HomeFragment::class), shown)
    }

    @Test
    fun loginThroughNewIntentReportsThePushIdForTheNewUser() {
        UserManager.clearUser()
        // The flag is reset so the wait below sees a registration made by this start, not one from
        // an earlier test.
        MainActivity.isSetRegistrationId = false
        val controller = start()
        waitUntil("push id") { MainActivity.isSetRegistrationId }
        val owner = { server.find("registrations", "registration_id", Constants.registrationId)["user_id"].asInt }
        // With no user logged in, the registration is expected to be stored with user_id 0.
        assertEquals(0, owner())
        login(1)
        // A new intent with bindPhoneSuccess is expected to report the push id again, this time
        // for user 1.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("bindPhoneSuccess", true))
        waitUntil("push id of the new user") { owner() == 1 }
    }

    @Test
    fun indexPicksTheTabAlsoOnNewIntent() {
        val controller = start(Intent(app, MainActivity::class.java).putExtra("index", 4))
        val fragments = controller.get().supportFragmentManager
        fun shown() = fragments.fragments.filter { it.tag!!.startsWith("tab") && !it.isHidden }.map { it.tag }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tab4"), shown())

        controller.newIntent(Intent(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("index", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tab0"), shown())
        // Index 7 has no tab, so the shown tab must stay tab0.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("index", 7))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tab0"), shown())
    }

    @Test
    fun newerVersionShowsUpdateDialogAndLastChapterPopup() {
        login(2)
        val version = JsonObject()
        version.addProperty("type", 1); version.addProperty("number", "9.0.0"); version.addProperty("update_log", "新功能")
        version.addProperty("download_url", "http://127.0.0.1/app.apk"); version.addProperty("update_time", 1700000000)
        // The inserted 9.0.0 row is the version the dialog must show as v9.0.0.
        server.insert("versions", version)
        // A saved chapterId is expected to bring up the last-chapter popup once the update dialog
        // is cancelled.
        MMKVManager.getInstance(app).putString("chapterId", "1")
        MainActivity.isSetRegistrationId = false
        val main = start().get()

        waitUntil("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val update = ShadowDialog.getLatestDialog()
        assertEquals("v9.0.0", update.findViewById<android.widget.TextView>(R.id.tv_version)!!.text.toString())
        shown(update.findViewById<android.view.View>(R.id.versionchecklib_version_dialog_cancel)!!).performClick()
        assertFalse(update.isShowing)
        waitUntil("last chapter popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val hint = ChapterHintLayoutBinding.bind(shadowOf(app).latestPopupWindow.contentView)
        assertEquals("第一讲 版式与色彩", hint.titleTv.text.toString())
        // Removes the inserted version row so later tests on the shared server see no update.
        server.table("versions").remove(server.table("versions").size() - 1)
        main.finish()
    }
}
