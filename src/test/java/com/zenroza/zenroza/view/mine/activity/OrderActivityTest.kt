/*
 * Walks the orders flow from the Mine tab down to one order's detail screen, on orders written
 * straight into the server. order inserts a row whose create_time is aged by a number of seconds
 * and whose covers hold the course id. The test reaches the order list from the Mine page and
 * checks the all and unpaid tabs. It then follows each button's started intent, opens the unpaid
 * order's detail and cancels and deletes it there. Both of those need popupOk to confirm the
 * popup. The order list activity stays alive throughout, so its list reflects the deletion at the
 * end.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.CourseKit
import com.zenroza.zenroza.view.course.CourseKit.next
import com.zenroza.zenroza.view.course.CourseKit.server
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity
import com.zenroza.zenroza.view.course.v
import com.zenroza.zenroza.view.order.GroupOrderDetailActivity
import com.zenroza.zenroza.view.study.StudyKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    /**
     * create_time is StudyKit.now minus age seconds, so the default age of 0 gives a fresh order.
     */
    private fun order(user: JsonObject, course: Int, price: String, status: Int, age: Int = 0) = server.insert("orders", JsonObject().apply {
        addProperty("user_id", user["id"].asInt); addProperty("course_id", course); addProperty("type", 1); addProperty("price", price)
        addProperty("status", status); addProperty("create_time", StudyKit.now - age); add("covers", JsonArray().apply { add(course) })
    })

    /**
     * Confirms whichever popup StudyKit finds open; it throws if none is showing.
     */
    private fun popupOk() = StudyKit.popup()!!.contentView.v<View>(R.id.tv_sure).performClick()

    /** O1, O2: Mine's 我的订单 lists the orders by status (an old unpaid one has lapsed), shares a forming group, pays again; the detail pays again, cancels, then deletes. */
    @Test
    fun ordersFromMineThenDetailCancelAndDelete() {
        val me = CourseKit.newUser()
        order(me, 1, "0.00", 2)
        order(me, 7, "129.00", 1, age = 31 * 60) // unpaid past its 30 minutes: cancelled
        val unpaid = order(me, 2, "99.00", 1)
        // A two-person team on course 7 started now; the paid order below joins it through
        // join_id, so it shows as a forming group.
        val team = server.insert("teams", JsonObject().apply {
            addProperty("course_id", 7); addProperty("user_id", me["id"].asInt); addProperty("num", 2); addProperty("duration", 24); addProperty("create_time", StudyKit.now)
        })["id"].asInt
        order(me, 7, "0.00", 2).addProperty("join_id", team)
        // Index 4 opens MainActivity on the Mine tab.
        val main = CourseKit.start<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("index", 4))
        StudyKit.page(main, com.zenroza.zenroza.view.mine.fragment.MineFragment::class.java)!!.v<View>(R.id.tv_my_order).performClick()
        val orders = CourseKit.start<OrderActivity>(next()!!)
        val list = orders.v<RecyclerView>(R.id.order_recyclerview)
        // The all tab shows all four orders, the lapsed one included.
        waitUntil("all orders") { StudyKit.count(list) == 4 }
        val grouped = StudyKit.item(list, 0)
        assertEquals("拼团中", grouped.v<TextView>(R.id.tv_status).text.toString())
        shown(grouped.v<TextView>(R.id.rtv_share)).performClick()
        // Sharing a forming group opens the group detail for that team's id.
        next()!!.let { assertEquals(GroupOrderDetailActivity::class.java.name, it.component!!.className); assertEquals(team, it.getIntExtra("groupId", 0)) }
        orders.v<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Of the two status-1 orders, the one aged 31 minutes has lapsed, so the unpaid tab holds
        // only the fresh course-2 order.
        waitUntil("unpaid orders") { StudyKit.count(list) == 1 }
        val row = StudyKit.item(list, 0)
        assertEquals("待付款", row.v<TextView>(R.id.tv_status).text.toString())
        shown(row.v<TextView>(R.id.rtv_pay)).performClick()
        // Paying from the list opens the course order screen for course 2, marked with fromOrder
        // 1.
        next()!!.let { assertEquals(CourseOrderActivity::class.java.name, it.component!!.className); assertEquals(listOf(2, 1), listOf(it.getIntExtra("courseId", 0), it.getIntExtra("fromOrder", 0))) }
        row.performClick()

        val detailIntent = next()!!
        // The detail gets the order id as a string extra, not an int.
        assertEquals(unpaid["id"].asString, detailIntent.getStringExtra("orderId"))
        val detail = CourseKit.start<OrderDetailActivity>(detailIntent)
        val status = detail.v<TextView>(R.id.tv_order_status)
        waitUntil("order shown") { status.text.toString() == "待付款" }
        waitUntil("pay countdown") { detail.v<TextView>(R.id.tv_cancel_remain).text.isNotEmpty() }
        // The group-detail button stays hidden for an order that joined no team.
        assertFalse(detail.v<View>(R.id.rtv_group_detail).isShown)
        detail.v<View>(R.id.rtv_pay).performClick()
        next()!!.let { assertEquals(CourseOrderActivity::class.java.name, it.component!!.className); assertEquals(1, it.getIntExtra("fromOrder", 0)) }

        detail.v<View>(R.id.rtv_cancel_order).performClick()
        popupOk()
        waitUntil("cancelled") { status.text.toString() == "已取消" }
        // The server row's status becomes 0 once cancelled.
        assertEquals(0, unpaid["status"].asInt)
        detail.v<View>(R.id.rtv_del_order).performClick()
        popupOk()
        waitUntil("deleted") { detail.isFinishing }
        assertNull(server.find("orders", "id", unpaid["id"].asInt))
        // The deletion also empties the still-open unpaid tab of the order list.
        assertEquals(0, StudyKit.count(list))
    }
}
