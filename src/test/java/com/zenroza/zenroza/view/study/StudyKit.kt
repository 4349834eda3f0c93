package com.zenroza.zenroza.view.study

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.standin.ApiServer
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.CommonCateAdapter
import com.zenroza.zenroza.adapter.common.CommonPopSubCateAdapter
import com.zenroza.zenroza.view.course.activity.PlayKit
import com.zenroza.zenroza.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

/** Steps shared by the learning tests: a signed-in user with courses of its own on the stand-in server. */
object StudyKit {
    val server: ApiServer get() = ApiServer.shared()
    val now get() = System.currentTimeMillis() / 1000

    /** Midnight of today in China time, the day the app and the server count in. */
    val today get() = LocalDate.now(ZoneOffset.ofHours(8)).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8))

    fun newUser(): JsonObject {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
        val user = row("users", "user_name" to "学员", "head_img" to server.image("avatar.png"), "token" to "t-${System.nanoTime()}")
        UserManager.setUserInfo(Gson().fromJson(user, UserInfoBean::class.java))
        return user
    }

    fun row(table: String, vararg fields: Pair<String, Any>): JsonObject {
        val row = JsonObject()
        for ((k, v) in fields) if (v is Number) row.addProperty(k, v) else row.addProperty(k, v.toString())
        return server.insert(table, row)
    }

    fun id(row: JsonObject) = row.get("id").asInt

    /** A course of teacher 1 that user has paid for. */
    fun boughtCourse(user: JsonObject, title: String, type: Int, isFake: Int = 0, vararg more: Pair<String, Any>): JsonObject {
        val course = row("courses", "user_id" to 1, "title" to title, "type" to type, "is_fake" to isFake, "cate_id" to 1, "two_cate_id" to 11, "price" to "0.00", "thumb_image" to "")
        row("orders", "user_id" to id(user), "course_id" to id(course), "price" to "0.00", "status" to 2, *more)
        return course
    }

    /** Two courses user bought in 职业技能, one under 编程开发 and one under 设计创作 (returned). */
    fun designCourse(user: JsonObject): JsonObject {
        fun cate(name: String) = id(server.find("categories", "name", name))
        boughtCourse(user, "编程课", 2).apply { addProperty("cate_id", cate("职业技能")); addProperty("two_cate_id", cate("编程开发")) }
        return boughtCourse(user, "设计课", 2).apply { addProperty("cate_id", cate("职业技能")); addProperty("two_cate_id", cate("设计创作")) }
    }

    /** Picks a category's sub-category in the full-screen filter that the screen's filter button opens. */
    fun pickSubCategory(a: android.app.Activity, cate: String, sub: String) {
        a.requireViewById<View>(R.id.iv_filter).performClick()
        var cates: RecyclerView? = null
        waitUntil("category filter") {
            cates = PlayKit.all(a.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is CommonCateAdapter }
            cates != null
        }
        val subs = item(cates!!, (cates!!.adapter as CommonCateAdapter).data.indexOfFirst { it.name == cate }).requireViewById<RecyclerView>(R.id.recycler_view)
        item(subs, (subs.adapter as CommonPopSubCateAdapter).data.indexOfFirst { it.name == sub }).performClick()
    }

    fun waitToast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** The view of the page (fragment) of that class the screen shows, once it exists. */
    fun page(a: androidx.fragment.app.FragmentActivity, type: Class<*>): View? =
        a.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view

    /** Rows of a list's data (a load-more footer is not one). */
    fun count(list: RecyclerView?): Int = (list?.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size ?: -1

    fun popup(): android.widget.PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun waitNext(what: String): Intent {
        var intent: Intent? = null
        waitUntil(what) { intent = intent ?: next(); intent != null }
        return intent!!
    }

    /** Lays the list out and taps (or long-presses) its row. */
    fun item(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
