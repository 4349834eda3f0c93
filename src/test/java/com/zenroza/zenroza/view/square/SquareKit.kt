package com.zenroza.zenroza.view.square

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.standin.ApiServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Steps shared by the square and user-centre tests: users on the stand-in server, waits, lists. */
object SquareKit {
    val server: ApiServer get() = ApiServer.shared()

    /** A new user on the server, signed in on the app. */
    fun signIn(name: String = "用户${System.nanoTime() % 100000}"): JsonObject {
        val row = JsonObject()
        row.addProperty("user_name", name)
        row.addProperty("head_img", "")
        row.addProperty("token", "t${System.nanoTime()}")
        server.insert("users", row)
        UserManager.setUserInfo(Gson().fromJson(row, UserInfoBean::class.java))
        return row
    }

    fun id(row: JsonObject) = row.get("id").asInt

    fun waitUntil(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", ok())
    }

    fun waitToast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** The texts of the views with id in the laid-out rows of the list (rows without one are left out). */
    fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(id)?.text?.toString() }
    }
}
