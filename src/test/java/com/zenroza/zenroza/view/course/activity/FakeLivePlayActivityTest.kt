/*
 * Runs the fake-live screen with Robolectric. open seeds a fake live course with one section, its
 * chat history and an optional ban, then builds FakeLivePlayActivity. The tests read the chat
 * through lines, which lays out the LiveMsgView's RecyclerView and collects each row's text. New
 * messages are inserted as server rows and appear after the main looper's clock advances, while
 * sending goes through a reply popup.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.widget.LiveMsgView
import com.zenroza.zenroza.view.course.activity.PlayKit.find
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A fake live: the video plays beside the group chat, which loads its history, polls for new messages and sends. */
@RunWith(RobolectricTestRunner::class)
class FakeLivePlayActivityTest {
    /**
     * Seconds, as used by create_time and the ban's until; fixed once per test instance.
     */
    private val now = System.currentTimeMillis() / 1000
    /**
     * JUnit makes a new instance for each test, so this list only holds the screens of the current
     * test.
     */
    private val opened = mutableListOf<ActivityController<FakeLivePlayActivity>>()

    /** A live screen left open would go on polling the chat through the next tests. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * The first message is by user 1 at now - 100, and the rest are numbered 2 to history at
     * one-second steps after it, all before now. A ban lasts an hour from now. The tests expect
     * the chat to hold one more item than these rows: 2 for one message, 21 for twenty.
     */
    private fun open(user: com.google.gson.JsonObject, banned: Boolean, history: Int = 1): Pair<FakeLivePlayActivity, com.google.gson.JsonObject> {
        val section = PlayKit.section(PlayKit.course(user, type = 1, isFake = 1), 1, 60, 1, "size" to 2)
        PlayKit.row("group_chats", "section_id" to PlayKit.id(section), "user_id" to 1, "msg_body" to "欢迎大家", "create_time" to now - 100)
        for (i in 2..history) PlayKit.row("group_chats", "section_id" to PlayKit.id(section), "user_id" to 1, "msg_body" to "第${i}条", "create_time" to now - 100 + i)
        if (banned) PlayKit.row("bans", "user_id" to PlayKit.id(user), "until" to now + 3600)
        val intent = Intent(RuntimeEnvironment.getApplication(), FakeLivePlayActivity::class.java).putExtra("id", PlayKit.id(section))
        return Robolectric.buildActivity(FakeLivePlayActivity::class.java, intent).setup().also { opened += it }.get() to section
    }

    private fun lines(activity: FakeLivePlayActivity): List<String> {
        val list = find<RecyclerView>(find<LiveMsgView>(activity.binding.root)!!)!!
        // Both specs are UNSPECIFIED, and the 5000 px tall layout lets every position get a holder
        // before it is read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_live_msg)!!.text.toString() }
    }

    @Test
    fun chatLoadsPollsAndSends() {
        val user = PlayKit.newUser()
        val (activity, section) = open(user, false)
        // The lambda yields null until the chat view exists, so == true keeps waiting.
        waitUntil("chat history") { find<LiveMsgView>(activity.binding.root)?.let { lines(activity).size == 2 } == true }
        assertTrue(lines(activity)[0].endsWith("老师: 欢迎大家"))

        // A second sender with a fresh token and an empty head_img. Its message is dated after
        // now, so a poll picks it up once 5 s of clock pass.
        val other = PlayKit.row("users", "user_name" to "小张", "head_img" to "", "token" to "o-${System.nanoTime()}")
        PlayKit.row("group_chats", "section_id" to PlayKit.id(section), "user_id" to PlayKit.id(other), "msg_body" to "老师好", "create_time" to now + 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil("polled message") { lines(activity).size == 3 }
        assertEquals("小张: 老师好", lines(activity)[2])

        // Tapping the input opens a reply popup, and idling lets it show before the latest dialog
        // is read. The sent line names the sender 我, and the server row carries this user's id.
        val input = find<LiveMsgView>(activity.binding.root)!!.findViewById<TextView>(R.id.et_msg)!!
        input.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pop = ShadowDialog.getLatestDialog()
        pop.findViewById<EditText>(R.id.edt_reply)!!.setText("收到")
        pop.findViewById<TextView>(R.id.tv_send)!!.performClick()
        waitUntil("sent") { lines(activity).size == 4 }
        assertEquals("我: 收到", lines(activity)[3])
        assertEquals(PlayKit.id(user), PlayKit.server.find("group_chats", "msg_body", "收到")["user_id"].asInt)
    }

    @Test
    fun aNewMessageWhileReadingOlderOnesShowsAJumpToIt() {
        val (activity, section) = open(PlayKit.newUser(), false, 20)
        val chat = { find<LiveMsgView>(activity.binding.root) }
        waitUntil("chat history") { chat()?.let { find<RecyclerView>(it)!!.adapter!!.itemCount == 21 } == true }
        val list = find<RecyclerView>(chat()!!)!!
        // Idling before and after the scroll lets the layout settle, so the list is off its end
        // when the new row arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.scrollToPosition(0) // the user reads back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        PlayKit.row("group_chats", "section_id" to PlayKit.id(section), "user_id" to 1, "msg_body" to "新消息", "create_time" to now + 1)
        val jump = chat()!!.findViewById<TextView>(R.id.rtv_new_message)!!
        waitUntil("new message announced") { jump.isShown }
        shown(jump).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // After the jump, the last visible position is 21, the new message's index among 22 items,
        // and the jump button hides.
        assertEquals(21, (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition())
        assertFalse(jump.isShown)
    }

    @Test
    fun mutedUserCannotOpenTheInput() {
        val (activity, _) = open(PlayKit.newUser(), true)
        waitUntil("chat history") { find<LiveMsgView>(activity.binding.root)?.let { lines(activity).size == 2 } == true }
        // A ban still in force disables the input and replaces its text.
        val input = find<LiveMsgView>(activity.binding.root)!!.findViewById<TextView>(R.id.et_msg)!!
        assertFalse(input.isEnabled)
        assertEquals("您已被禁言", input.text.toString())
    }
}
