package com.zenroza.zenroza.view.mine.activity

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.standin.ApiServer
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.mine.fragment.MessageFragment
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message centre: unread dots per page, reading a message opens its screen by type. */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private val server = ApiServer.shared()


    private fun status(id: Int) = server.find("messages", "id", id).get("status").asInt

    /** Page way of the centre once its rows are laid out. */
    private fun page(activity: MessageActivity, way: Int, rows: Int): RecyclerView {
        activity.binding.viewPager2.setCurrentItem(way - 1, false)
        var list: RecyclerView? = null
        waitUntil("page $way") {
            list = (activity.supportFragmentManager.findFragmentByTag("f${way - 1}") as? MessageFragment)?.binding?.recyclerView
            list?.adapter?.itemCount == rows && list?.findViewHolderForAdapterPosition(rows - 1) != null
        }
        return list!!
    }

    @Test
    fun readingMessagesOpensTheirScreensAndClearsDots() {
        server.find("users", "id", 2).addProperty("token", "token-2")
        UserManager.setUserInfo(Gson().fromJson("{\"id\":2,\"token\":\"token-2\"}", UserInfoBean::class.java))
        val centre = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitUntil("dots") { (0..2).all { centre.binding.tabLayout.getTabAt(it)!!.badge != null } }

        // an unread course notice (newest first: 3, 2, 1) is read, then its notice list opens
        page(centre, 1, 3).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("read") { shadowOf(centre).peekNextStartedActivity() != null }
        assertEquals(1, status(2))
        val notices = shadowOf(centre).nextStartedActivity
        assertEquals(TypeMessageActivity::class.java.name, notices.component!!.className)
        assertEquals(2, notices.getIntExtra("type", 0))

        // a reply to a course discussion opens the study page at that comment
        page(centre, 3, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("read reply") { shadowOf(centre).peekNextStartedActivity() != null }
        assertEquals(1, status(5))
        val study = shadowOf(centre).nextStartedActivity
        assertEquals(CourseStudyActivity::class.java.name, study.component!!.className)
        assertEquals(1, study.getIntExtra("commentId", 0))

        // the counts asked after that read come back first (the reply page's dot goes)
        waitUntil("counts") { centre.binding.tabLayout.getTabAt(2)!!.badge == null }
        // read all on the notices page clears its dot
        centre.binding.viewPager2.setCurrentItem(0, false)
        centre.binding.titleBar.rightTitle.performClick()
        waitUntil("all read") { status(1) == 1 && centre.binding.tabLayout.getTabAt(0)!!.badge == null }

        // the course notice list opens the bought course
        val list = notices(notices, 2)
        list.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val course = shadowOf(list).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, course.component!!.className)
        assertEquals(2, course.getIntExtra("courseId", 0))
        assertNull(shadowOf(list).nextStartedActivity)

        // a read system notice opens its list straight away, and its row the notice's text
        page(centre, 1, 3).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val system = notices(shadowOf(centre).nextStartedActivity, 1)
        system.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val text = Robolectric.buildActivity(SystemMsgActivity::class.java, shadowOf(system).nextStartedActivity).setup().get()
        assertEquals(server.find("messages", "id", 1)["title"].asString, text.binding.tvContent.text.toString())
    }

    /** The system-notice list (declared in the manifest, opened by nothing in the code) reads all from its title bar. */
    @Test
    fun systemNoticesAreAllReadFromTheTitleBar() {
        val me = server.insert("users", JsonParser.parseString("""{"user_name": "学员", "head_img": "", "token": "t-${System.nanoTime()}"}""").asJsonObject)
        UserManager.setUserInfo(Gson().fromJson(me, UserInfoBean::class.java))
        val notice = server.insert("messages", JsonParser.parseString("""{"user_id": ${me["id"]}, "from_user_id": 0, "title": "系统维护通知", "type": 1, "status": 0, "create_time": 1700000300}""").asJsonObject)
        val a = Robolectric.buildActivity(SystemMessageActivity::class.java).setup().get()
        assertEquals("一键已读", shown(a.binding.titleBar.rightTitle).text.toString())
        a.binding.titleBar.rightTitle.performClick()
        waitUntil("all read") { notice["status"].asInt == 1 }
    }

    /** The notice list the centre opened with intent, once its rows are laid out. */
    private fun notices(intent: android.content.Intent, rows: Int): TypeMessageActivity {
        val list = Robolectric.buildActivity(TypeMessageActivity::class.java, intent).setup().get()
        waitUntil("notices") { list.binding.recyclerView.adapter?.itemCount == rows && list.binding.recyclerView.findViewHolderForAdapterPosition(rows - 1) != null }
        return list
    }
}
