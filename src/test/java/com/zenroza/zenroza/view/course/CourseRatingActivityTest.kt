/*
 * Checks that buyers can rate courses. One test rates a single course with a star grade, text and
 * a picture. The other rates a series course, where every included course is rated in one
 * submission. bought seeds a paid order before any screen opens, so the detail shows 已购买 and the
 * write-review entry. comments reads back the reviews the server stored for that user.
 */
package com.zenroza.zenroza.view.course

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.course.CourseKit.next
import com.zenroza.zenroza.view.course.CourseKit.server
import com.zenroza.zenroza.view.course.CourseKit.waitUntil
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseRatingActivity
import com.zenroza.zenroza.view.course.activity.SeriesCourseRatingActivity
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.study.StudyKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseRatingActivityTest {
    /** The user's order of the course, set paid here (payment can't be had in the app). */
    private fun bought(courseId: Int): com.google.gson.JsonObject {
        val me = CourseKit.newUser()
        // covers lists the course ids the order grants: the children of the course's course_more
        // row, or just the course itself when that row is missing.
        StudyKit.row("orders", "user_id" to me["id"].asInt, "course_id" to courseId, "type" to 1, "price" to "1.00", "status" to 2)
            .add("covers", server.find("course_more", "id", courseId)?.get("children") ?: com.google.gson.JsonArray().apply { add(courseId) })
        return me
    }

    private fun comments(me: com.google.gson.JsonObject) = server.table("course_comments").map { it.asJsonObject }.filter { it["user_id"].asInt == me["id"].asInt }

    /** C14: a buyer rates a recorded course with a picture; the detail then counts the review. */
    @Test
    fun buyerRatesACourseWithAPicture() {
        val me = bought(7)
        val detail = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 7)
        val write = detail.v<TextView>(R.id.tv_write_comment)
        waitUntil("bought") { detail.v<TextView>(R.id.rtv_sign).text.toString() == "已购买, 去学习" && write.visibility == View.VISIBLE }
        write.performClick()
        val rate = CourseKit.start<CourseRatingActivity>(next()!!)
        // Setting the rating to 4 directly makes the level label read 好.
        rate.v<per.wsj.library.AndRatingBar>(R.id.rating).rating = 4f
        assertEquals("好", rate.v<TextView>(R.id.tv_level).text.toString())
        rate.v<EditText>(R.id.eet_comment).setText("修图思路很清楚")
        val image = java.io.File.createTempFile("rate", ".png").apply { writeBytes(ByteArray(64)) }
        SquareKit.pickImage(StudyKit.item(rate.v<RecyclerView>(R.id.rv_add_image), 0).v(R.id.fiv), image)
        rate.v<View>(R.id.mb_publish).performClick()
        // Publishing closes the rating screen with RESULT_OK.
        waitUntil("published") { rate.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(rate).resultCode)
        val c = comments(me).single()
        // course_id and grade are compared as strings, and images must hold exactly the one picked
        // file.
        assertEquals(listOf("7", "4", "修图思路很清楚", 1), listOf(c["course_id"].asString, c["grade"].asString, c["content"].asString, c["images"].asJsonArray.size()))
    }

    /** C15: a series buyer rates each included course at once; a second try is refused. */
    @Test
    fun seriesBuyerRatesEachIncludedCourse() {
        val me = bought(3)
        val detail = CourseKit.start(CourseDetailActivity::class.java, "courseId" to 3)
        val write = detail.v<TextView>(R.id.tv_write_comment)
        waitUntil("bought") { detail.v<TextView>(R.id.rtv_sign).text.toString() == "已购买, 去学习" && write.visibility == View.VISIBLE }
        write.performClick()
        val rate = CourseKit.start<SeriesCourseRatingActivity>(next()!!)
        val list = rate.v<RecyclerView>(R.id.recycler_view)
        // Series course 3 includes two courses, one per row.
        waitUntil("included courses") { StudyKit.count(list) == 2 }
        StudyKit.item(list, 0).v<EditText>(R.id.eet_comment).setText("入门友好")
        rate.v<View>(R.id.mb_publish).performClick()
        // With only the first text filled, publishing is refused with this toast.
        CourseKit.waitToast("请填写全部课程的评价内容")
        StudyKit.item(list, 1).v<EditText>(R.id.eet_comment).setText("案例实用")
        Thread.sleep(1000)
        rate.v<View>(R.id.mb_publish).performClick()
        waitUntil("published") { rate.isFinishing }
        // One submission stores a review for each included course, in row order: course 1, then
        // course 2.
        assertEquals(listOf("1" to "入门友好", "2" to "案例实用"), comments(me).map { it["course_id"].asString to it["content"].asString })

        // Reopening with the same intent lists the two courses already rated, and publishing again
        // is refused.
        val again = CourseKit.start<SeriesCourseRatingActivity>(rate.intent)
        waitUntil("rated courses") { StudyKit.count(again.v<RecyclerView>(R.id.recycler_view)) == 2 }
        again.v<View>(R.id.mb_publish).performClick()
        CourseKit.waitToast("暂不支持修改评价")
    }
}
