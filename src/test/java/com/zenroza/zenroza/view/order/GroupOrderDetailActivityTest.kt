/*
 * A single Robolectric scenario runs a free two-person group buy from end to end through CourseKit
 * helpers. It starts from the detail of course 7: starting the group ends in a pay-success dialog
 * and an intent carrying the new groupId. That same intent is reused to open the group page three
 * times: as the leader, as a second user who joins, and after the group fills. Along the way the
 * test checks the share link on the clipboard, the rules popup, and the team and order rows on the
 * test server.
 */
package com.zenroza.zenroza.view.order

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.dialog.course.PaySuccessDialog
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.CourseKit
import com.zenroza.zenroza.view.course.CourseKit.next
import com.zenroza.zenroza.view.course.CourseKit.server
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity
import com.zenroza.zenroza.view.course.v
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.study.StudyKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GroupOrderDetailActivityTest {
    /** C11, O3: a free two-person group buy started from the detail; link shared, rules read; a second user joins it. */
    @Test
    fun startAGroupBuyShareItAndASecondUserJoins() {
        val first = CourseKit.newUser()
        // Course 7 must offer "2人拼团" before the group button is tapped.
        val detail = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 7)
        val num = detail.v<TextView>(R.id.tv_group_buy_num)
        waitUntil("group offer") { num.text.toString() == "2人拼团" }
        shown(num)
        shown(detail.v<View>(R.id.rl_buy_group)).performClick()
        // The offer is free, so starting a group goes straight to PaySuccessDialog. Its iv_sure
        // leads to the group page intent.
        waitUntil("group started") { ShadowDialog.getLatestDialog() is PaySuccessDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_sure)!!.performClick()
        val intent = next()!!
        val team = intent.getIntExtra("groupId", 0)
        // The team recorded on the server belongs to the first user.
        assertEquals(first["id"].asInt, server.find("teams", "id", team)["user_id"].asInt)

        val group = CourseKit.start<GroupOrderDetailActivity>(intent)
        val button = group.v<TextView>(R.id.rtv_invite_users)
        waitUntil("own group") { button.text.toString() == "邀请好友参团" }
        // the member's avatar and the open slot beside it
        val users = group.v<RecyclerView>(R.id.rv_users)
        // The avatar is looked up again on each call, because the holder at position 0 can be
        // created or rebound after the first load.
        val member = { users.findViewHolderForAdapterPosition(0)?.itemView?.v<ImageView>(R.id.civ_user_avatar) }
        waitUntil("member's avatar") { member()?.drawable != null }
        shown(member()!!)
        val slot = users.findViewHolderForAdapterPosition(1)!!.itemView // the open one
        assertEquals("邀请", SquareKit.textOf(shown(slot.v<View>(R.id.rl_invite))))
        shown(slot).performClick()
        // Tapping the open slot must bring up the share sheet with a copy-link option.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && "复制链接" in SquareKit.shareSheet())
        ShadowDialog.getLatestDialog().dismiss()
        shown(group.v<View>(R.id.iv_right)).performClick()
        SquareKit.shareSheet("复制链接")
        CourseKit.waitToast("复制成功")
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The expected link is the server URL plus the share path of type 9. For example, team 5
        // gives "<server url>share?type=9&id=5".
        assertEquals(server.url() + "share?type=9&id=$team", clip.getItemAt(0).text.toString())

        group.v<View>(R.id.tv_tips).performClick()
        waitUntil("rules") { SquareKit.popupText().contains("拼团人数满员后成团") }

        // The new user becomes the current one, so the same intent now opens someone else's group
        // and the button offers to join it.
        CourseKit.newUser()
        val other = CourseKit.start<GroupOrderDetailActivity>(intent)
        val join = other.v<TextView>(R.id.rtv_invite_users)
        waitUntil("someone else's group") { join.text.toString() == "参与 ${first["user_name"].asString} 的拼团" }
        join.performClick()
        // The order screen must carry the team's id as joinId.
        val order = CourseKit.start<CourseOrderActivity>(next()!!.also { assertEquals(team, it.getIntExtra("joinId", 0)) })
        val pay = order.v<TextView>(R.id.rtv_sure)
        // The group price is zero, so the pay button reads ￥0.00.
        waitUntil("order info") { pay.text.toString() == "立即支付 ￥0.00" }
        pay.performClick()
        // Two orders with join_id equal to the team mark it full: the leader's and the joiner's.
        waitUntil("group full") { server.table("orders").count { it.asJsonObject["join_id"]?.asInt == team } == 2 }
        val again = CourseKit.start<GroupOrderDetailActivity>(intent)
        // A fresh page reads the finished state from the server, and its button now reads "去学习".
        waitUntil("group done") { again.v<TextView>(R.id.tv_discount_remain).text.toString() == "拼团成功" }
        assertEquals("去学习", again.v<TextView>(R.id.rtv_invite_users).text.toString())
    }
}
