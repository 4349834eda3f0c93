package com.zenroza.zenroza.view.course

import android.app.Activity
import android.content.Intent
import android.os.Looper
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

/** Shared steps of the course-area tests: a fresh signed-in user on the stand-in server, waits, launches. */
object CourseKit {
    val server: ApiServer get() = ApiServer.shared()
    private var users = 0

    /** A new user on the server, signed in on the app; returns the server row. */
    fun newUser(): JsonObject {
        val row = JsonObject()
        row.addProperty("user_name", "测试用户${++users}")
        row.addProperty("head_img", server.image("avatar.png"))
        row.addProperty("token", "test-${System.nanoTime()}")
        server.insert("users", row)
        UserManager.setUserInfo(Gson().fromJson(row, UserInfoBean::class.java))
        return row
    }

    fun waitUntil(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitToast(text: String) = try {
        waitUntil("toast $text") { toast() == text }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; last toast: ${toast()}")
    }

    /** The next screen the app started, or null. */
    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Starts the screen the intent names. The server is held meanwhile, so its first answers come
     * after the first frame has attached the views to the window, as they would over a network.
     */
    fun <T : Activity> start(intent: Intent): T = synchronized(server) {
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        a
    }

    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), cls)
        for ((k, v) in extras) if (v is Int) i.putExtra(k, v) else i.putExtra(k, v.toString())
        return start(i)
    }
}

fun <T : android.view.View> Activity.v(id: Int): T = findViewById<T>(id)!!

fun <T : android.view.View> android.view.View.v(id: Int): T = findViewById<T>(id)!!
