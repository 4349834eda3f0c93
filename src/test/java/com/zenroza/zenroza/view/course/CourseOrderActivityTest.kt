/*
 * Drives the order screens for single, series and bundle courses, from the course detail page up
 * to the pay button. Each test then checks the order the server stores. Payment never completes:
 * each pay tap ends in the 支付暂不可用 toast with the order left at status 1. Meanwhile, payCalls
 * records which pay route the app hit. Screens are chained by taking the intent from next() and
 * starting it with CourseKit.start, and touch sends real touch events so radio buttons react as
 * they would to a finger.
 */
package com.zenroza.zenroza.view.course

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.zenroza.standin.ApiServer
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.CourseKit.next
import com.zenroza.zenroza.view.course.CourseKit.server
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.adapter.course.SelectGroupAdapter
import com.zenroza.zenroza.view.course.activity.GroupCourseOrderActivity
import com.zenroza.zenroza.view.course.activity.PlayKit
import com.zenroza.zenroza.view.course.activity.SeriesCourseOrderActivity
import com.zenroza.zenroza.view.study.StudyKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseOrderActivityTest {
    /** C10: buying a paid course at its offer price leaves an unpaid order (payment can't be had). */
    @Test
    fun paidCourseOrderStaysUnpaid() {
        val me = CourseKit.newUser()
        val detail = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 2)
        val sign = detail.v<TextView>(R.id.rtv_sign)
        waitUntil("offer button") { sign.text.toString() == "￥79.00 优惠购买" }
        sign.performClick()
        val intent = next()!!
        assertEquals(CourseOrderActivity::class.java.name, intent.component!!.className)
        // Buying through the offer button passes isActivity as 1 to the order screen.
        assertEquals(1, intent.getIntExtra("isActivity", 0))

        val a = CourseKit.start<CourseOrderActivity>(intent)
        val pay = a.v<TextView>(R.id.rtv_sure)
        waitUntil("order info") { pay.text.toString() == "立即支付 ￥79.00" }
        // The 20.00 shown as discount is what the offer takes off the payable 79.00.
        assertEquals("20.00", a.v<TextView>(R.id.tv_discount_price).text.toString())
        pay.performClick()
        CourseKit.waitToast("支付暂不可用，订单待支付")
        val order = server.table("orders").map { it.asJsonObject }.single { it["user_id"].asInt == me["id"].asInt }
        // Status 1 is the unpaid state, and the stored price is the offer price the screen showed.
        assertEquals(1, order["status"].asInt)
        assertEquals("79.00", order["price"].asString)
    }

    /** The pay routes ("ali", "wx") the app calls from now on; the stand-in still answers them. */
    private fun payCalls() = mutableListOf<String>().also { calls ->
        for (way in listOf("ali", "wx")) server.route("order/${way}_course_pay") { calls += way; throw ApiServer.Pass() }
    }

    /** A finger's tap on v's centre, sent through the window as the system does (so it lands on whatever takes it there). */
    private fun touch(v: View) {
        // getLocationInWindow gives the top-left corner, so half the size is added; a 100x40 view
        // at (20, 300) is touched at (70, 320).
        val at = IntArray(2).also { shown(v).getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        // Down and up share one timestamp, so the gesture has no duration and reads as a tap.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        // View posts its click on ACTION_UP, so the main looper is idled to run it before the
        // checked state is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A paid course's direct buy from its page; each pay choice is the one paid with; 重新下单 drops the unpaid order for a new one. */
    @Test
    fun directBuyPaysByTheChosenWayAndReorders() {
        val me = CourseKit.newUser()
        val detail = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 7)
        val direct = detail.v<View>(R.id.rl_buy_direct)
        // The direct-buy row of course 7 shows its 129.00 price once loaded.
        waitUntil("direct price") { direct.v<TextView>(R.id.tv_direct_buy_price).text.toString() == "￥129.00" }
        shown(direct.v<TextView>(R.id.tv_direct_buy_price))
        shown(direct).performClick()
        val intent = next()!!.also { assertEquals(CourseOrderActivity::class.java.name, it.component!!.className) }
        val a = CourseKit.start<CourseOrderActivity>(intent)
        val pay = a.v<TextView>(R.id.rtv_sure)
        waitUntil("order info") { pay.text.toString() == "立即支付 ￥129.00" }
        val calls = payCalls()
        // The pair keeps the order of the id list: wechat first, alipay second.
        val (wechat, alipay) = listOf(R.id.rbt_wechat, R.id.rbt_alipay).map { a.v<CompoundButton>(it) }
        touch(wechat)
        // Only the touched button is checked, so the two buttons behave as one group.
        assertEquals(listOf(true, false), listOf(wechat.isChecked, alipay.isChecked))
        pay.performClick()
        CourseKit.waitToast("支付暂不可用，订单待支付")
        touch(alipay)
        assertEquals(listOf(false, true), listOf(wechat.isChecked, alipay.isChecked))
        Thread.sleep(2000)
        pay.performClick()
        // calls grows as each pay route is hit; it must reach two entries, in the order wx then
        // ali, matching the buttons touched before each tap.
        waitUntil("paid twice") { calls.size == 2 }
        assertEquals(listOf("wx", "ali"), calls)

        // Starting the same intent again opens the order screen for a course that already has an
        // unpaid order, which shows the 重新下单 button.
        val again = CourseKit.start<CourseOrderActivity>(intent)
        val reorder = again.v<TextView>(R.id.rtv_re_create)
        waitUntil("unpaid order found") { reorder.isShown }
        shown(reorder).performClick()
        // The button hides once the unpaid order is dropped; the next pay tap must then add a
        // second order row for this user.
        waitUntil("a new order") { !reorder.isShown }
        again.v<View>(R.id.rtv_sure).performClick()
        waitUntil("second order") { server.table("orders").count { it.asJsonObject["user_id"].asInt == me["id"].asInt } == 2 }
    }

    /**
     * last takes the newest of the user's orders, since rows are appended, and throws if the user
     * has none.
     */
    private fun myOrder(me: com.google.gson.JsonObject) = server.table("orders").map { it.asJsonObject }.last { it["user_id"].asInt == me["id"].asInt }

    /** C12: a series course deducts the included courses the user owns, but not all of them; the order stays unpaid. */
    @Test
    fun seriesOrderDeductsOwnedCourses() {
        val me = CourseKit.newUser()
        // The user owns courses 1 and 2 as paid orders at 0.00 and 99.00; series course 3 includes
        // both.
        StudyKit.row("orders", "user_id" to me["id"].asInt, "course_id" to 1, "type" to 1, "price" to "0.00", "status" to 2)
        StudyKit.row("orders", "user_id" to me["id"].asInt, "course_id" to 2, "type" to 1, "price" to "99.00", "status" to 2)
        val detail = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 3)
        val sign = detail.v<TextView>(R.id.rtv_sign)
        waitUntil("series button") { sign.text.toString() == "立即报名" }
        sign.performClick()
        val a = CourseKit.start<SeriesCourseOrderActivity>(next()!!.also { assertEquals(SeriesCourseOrderActivity::class.java.name, it.component!!.className) })
        val pay = a.v<TextView>(R.id.rtv_sure)
        // owning every included course deducts the whole price, and such an order is refused
        waitUntil("deduction") { pay.text.toString() == "立即支付 ￥0.00" }
        pay.performClick()
        CourseKit.waitToast("当前选择全部优惠，无法重新报名")
        val promotion = a.v<View>(R.id.rll_promotion)
        shown(promotion.v<TextView>(R.id.tv_discount_sum))
        shown(promotion).performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val sum = sheet.findViewById<TextView>(R.id.tv_select_price_sum)!!
        // With nothing selected the sum is empty, not -￥0.00.
        shown(sheet.findViewById<ImageView>(R.id.iv_unselect_all)!!).performClick()
        assertEquals("", sum.text.toString())
        shown(sheet.findViewById<ImageView>(R.id.iv_select_all)!!).performClick()
        // Selecting all sums the owned prices: 0.00 + 99.00 gives -￥99.00.
        assertEquals("-￥99.00", sum.text.toString())
        StudyKit.item(sheet.findViewById(R.id.rv_course)!!, 0).performClick() // the free course 1 is no longer deducted
        shown(sheet.findViewById<TextView>(R.id.mb_sure)!!).performClick()
        // With only course 2 deducted, payable 200.00 plus discount 99.00 gives the series' 299.00
        // before any deduction.
        assertEquals("立即支付 ￥200.00", pay.text.toString())
        assertEquals("99.00", a.v<TextView>(R.id.tv_discount_sum).text.toString())
        val calls = payCalls()
        // On the series screen WeChat is chosen through its row, which is touched rather than
        // clicked.
        val wechat = a.v<View>(R.id.ll_wechat)
        shown(wechat.v<ImageView>(R.id.iv_wechat))
        touch(wechat)
        Thread.sleep(2000)
        pay.performClick()
        CourseKit.waitToast("支付暂不可用，订单待支付")
        assertEquals(listOf("wx"), calls)
        val order = myOrder(me)
        // The stored order is for series course 3, unpaid, at the 200.00 left after the chosen
        // deduction.
        assertEquals(listOf(3, 1, "200.00"), listOf(order["course_id"].asInt, order["status"].asInt, order["price"].asString))
    }

    /** C13: a bundle opened from one of its courses, a second ticked, is ordered at its two-course tier. */
    @Test
    fun bundleOfTwoCoursesGetsItsTierDiscount() {
        val me = CourseKit.newUser()
        val course = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 2)
        val bundles = course.v<RecyclerView>(R.id.rv_group_list)
        // Course 2 lists two bundle cards; the first opens bundle 4 with course 2 preselected, as
        // the intent's extras check.
        waitUntil("bundle card") { StudyKit.count(bundles) == 2 }
        StudyKit.item(bundles, 0).performClick()
        val detail = CourseKit.start<CourseDetailActivity>(next()!!.also { assertEquals(listOf(4, 2), listOf(it.getIntExtra("courseId", 0), it.getIntExtra("selectId", 0))) })
        // The bundle's item list is found by its adapter type among all views of the window.
        val items = PlayKit.all(detail.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is SelectGroupAdapter }
        val price = (detail.v<View>(R.id.rtv_buy).parent as View).v<TextView>(R.id.tv_price)
        waitUntil("bundle items") { StudyKit.count(items) == 2 && price.text.toString() == "￥99.00" }
        val tier = StudyKit.item(items, 1).v<View>(R.id.fl_select_state)
        shown(tier.v<ImageView>(R.id.iv_select_state))
        shown(tier).performClick()
        // Ticking the second item adds course 7: 99.00 + 129.00 = 228.00, and the two-course tier
        // takes 20% off, giving 182.40.
        assertEquals("￥182.40", price.text.toString())
        detail.v<View>(R.id.rtv_buy).performClick()
        val intent = next()!!
        assertEquals(GroupCourseOrderActivity::class.java.name, intent.component!!.className)
        // The selected course ids travel as one comma-joined string, 2 then 7.
        assertEquals("2,7", intent.getStringExtra("selectedCourseId"))
        val a = CourseKit.start<GroupCourseOrderActivity>(intent)
        val pay = a.v<TextView>(R.id.tv_sure)
        waitUntil("bundle order") { pay.text.toString() == "立即支付 ￥182.40" }
        // The order screen shows the tier's discount as 228.00 − 182.40 = 45.60.
        assertEquals("45.60", a.v<TextView>(R.id.tv_discount_price).text.toString())
        val calls = payCalls()
        touch(a.v(R.id.rbt_wechat))
        pay.performClick()
        CourseKit.waitToast("支付暂不可用，订单待支付")
        assertEquals(listOf("wx"), calls)
        assertEquals(listOf(1, "182.40"), myOrder(me).let { listOf(it["status"].asInt, it["price"].asString) })
    }
}
