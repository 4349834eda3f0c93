/*
 * Runs account settings screens against ApiServer users. newUser() inserts a user known by one
 * field and logs in as that user. The tests cover binding DingTalk and a phone to a WeChat user,
 * changing the phone in two steps, deleting the account, logging out and an account without a
 * phone. Every flow that changes the number or deletes the account must end the session. The tests
 * check that on the server row as well as in UserManager.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.bean.rx.RxLogout
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.ddshare.DDShareActivity
import com.zenroza.zenroza.view.login.LoginActivity
import com.zenroza.zenroza.view.login.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account: binding a platform or a phone, changing the phone, deleting the account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : ScreenTest() {
    /** A user known to the server by one account, logged in. */
    private fun newUser(field: String, value: String) =
        server.insert("users", JsonObject().apply { addProperty("user_name", "用户"); addProperty(field, value) }).also { loginAs(field, value) }

    @Test
    fun weChatUserBindsDingTalkAndAPhoneThenLogsInByDingTalk() {
        // Names the account the DingTalk flow reports, which is not yet bound to any user.
        System.setProperty("zenroza.dingtalk.account", "dd-bound-in-settings")
        // A user known only by a WeChat id, logged in with a fresh token by loginAs.
        newUser("wx_openid", "weixin-seed")
        install("com.alibaba.android.rimet")
        val b = open(BindUserAccountActivity::class.java).binding
        // Bindings load from the server, so the labels are polled until WeChat shows 已绑定 (bound).
        until("bindings shown") { b.tvWechat.text == "已绑定" }
        assertEquals("未绑定", b.tvPhone.text)
        assertEquals("未绑定", b.tvDingding.text)

        tap(b.tvDingding)
        open(DDShareActivity::class.java, started(DDShareActivity::class.java))
        until("DingTalk bound") { b.tvDingding.text == "已绑定" }
        // A bound entry no longer takes taps.
        assertFalse(b.tvDingding.isClickable)

        tap(b.tvPhone)
        // With no phone on the account, the phone entry opens ChangePhoneActivity directly, not
        // the step-one screen.
        val change = open(ChangePhoneActivity::class.java, started(ChangePhoneActivity::class.java)).binding
        change.edtNewPhone.setText("13700000090")
        tap(change.tvChangeGetVerificationCode)
        until("code sent") { server.find("sms_codes", "mobile", "13700000090") != null }
        change.edtVerificationCode.setText(code("13700000090"))
        tap(change.tvChangePhoneSure)
        val relogin = started(LoginActivity::class.java)
        // Binding a phone logs the user out and opens login with CLEAR_TASK.
        assertTrue(relogin.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(UserManager.isLogin())
        // The row found by the new number still carries the WeChat id, so the phone was added to
        // the same account.
        assertEquals("weixin-seed", server.find("users", "mobile", "13700000090")!!.get("wx_openid").asString)

        val login = open(LoginActivity::class.java, relogin).binding
        tap(shown(login.llAgree))
        tap(shown(login.ivDingding))
        open(DDShareActivity::class.java, started(DDShareActivity::class.java))
        started(MainActivity::class.java)
        assertEquals("13700000090", UserManager.getUserInfo().mobile)
    }

    @Test
    fun changePhoneInTwoStepsThenLogInAgain() {
        val id = newUser("mobile", "13700000091").get("id").asInt
        val one = open(ChangePhoneStepOneActivity::class.java).binding
        assertEquals("当前手机号：13700000091", one.tvChangePhone.text)
        tap(one.tvChangeGetVerificationCode)
        until("code sent") { server.find("sms_codes", "mobile", "13700000091") != null }
        // A wrong code keeps the user on step one with this toast.
        one.edtVerificationCode.setText("x")
        tap(one.tvChangePhoneSure)
        until("wrong code refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        one.edtVerificationCode.setText(code("13700000091"))
        tap(one.tvChangePhoneSure)

        // Step two opens only after the current number's code is accepted, and it still shows the
        // current number.
        val two = open(ChangePhoneActivity::class.java, started(ChangePhoneActivity::class.java)).binding
        assertEquals("当前手机号：13700000091", two.tvChangePhone.text)
        two.edtNewPhone.setText("13700000092")
        tap(two.tvChangeGetVerificationCode)
        until("code sent") { server.find("sms_codes", "mobile", "13700000092") != null }
        two.edtVerificationCode.setText(code("13700000092"))
        tap(two.tvChangePhoneSure)
        started(LoginActivity::class.java)
        assertEquals("13700000092", server.find("users", "id", id)!!.get("mobile").asString)
        // The number changed on the same id and the token was removed, which ends the session.
        assertFalse(server.find("users", "id", id)!!.has("token"))
    }

    @Test
    fun unregisterAfterTheNoticeAndAnSmsCodeAndTheNextUserHasANewId() {
        val id = newUser("mobile", "13700000093").get("id").asInt
        val info = open(UnregisterInfoActivity::class.java).binding
        until("notice shown") { info.tvInfo.text.contains("注销后账号数据将被删除") }
        tap(info.tvNext)
        // Next is refused until the notice is agreed to.
        assertEquals("请先阅读并同意《注销须知》", ShadowToast.getTextOfLatestToast())
        tap(shown(info.ivAgree))
        tap(info.tvNext)

        val sure = open(UnregisterSureActivity::class.java, started(UnregisterSureActivity::class.java)).binding
        // The number is shown in groups of 3, 4 and 4 digits.
        assertEquals("当前手机号：137 0000 0093", sure.tvChangePhone.text)
        tap(sure.tvGetVerifyCode)
        until("code sent") { server.find("sms_codes", "mobile", "13700000093") != null }
        sure.edtVerifyCode.setText(code("13700000093"))
        tap(sure.tvSure)
        val main = started(MainActivity::class.java)
        // After deletion, MainActivity opens at tab index 0 and the row with that number is gone.
        assertEquals(0, main.getIntExtra("index", -1))
        assertFalse(UserManager.isLogin())
        assertNull(server.find("users", "mobile", "13700000093"))

        val login = open(LoginActivity::class.java).binding
        login.edtLoginAccount.setText("13700000095")
        tap(shown(login.llAgree))
        tap(login.tvLoginGetVerification)
        until("code sent") { server.find("sms_codes", "mobile", "13700000095") != null }
        login.edtLoginVerification.setText(code("13700000095"))
        tap(login.tvToLogin)
        started(MainActivity::class.java)
        // A new registration gets a higher id than the deleted account, so the deleted id is not
        // handed out again.
        assertTrue(UserManager.getUserInfo().id > id)
    }

    @Test
    fun logoutFromSettingsBackToTheFirstTab() {
        var loggedOut = false
        // Subscribes with the test as owner; unSubscribe(this) below removes it.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().doSubscribe(RxLogout::class.java, { loggedOut = true }, {}))
        newUser("mobile", "13700000094")
        val setting = open(SettingActivity::class.java).binding
        assertEquals("更换手机号", setting.tvChangePhone.text)
        tap(setting.tvLogout)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure)!!)
        val main = started(MainActivity::class.java)
        assertEquals(0, main.getIntExtra("index", -1))
        // MainActivity is brought back at tab 0 with CLEAR_TOP.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertFalse(UserManager.isLogin())
        until("RxLogout posted") { loggedOut }
        RxBus.getInstance().unSubscribe(this)
        // tap() sleeps until 1.6 s after the previous tap on this view, so the click debounce does
        // not drop this second tap. Already logged out, it only shows the toast.
        tap(setting.tvLogout)
        assertEquals("当前未登录，无需退出登录~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unregisterOfAnAccountWithoutAPhoneShowsANoteInsteadOfCrashing() {
        newUser("dd_openid", "dd-seed")
        val sure = open(UnregisterSureActivity::class.java).binding
        // An account known only by a DingTalk id has no phone. The screen shows this note, and
        // asking for a code gets the wrong-number toast.
        assertEquals("当前账号未绑定手机号", sure.tvChangePhone.text)
        tap(sure.tvGetVerifyCode)
        until("no number to send a code to") { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
    }
}
