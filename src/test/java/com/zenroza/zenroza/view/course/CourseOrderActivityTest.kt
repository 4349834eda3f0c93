package com.zenroza.zenroza.view.course

import android.view.View
import android.widget.TextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.course.CourseKit.next
import com.zenroza.zenroza.view.course.CourseKit.server
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertEquals(1, intent.getIntExtra("isActivity", 0))

        val a = CourseKit.start<CourseOrderActivity>(intent)
        val pay = a.v<TextView>(R.id.rtv_sure)
        waitUntil("order info") { pay.text.toString() == "立即支付 ￥79.00" }
        assertEquals("20.00", a.v<TextView>(R.id.tv_discount_price).text.toString())
        pay.performClick()
        CourseKit.waitToast("支付暂不可用，订单待支付")
        val order = server.table("orders").map { it.asJsonObject }.single { it["user_id"].asInt == me["id"].asInt }
        assertEquals(1, order["status"].asInt)
        assertEquals("79.00", order["price"].asString)
    }
}
