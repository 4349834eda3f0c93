package com.zenroza.zenroza.view.login

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.google.gson.Gson
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.standin.ApiServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.UUID

/** Screens run against the stand-in server: open, tap, wait for the answer. No SIM unless a test puts one in. */
abstract class ScreenTest {
    protected lateinit var server: ApiServer
    protected val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<*>>()
    private val tapped = HashMap<View, Long>()

    @Before
    fun startServer() {
        server = ApiServer.shared()
        UserManager.clearUser()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
    }

    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    protected fun until(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!check() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(what, check())
    }

    /** Opens a screen; it is closed after the test, so its bus subscriptions end with it. */
    protected fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** Closes a screen that finished, as the system would. */
    protected fun close(a: Activity) = opened.first { it.get() === a }.also { opened.remove(it) }.pause().stop().destroy()

    /** A tap outside the debounce window (real time) of the app's click listeners. */
    protected fun tap(v: View) {
        tapped[v]?.let { Thread.sleep(maxOf(0, it + 1600 - System.currentTimeMillis())) }
        tapped[v] = System.currentTimeMillis()
        v.performClick()
    }

    /** The last SMS code the server sent to mobile. */
    protected fun code(mobile: String) = server.find("sms_codes", "mobile", mobile)!!.get("code").asString

    protected fun install(pkg: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /** Logs in as the server's user whose field has value, with a fresh token. */
    protected fun loginAs(field: String, value: String) {
        val user = server.find("users", field, value)!!
        user.addProperty("token", UUID.randomUUID().toString())
        UserManager.setUserInfo(Gson().fromJson(user, UserInfoBean::class.java))
    }

    /** Waits for the next started activity of class cls (started by a screen or by a stand-in). */
    protected fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        until("${cls.simpleName} started") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.let { found = it }
            found != null
        }
        return found!!
    }
}
