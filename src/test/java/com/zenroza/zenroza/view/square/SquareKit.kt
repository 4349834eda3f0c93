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
import com.zenroza.zenroza.waitUntil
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
        row.addProperty("head_img", server.image("avatar.png"))
        row.addProperty("token", "t${System.nanoTime()}")
        server.insert("users", row)
        UserManager.setUserInfo(Gson().fromJson(row, UserInfoBean::class.java))
        return row
    }

    fun id(row: JsonObject) = row.get("id").asInt

    /** A new post of the user on the server; returns its id. */
    fun post(owner: JsonObject, title: String, cateId: Int = 3): Int {
        val row = JsonObject()
        row.addProperty("user_id", id(owner))
        row.addProperty("cate_id", cateId)
        row.addProperty("title", title)
        row.addProperty("remark", "")
        row.add("image", com.google.gson.JsonArray())
        row.addProperty("file_id", "")
        row.addProperty("create_time", System.currentTimeMillis() / 1000)
        return id(server.insert("posts", row))
    }

    /** Taps view, which opens the picture picker, and picks the image file there. */
    fun pickImage(view: View, file: java.io.File) {
        // the picker ignores an open within 600 ms of the last one (by a clock each test restarts)
        val guard = com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
        guard.setLong(null, 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.performClick()
        val picked = com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/png" }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        guard.setLong(null, 0) // nor is a later test's first open taken for a double tap
    }

    /** Bans the user for a day. */
    fun ban(user: JsonObject) = server.insert("bans", JsonObject().apply {
        addProperty("user_id", id(user)); addProperty("until", System.currentTimeMillis() / 1000 + 86400)
    })

    /** Signs the app in as an existing server user. */
    fun signInAs(row: JsonObject) = UserManager.setUserInfo(Gson().fromJson(row, UserInfoBean::class.java))

    /** The folder the COS stand-in uploads to and the stand-in server serves. */
    fun uploadDir() = java.io.File(System.getProperty("zenroza.upload.dir", java.io.File(System.getProperty("java.io.tmpdir"), "zenroza-uploads").path)).apply { mkdirs() }

    /** Runs send while image uploads fail, as when the network drops: the upload folder can't be made. */
    fun uploadsFailing(send: () -> Unit) {
        val dir = System.getProperty("zenroza.upload.dir")
        System.setProperty("zenroza.upload.dir", java.io.File(java.io.File.createTempFile("no-uploads", ""), "images").path)
        try {
            send()
        } finally {
            if (dir == null) System.clearProperty("zenroza.upload.dir") else System.setProperty("zenroza.upload.dir", dir)
        }
    }

    /** Names in the share sheet shown last; taps the one named tap, if given. */
    fun shareSheet(tap: String? = null): List<String> {
        val list = firstList(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!
        val names = texts(list, com.zenroza.zenroza.R.id.tv_name)
        if (tap != null) list.getChildAt(names.indexOf(tap)).performClick()
        return names
    }

    private fun firstList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    /** All the text shown in the view tree. */
    fun textOf(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("\n") { textOf(view.getChildAt(it)) }
        else -> ""
    }

    /** The text of the last PopupWindow shown (the app's BasePopup pops). */
    fun popupText(): String = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.let { textOf(it.contentView) } ?: ""


    /** Lets answers already on their way arrive. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        waitUntil("time") { System.currentTimeMillis() >= end }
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
