/*
 * Robolectric tests of the Mine tab, opened in MainActivity with index 4 and fetched from its
 * fragment manager under the tag "tab4". One test stays logged out: the help centre opens
 * directly, while four other entries raise the login prompt and start nothing until the user
 * confirms it. The other test seeds a user on the test server and logs in, then renames the user,
 * sets an avatar and follows each entry to its screen. Both tests use the process-wide
 * LoginUtils.dialog, which is cleared before the tab opens and again after each test.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopUserRenameBinding
import com.zenroza.zenroza.dialog.login.LoginTipDialog
import com.zenroza.zenroza.utils.LoginUtils
import com.zenroza.zenroza.view.login.LoginActivity
import com.zenroza.zenroza.view.login.ScreenTest
import com.zenroza.zenroza.view.mine.activity.DocFileManageActivity
import com.zenroza.zenroza.view.mine.activity.FeedBackActivity
import com.zenroza.zenroza.view.mine.activity.HelpCenterActivity
import com.zenroza.zenroza.view.mine.activity.SettingActivity
import com.zenroza.zenroza.view.square.SquareKit
import com.zenroza.zenroza.view.user.UserCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Mine tab: the login gate of its entries, the profile, renaming and a new avatar. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : ScreenTest() {
    /**
     * Clears the shared prompt first; otherwise a prompt left from an earlier test could stop a
     * new one from appearing. The cast fails if index 4 does not put a MineFragment under "tab4".
     */
    private fun mineTab(): MineFragment {
        LoginUtils.dialog = null // the app keeps one login prompt per process
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("index", 4))
        return main.supportFragmentManager.findFragmentByTag("tab4") as MineFragment
    }

    /**
     * Runs even when a test fails, so the next test never starts with a prompt left over.
     */
    @After
    fun forgetPrompt() { LoginUtils.dialog = null }

    @Test
    fun loggedOutEntriesAskForLoginFirst() {
        val b = mineTab().binding
        assertEquals("登录/注册", b.tvMineName.text)
        tap(b.tvHelpCenter)
        started(HelpCenterActivity::class.java)
        // For each entry, the prompt must show and no activity may start. The prompt is dismissed
        // so that the next tap raises a fresh one.
        for (entry in listOf(b.tvFeedBack, b.tvFileDownload, b.tvMyOrder, b.ivUserCenter)) {
            tap(entry)
            until("login prompt") { (ShadowDialog.getLatestDialog() as? LoginTipDialog)?.isShowing == true }
            assertEquals(null, shadowOf(app).nextStartedActivity)
            ShadowDialog.getLatestDialog().dismiss()
        }
        // File download is tapped a second time to confirm the prompt, which must lead to
        // LoginActivity.
        tap(b.tvFileDownload)
        until("login prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure)!!)
        started(LoginActivity::class.java)
    }

    @Test
    fun profileRenameAvatarAndEntries() {
        // head_img starts empty, so the later check that it ends in ".png" shows the upload
        // actually wrote a new value.
        val me = server.insert("users", JsonObject().apply { addProperty("user_name", "旧名"); addProperty("head_img", ""); addProperty("mobile", "13700000201") })
        loginAs("mobile", "13700000201")
        me.addProperty("user_name", "新同学") // changed elsewhere: the tab shows the server's profile
        val b = mineTab().binding
        until("profile") { b.tvMineName.text == "新同学" }

        tap(b.tvMineName)
        val pop = PopUserRenameBinding.bind(shadowOf(app).latestPopupWindow.contentView)
        // This name contains a word the server refuses, so the only expected result is the refusal
        // toast.
        pop.etUsername.setText("违禁词同学")
        pop.tvEnsure.performClick()
        until("refused") { ShadowToast.getTextOfLatestToast() == "内容包含敏感词，请修改后再试" }
        pop.etUsername.setText("小明")
        pop.tvEnsure.performClick()
        until("renamed") { b.tvMineName.text == "小明" }
        // Checks the server row as well as the label, so a rename that only changed the view would
        // fail.
        assertEquals("小明", me.get("user_name").asString)

        // The file's content is irrelevant; the wait only looks at the stored head_img ending in
        // ".png".
        val image = java.io.File(app.cacheDir, "face.png").apply { writeBytes(ByteArray(64)) }
        SquareKit.pickImage(b.ivAvatar, image)
        until("avatar saved") { me.get("head_img").asString.endsWith(".png") }

        for ((entry, screen) in listOf(b.tvUserSetting to SettingActivity::class.java, b.tvFeedBack to FeedBackActivity::class.java,
                b.tvFileDownload to DocFileManageActivity::class.java)) {
            tap(entry)
            started(screen)
        }
        tap(b.ivUserCenter)
        // getIntExtra defaults to 0, so a missing userId extra fails against the seeded user's id.
        assertEquals(me.get("id").asInt, started(UserCenterActivity::class.java).getIntExtra("userId", 0))
    }
}
