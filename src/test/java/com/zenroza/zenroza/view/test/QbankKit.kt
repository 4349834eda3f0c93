package com.zenroza.zenroza.view.test

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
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

/** Steps shared by the question-bank tests: a signed-in user on the stand-in server, waits, lists. */
object QbankKit {
    val server: ApiServer get() = ApiServer.shared()

    /** A new user on the server, signed in on the app. */
    fun signIn(): JsonObject {
        val row = JsonObject()
        row.addProperty("user_name", "考生${System.nanoTime() % 100000}")
        row.addProperty("head_img", server.image("avatar.png"))
        row.addProperty("token", "q${System.nanoTime()}")
        server.insert("users", row)
        UserManager.setUserInfo(Gson().fromJson(row, UserInfoBean::class.java))
        return row
    }

    fun waitUntil(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok() && System.currentTimeMillis() < end) {
            // the app's clock moves on too, past click debouncing and short delays
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", ok())
    }

    /** Lets a second of the app's clock pass (taps closer together count as one). */
    fun later() {
        Thread.sleep(650) // click debouncing reads the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    fun waitToast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** The screen the app started last, started for real. */
    fun <T : Activity> follow(cls: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("${cls.simpleName} to start") { app.peekNextStartedActivity() != null }
        val intent = next()
        assertTrue("expected ${cls.simpleName}, got ${intent?.component}", intent?.component?.className == cls.name)
        return start(cls, intent!!)
    }

    fun <T : Fragment> host(f: T): T {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    /** The texts of the views with id in each laid-out row of the list. */
    fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map {
            when (val v = list.getChildAt(it).findViewById<View>(id)) {
                is TextView -> v.text.toString()
                is com.zenroza.mathview.MathView -> v.text
                else -> "null"
            }
        }
    }

    fun latestPopup(): android.widget.PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** The first view of the class under root. */
    fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is android.view.ViewGroup) for (k in 0 until root.childCount) find(root.getChildAt(k), cls)?.let { return it }
        return null
    }

    fun click(list: RecyclerView, position: Int) {
        texts(list, android.R.id.text1)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
