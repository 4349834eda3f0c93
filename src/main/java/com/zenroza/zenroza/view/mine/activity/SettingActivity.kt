/*
 * Builds the settings screen, where each row's click either opens another activity, copies the
 * push registration ID, clears the file cache or starts logout. Account-related rows first check
 * UserManager.isLogin() and otherwise send the user to login or show a toast. Logout goes through
 * a single LogoutTipDialog whose confirm callback clears the stored user, posts RxLogout on RxBus
 * and returns to MainActivity. The phone row's label and its click target both depend on whether
 * the stored user info has a mobile number.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.DataCleanManager
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.rx.RxLogout
import com.zenroza.zenroza.databinding.ActivitySettingBinding
import com.zenroza.zenroza.dialog.logout.LogoutTipDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.LoginUtils

class SettingActivity : BasicsActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val TAG = "SettingActivity"
    /**
     * Created on the first logout tap and then reused, so repeated taps show the same dialog
     * instead of stacking new ones.
     */
    private var logOutPop: LogoutTipDialog? = null

    override fun initView() {
        initTitle(getString(R.string.user_setting))
        // The copy action further down reads this text back, so whatever is shown here is what
        // gets copied.
        binding.tvPushReg.text = JPushInterface.getRegistrationID(context)
        try {
            binding.tvCache.text = DataCleanManager.getTotalCacheSize(context)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        initListener()
    }

    fun initListener() {
        binding.tvChangePhone.clickWithTrigger {
            if (UserManager.isLogin()) {
                changePhone()
            } else {
                LoginUtils.goToLogin(context, binding.root)
            }
        }

        binding.tvBindAccount.clickWithTrigger {
            if (UserManager.isLogin()) {
                startActivity(Intent(context, BindUserAccountActivity::class.java))
            } else {
                LoginUtils.goToLogin(context, binding.root)
            }
        }

        binding.llAbout.clickWithTrigger {
            AboutUsActivity.start(context)
        }

        binding.llClearCache.clickWithTrigger {
            clearFileCache()
        }

        binding.tvPrivacySetting.clickWithTrigger {
            PrivacySettingActivity.start(context)
        }

        binding.tvSetPersonality.clickWithTrigger {
            PersonalityActivity.start(context)
        }

        binding.tvLogout.clickWithTrigger {
            if (UserManager.isLogin()) {
                logout()
            } else {
                showToast("当前未登录，无需退出登录~")
            }
        }

        binding.tvUnregister.clickWithTrigger {
            if (UserManager.isLogin()) {
                UnregisterInfoActivity.start(context)
            } else {
                showToast("当前未登录，无需注销~")
            }
        }

        binding.tvPushReg.clickWithTrigger {
            val registrationId = binding.tvPushReg.text.toString()
            CopyUtils.putTextIntoClip(context, registrationId)
            showToast("Registration ID已复制，若推送有问题可反馈至客服")
        }
    }

    private fun logout() {
        if (logOutPop == null) {
            // The listener fires logoutSuccess, which is the only place the stored user is cleared
            // on this screen.
            logOutPop = LogoutTipDialog(context).also { it.setListener { logoutSuccess() } }
        }
        logOutPop?.show()
    }

    private fun changePhone() {
        val userInfo = UserManager.getUserInfo()
        // Null user info counts as no mobile, so it also routes to ChangePhoneActivity with 1
        // instead of the step-one flow.
        if (userInfo?.mobile.isNullOrEmpty()) {
            ChangePhoneActivity.start(context, 1)
        } else {
            ChangePhoneStepOneActivity.start(context)
        }
    }

    private fun clearFileCache() {
        try {
            DataCleanManager.clearAllCache(context)
            // The size is read again after clearing, so the label shows whatever the clear left
            // behind rather than a fixed zero.
            val totalCacheSize = DataCleanManager.getTotalCacheSize(context)
            binding.tvCache.text = totalCacheSize
            showToast("清除成功")
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userInfo = UserManager.getUserInfo()
        // Uses the same mobile check as changePhone so the label matches where the click leads; it
        // is set only here and not refreshed when the screen resumes.
        if (userInfo?.mobile.isNullOrEmpty()) {
            binding.tvChangePhone.text = "绑定手机号"
        } else {
            binding.tvChangePhone.text = "更换手机号"
        }
    }

    private fun dismissLogout() {
        if (logOutPop != null) {
            if (logOutPop!!.isShowing) {
                logOutPop!!.dismiss()
            }
        }
    }

    private fun logoutSuccess() {
        // The dialog is dismissed before leaving, and RxLogout is posted after clearUser so
        // subscribers already see the logged-out state.
        dismissLogout()
        UserManager.clearUser()
        RxBus.getInstance().post(RxLogout())
        val intent = Intent(context, MainActivity::class.java)
        // With CLEAR_TOP, activities above an existing MainActivity, including this one, are
        // finished; index 0 is passed as an extra to MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("index", 0)
        context.startActivity(intent)
    }
}
