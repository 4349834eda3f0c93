package com.zenroza.zenroza.view.course.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.standin.ApiServer
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.course.CourseKit

/** Steps shared by the play tests: a signed-in user, courses and sections with videos on the stand-in server. */
object PlayKit {
    val server: ApiServer get() = ApiServer.shared()

    fun row(table: String, vararg fields: Pair<String, Any>): JsonObject {
        val row = JsonObject()
        for ((k, v) in fields) if (v is Number) row.addProperty(k, v) else row.addProperty(k, v.toString())
        return server.insert(table, row)
    }

    fun id(row: JsonObject) = row.get("id").asInt

    fun newUser(): JsonObject {
        val user = row("users", "user_name" to "学员", "head_img" to server.image("avatar.png"), "token" to "t-${System.nanoTime()}")
        UserManager.setUserInfo(Gson().fromJson(user, UserInfoBean::class.java))
        return user
    }

    /** A course of teacher 1, paid for by user unless user is null. */
    fun course(user: JsonObject?, type: Int = 2, isFake: Int = 0, price: String = "0.00"): JsonObject {
        val course = row("courses", "user_id" to 1, "title" to "播放测试课", "type" to type, "is_fake" to isFake,
            "cate_id" to 10, "two_cate_id" to 11, "price" to price, "old_price" to price, "thumb_image" to "")
        if (user != null) row("orders", "user_id" to id(user), "course_id" to id(course), "price" to price, "status" to 2)
        return course
    }

    /** A section with a video of `seconds` (the players learn it from the server's media info). */
    fun section(course: JsonObject, sort: Int, seconds: Int, videoType: Int = 1, vararg more: Pair<String, Any>): JsonObject =
        row("sections", "course_id" to id(course), "title" to "第${sort}节", "section_sort" to sort, "status" to 4,
            "duration" to seconds, "video_id" to "v${System.nanoTime()}", "video_type" to videoType, "size" to 1, *more)

    /** Taps the first timetable row of a course's page and returns the replay screen (cls) it opens. */
    fun replayFromCoursePage(courseId: Int, cls: Class<*>): android.content.Intent {
        val table = CourseKit.start(CourseDetailActivity::class.java, "courseId" to courseId).requireViewById<RecyclerView>(R.id.rv_time_table)
        CourseKit.waitUntil("timetable") { table.findViewHolderForAdapterPosition(0) != null }
        table.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var replay: android.content.Intent? = null
        CourseKit.waitUntil("replay opened") { CourseKit.next()?.takeIf { it.component?.className == cls.name }?.also { replay = it } != null }
        return replay!!
    }

    fun record(user: JsonObject, section: JsonObject): JsonObject? =
        server.table("study_records").map { it.asJsonObject }.firstOrNull { it["user_id"].asInt == id(user) && it["section_id"].asInt == id(section) }


    /** FileProvider keeps the roots it resolved in the first test; each test has a files dir of its own. */
    fun freshFileRoots() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The first view of a type under root. */
    inline fun <reified T : View> find(root: View): T? = all(root).filterIsInstance<T>().firstOrNull()

    fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()
}
