/*
 * Opens each settings-related activity and checks what it shows, what it stores locally or on the
 * server, and which screens it starts. clip and switchOn read the clipboard and a switch's drawn
 * state. The cache test writes files first so the size shown is known. The about-us test inserts a
 * newer version row to get the update dialog, and removes it in a finally block so later tests
 * again see the app as up to date.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.zenroza.base.utils.SPUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.enums.Agreement
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.common.WebViewActivity
import com.zenroza.zenroza.view.login.AgreementActivity
import com.zenroza.zenroza.view.login.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings and the screens it opens: cache, push id, recommendations, privacy, about us, contact us. */
@RunWith(RobolectricTestRunner::class)
class MineSettingsTest : ScreenTest() {
    /**
     * Takes the text of the clipboard's first item; it throws when nothing has been copied, so
     * call it only after a copy.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    /**
     * Index 2 of compoundDrawables is the right-hand drawable; Robolectric records which resource
     * it was built from, so the switch is on when that is the on icon.
     */
    private fun switchOn(v: TextView) = shadowOf(v.compoundDrawables[2]).createdFromResId == R.mipmap.icon_switch_on

    @Test
    fun cacheSizeIsClearedAndThePushIdCopied() {
        File(app.cacheDir, "a.tmp").writeBytes(ByteArray(1024))
        File(app.cacheDir, "glide").apply { mkdirs() }.resolve("b.tmp").writeBytes(ByteArray(512))
        val b = open(SettingActivity::class.java).binding
        assertEquals("绑定手机号", b.tvChangePhone.text)
        // 1024 bytes at the top plus 512 inside the glide folder make 1536 bytes, shown as 1.50KB,
        // so nested folders are counted.
        assertEquals("1.50KB", b.tvCache.text)
        tap(b.llClearCache)
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        assertEquals("0B", b.tvCache.text)
        // Clearing deletes files inside subfolders too.
        assertFalse(File(app.cacheDir, "glide/b.tmp").exists())

        tap(b.tvPushReg)
        assertEquals(JPushInterface.getRegistrationID(app), clip())
    }

    @Test
    fun personalisedRecommendationsOffAfterConfirmOnAtOnce() {
        val b = open(PersonalityActivity::class.java).binding
        // Turning recommendations off goes through a confirm dialog; turning them back on below
        // needs no dialog.
        tap(b.btnSetPersonality)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok)!!)
        // The default "1" means an unset preference counts as on.
        assertEquals("0", SPUtils.getInstance().get(app, "enablePersonality", "1"))
        assertEquals(Color.RED, b.tvPersonalityTip.currentTextColor)
        tap(b.btnSetPersonality)
        assertEquals("1", SPUtils.getInstance().get(app, "enablePersonality", "1"))
    }

    @Test
    fun privacySwitchesAreSavedOnTheServer() {
        // The row sets is_fans to 0 and leaves is_attention unset; the screen is expected to show
        // attention on and fans off.
        val me = server.insert("users", JsonObject().apply { addProperty("user_name", "隐私"); addProperty("mobile", "13700000202"); addProperty("is_fans", 0) })
        loginAs("mobile", "13700000202")
        val b = open(PrivacySettingActivity::class.java).binding
        // The switch drawables appear only once the privacy settings have loaded.
        until("switches") { b.tvAttention.compoundDrawables[2] != null }
        assertEquals(listOf(true, false), listOf(switchOn(b.tvAttention), switchOn(b.tvFans)))
        tap(b.tvAttention)
        tap(b.tvFans)
        until("saved") { !switchOn(b.tvAttention) && switchOn(b.tvFans) }
        // Reads the same JsonObject that was inserted, so this passes only if the server updates
        // that row in place.
        assertEquals(listOf(0, 1), listOf(me.get("is_attention").asInt, me.get("is_fans").asInt))
    }

    @Test
    fun aboutUsChecksTheVersionAndOpensItsLinks() {
        val b = open(AboutUsActivity::class.java).binding
        assertEquals("V1.0.0", b.tvVersion.text)
        // With no newer version row, the check reports the app as up to date.
        until("up to date") { b.tvVersionInfo.text == "已是最新版本" }
        tap(b.tvVersionInfo)
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        tap(b.tvUserAgreement)
        assertEquals(Agreement.USER_AGREEMENT.agreement, started(AgreementActivity::class.java).getStringExtra("agreeType"))
        tap(b.tvBeian)
        assertEquals("https://beian.miit.gov.cn/", started(WebViewActivity::class.java).getStringExtra("url"))
        tap(b.tvContactUs)
        // started fails unless the contact screen was started.
        started(ContactUs::class.java)

        val version = server.insert("versions", JsonObject().apply {
            addProperty("type", 1); addProperty("number", "1.2.0"); addProperty("update_log", "修复问题")
            addProperty("download_url", "http://127.0.0.1/app.apk"); addProperty("update_time", 1700000000)
        })
        try {
            val again = open(AboutUsActivity::class.java).binding
            until("new version") { again.tvVersionInfo.text == "检测到有新版本" }
            tap(again.tvVersionInfo)
            val update = ShadowDialog.getLatestDialog()
            // The dialog shows the number with a v prefix.
            assertEquals("v1.2.0", update.findViewById<TextView>(R.id.tv_version)!!.text.toString())
            tap(shown(update.findViewById<View>(R.id.versionchecklib_version_dialog_commit)!!))
            // The commit button closes the dialog.
            assertFalse(update.isShowing)
        } finally {
            server.table("versions").remove(version)
        }
    }

    @Test
    fun contactUsCopiesTheMailAndDials() {
        // Robolectric starts an implicit intent only if something resolves it, so a dialer is
        // registered for this exact intent.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-00000000"))
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dial" }
        })
        val b = open(ContactUs::class.java).binding
        tap(b.copyBt)
        assertEquals("邮箱已复制成功", ShadowToast.getTextOfLatestToast())
        assertEquals("support@mail.example", clip())
        tap(b.callBt)
        // Only the data is compared, since the started intent may differ in other fields.
        assertEquals(dial.data, shadowOf(app).nextStartedActivity.data)
    }
}
