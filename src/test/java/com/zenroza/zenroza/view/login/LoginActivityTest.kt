/*
 * Covers LoginActivity against the ApiServer tables: phone and SMS code, the register dialog when
 * the agreement is not ticked, and one-key login from a ready SIM. It also covers WeChat and
 * DingTalk login, binding a phone afterwards, the notification prompt and an expired session.
 * Screens open through ScreenTest, which closes them after each test. tap() respects the click
 * debounce, and started() polls for the next activity launched. Each test sets its own SIM,
 * installed apps and system properties before opening the screen.
 */
package com.zenroza.zenroza.view.login

import android.app.NotificationManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.standin.ApiServer
import com.zenroza.standin.StartRoutes
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.rx.RxLoginSuccess
import com.zenroza.zenroza.ddshare.DDShareActivity
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.mine.activity.BindPhoneActivity
import com.zenroza.zenroza.view.mine.activity.BindUserAccountActivity
import com.zenroza.zenroza.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login: phone + SMS code, one-key (carrier stand-in), WeChat / DingTalk with binding a phone, push prompt, expired login. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ScreenTest() {

    /**
     * Taps the agree-and-login button of the latest dialog after checking its label. It is used
     * where the agreement tick is off when login is requested.
     */
    private fun okInDialog() = tap(shown(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_to_sign_up)!!).also { assertEquals("同意并登录", it.text) })

    @Test
    fun phoneAndSmsCodeLogin() {
        var posted = false
        // Subscribes with the test as owner, so unSubscribe(this) at the end removes it; posted
        // becomes true when RxLoginSuccess arrives.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().doSubscribe(RxLoginSuccess::class.java, { posted = true }, {}))
        val login = open(LoginActivity::class.java)
        val b = login.binding
        // There is no one-key entry because ScreenTest's @Before sets the SIM absent.
        assertEquals(View.GONE, b.tvOneKey.visibility)
        assertFalse(b.ivWechat.isShown || b.ivDingding.isShown) // neither app installed
        b.edtLoginAccount.setText("13700000077")
        tap(b.tvLoginGetVerification)
        // Asking for a code before the agreement is ticked only shows this toast.
        assertEquals("请先阅读并同意《用户协议》及《隐私政策》", ShadowToast.getTextOfLatestToast())
        shown(b.ivSelectAgree)
        tap(shown(b.llAgree))
        // Tapping the agreement row swaps the tick image to the checked drawable.
        assertEquals(R.mipmap.icon_course_study_checked, shadowOf(b.ivSelectAgree.drawable).createdFromResId)
        tap(b.tvLoginGetVerification)
        until("countdown") { b.tvLoginGetVerification.text.endsWith("秒后重新获取") }
        assertFalse(b.tvLoginGetVerification.isEnabled)

        b.edtLoginVerification.setText("0000x")
        tap(b.tvToLogin)
        until("wrong code refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(UserManager.isLogin())

        // code() reads the latest SMS code the server stored for this number.
        b.edtLoginVerification.setText(code("13700000077"))
        tap(b.tvToLogin)
        val main = started(MainActivity::class.java)
        assertTrue(main.getBooleanExtra("login_success", false))
        assertTrue(login.isFinishing)
        assertEquals("13700000077", UserManager.getUserInfo().mobile)
        until("RxLoginSuccess posted") { posted }
        RxBus.getInstance().unSubscribe(this)
    }

    @Test
    fun withoutTheTickTheRegisterDialogAsksThenLogsIn() {
        val b = open(LoginActivity::class.java).binding
        b.edtLoginAccount.setText("13700000078")
        // The first tap ticks the agreement so a code can be sent, and the second, once the code
        // exists, unticks it again.
        tap(shown(b.llAgree))
        tap(b.tvLoginGetVerification)
        until("code sent") { server.find("sms_codes", "mobile", "13700000078") != null }
        tap(shown(b.llAgree))
        b.edtLoginVerification.setText(code("13700000078"))
        tap(b.tvToLogin)
        // With the tick off, tapping login opens the register dialog instead of logging in.
        assertFalse(UserManager.isLogin())
        okInDialog()
        started(MainActivity::class.java)
        assertEquals("13700000078", UserManager.getUserInfo().mobile)
    }

    @Test
    fun oneKeyLoginWithTheSimsNumberAndTheTokenIsGoodOnce() {
        // A ready SIM with a line number makes the one-key entry visible. Opening the screen then
        // reaches MainActivity with that number and no tap at all.
        val tm = shadowOf(app.getSystemService(TelephonyManager::class.java))
        tm.setSimState(TelephonyManager.SIM_STATE_READY)
        tm.setLine1Number("13700000079")
        val login = open(LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.binding.tvOneKey.visibility)
        started(MainActivity::class.java)
        assertEquals("13700000079", UserManager.getUserInfo().mobile)

        val used = (server.table("onekey_tokens").last() as JsonObject).get("token").asString
        // Reusing the token from the last onekey_tokens row is refused by the route with this
        // message, so a token works only once.
        val again = assertThrows(ApiServer.Refusal::class.java) { StartRoutes.oneKeyPhone(server, used) }
        assertEquals("一键登录失败，请使用验证码登录", again.message)
    }

    @Test
    fun weChatLoginOfANewUserBindsAPhoneThenTheNextWeChatLoginOpensMain() {
        // This system property names the account the WeChat login reports, and wx-new-user has no
        // phone yet.
        System.setProperty("zenroza.umeng.account", "wx-new-user")
        // Installing the WeChat package shows its icon, while the DingTalk icon stays hidden.
        install("com.tencent.mm")
        val login = open(LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.binding.ivWechat.visibility)
        assertEquals(View.GONE, login.binding.ivDingding.visibility)
        tap(shown(login.binding.llAgree))
        tap(shown(login.binding.ivWechat))
        // The intent the login screen started is opened by hand, as the system would open it.
        open(WXEntryActivity::class.java, started(WXEntryActivity::class.java))
        val bindIntent = started(BindPhoneActivity::class.java)
        assertTrue(UserManager.isLogin())
        // Logged in without a number, the user is sent on to BindPhoneActivity.
        assertNull(UserManager.getUserInfo().mobile)

        val bind = open(BindPhoneActivity::class.java, bindIntent).binding
        bind.edtPhone.setText("13800000001")
        tap(bind.tvGetVerificationCode)
        until("code sent") { bind.tvGetVerificationCode.text.endsWith("秒后重新获取") }
        bind.edtVerificationCode.setText(code("13800000001"))
        tap(bind.tvChangePhoneSure)
        // A number that already belongs to another account is refused.
        until("number of another account refused") { ShadowToast.getTextOfLatestToast() == "该手机号已绑定其他账号" }

        bind.edtPhone.setText("13700000080")
        tap(bind.tvGetVerificationCode)
        until("code sent") { server.find("sms_codes", "mobile", "13700000080") != null }
        bind.edtVerificationCode.setText(code("13700000080"))
        tap(bind.tvChangePhoneSure)
        until("bound") { UserManager.getUserInfo().mobile == "13700000080" }

        // Delivers the bind screen's result, result code 1012 with no data, to the login screen,
        // which then starts MainActivity with bindPhoneSuccess.
        shadowOf(login).receiveResult(bindIntent, 1012, null)
        assertTrue(started(MainActivity::class.java).getBooleanExtra("bindPhoneSuccess", false))
        val id = UserManager.getUserInfo().id

        // logged out, the same WeChat account logs in to that account
        close(login)
        // Logs out locally, so the second WeChat login starts from no user.
        UserManager.clearUser()
        val again = open(LoginActivity::class.java)
        tap(shown(again.binding.llAgree))
        tap(shown(again.binding.ivWechat))
        open(WXEntryActivity::class.java, started(WXEntryActivity::class.java))
        started(MainActivity::class.java)
        // The id is the same because the second WeChat login finds the account bound above.
        assertEquals(id, UserManager.getUserInfo().id)
        assertEquals("13700000080", UserManager.getUserInfo().mobile)
    }

    @Test
    fun dingTalkLoginOfAUserWithAPhoneOpensMain() {
        // that DingTalk account already belongs to a user with a phone
        System.setProperty("zenroza.dingtalk.account", "dd-of-13800000002")
        // Links this DingTalk id to the seeded user with that phone.
        server.find("users", "mobile", "13800000002")!!.addProperty("dd_openid", "dd-of-13800000002")
        install("com.alibaba.android.rimet")
        val login = open(LoginActivity::class.java)
        tap(shown(login.binding.ivDingding))
        // The agreement is not ticked, so the dialog asks before the DingTalk login continues.
        okInDialog()
        open(DDShareActivity::class.java, started(DDShareActivity::class.java))
        started(MainActivity::class.java)
        assertEquals("13800000002", UserManager.getUserInfo().mobile)
    }

    @Test
    fun notificationsOffPromptForTheSettingsAndPushStartsOnceOn() {
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With notifications off, building LoginActivity shows the settings prompt dialog.
        nm.setNotificationsEnabled(false)
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        val prefs = app.getSharedPreferences("jpush_standin", 0)
        assertFalse(prefs.contains("collect_auth"))
        val prompt = ShadowDialog.getLatestDialog()
        shown(prompt.findViewById<View>(R.id.versionchecklib_version_dialog_cancel)!!)
        tap(shown(prompt.findViewById<View>(R.id.versionchecklib_version_dialog_commit)!!))
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(login).nextStartedActivity.action)
        nm.setNotificationsEnabled(true)
        // Resuming after notifications are turned on sets collect_auth, which means push has
        // started.
        screen.pause().resume()
        assertTrue(prefs.getBoolean("collect_auth", false))
        // This screen was built without open(), so it is torn down here rather than by
        // closeScreens.
        screen.pause().stop().destroy()
    }

    @Test
    fun anExpiredLoginClearsTheUserAndOpensLogin() {
        loginAs("mobile", "13800000002")
        // Dropping the server token ends the session that loginAs started.
        server.find("users", "mobile", "13800000002")!!.remove("token") // the server ends the session
        open(BindUserAccountActivity::class.java)
        // Opening a screen that needs the session ends with LoginActivity started and the user
        // cleared.
        started(LoginActivity::class.java)
        assertFalse(UserManager.isLogin())
    }
}
