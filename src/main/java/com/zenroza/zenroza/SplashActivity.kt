/*
 * Splash screen that checks a stored is_agree flag about 500 ms after its view is set up. If the
 * flag is true, it opens MainActivity with login_success set and finishes. Otherwise it shows a
 * WarnPopup agreement dialog, posted to the root view and retried up to three times, one second
 * apart, when showing it throws. Accepting the popup stores the flag, calls App.initSdk and opens
 * MainActivity. Declining reports a refusal through UMConfigure and closes the screen.
 */
package com.zenroza.zenroza

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import com.gyf.immersionbar.ImmersionBar
import com.umeng.commonsdk.UMConfigure
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.base.utils.SPUtils
import com.zenroza.zenroza.databinding.ActivitySplashBinding
import com.zenroza.zenroza.pop.WarnPopup
import com.zenroza.zenroza.view.login.AgreementActivity

class SplashActivity :
    BasicsActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    private var mWarnPopup: WarnPopup? = null

    /**
     * Counts retries for the whole activity and is never reset, so at most maxRetryCount retries
     * happen in total.
     */
    private var retryCount = 0
    private val maxRetryCount = 3

    override fun initView() {
        // 开启了沉浸式模式
        ImmersionBar.with(this)
            .fitsSystemWindows(false)  // 是否让布局填充系统窗口
            .navigationBarEnable(false)
            .init();
        // Posted on the main looper, so toMainPager runs on the UI thread about 500 ms after
        // initView.
        Handler(Looper.getMainLooper()).postDelayed(
            { toMainPager() }, 500
        )
    }

    /**
     * 判断是否是第一次使用应用，并显示警告弹窗
     */
    private fun toMainPager() {
        val isFirstLaunch =
            SPUtils.getInstance().get(App.mInstance, "is_agree", false)

        // The type check guards against get returning a non-Boolean value, and anything but true,
        // including a missing key that defaults to false, leads to the popup.
        if (isFirstLaunch is Boolean && isFirstLaunch) {
            val intent =
                Intent(context, MainActivity::class.java)
            intent.putExtra("login_success", true)
            startActivity(intent)
            finish()
        } else {
            showWarnPop()
        }
    }

    /**
     * 展示第一次打开APP协议弹窗
     */
    private fun showWarnPop() {
        if (isFinishing || isDestroyed) {
            Log.e("SplashActivity", "Activity is finishing or destroyed, cannot show popup.")
            return
        }
        // The popup is built once and reused by retries, so its callback and title are set only
        // the first time.
        if (mWarnPopup == null) {
            mWarnPopup = WarnPopup(this, warnCallback)
                .apply { setTitle() }
        }
        // Showing is deferred to a later main-thread pass so the root view can be attached before
        // showAtLocation uses it. The state is checked again because the activity may finish in
        // between.
        binding.root.post {
            // 在这里添加检查以确保在尝试显示弹窗之前Activity仍然有效
            if (isFinishing || isDestroyed) {
                Log.e("SplashActivity", "Activity is finishing or destroyed, cannot show popup.")
                return@post
            }
            try {
                mWarnPopup?.showAtLocation(
                    binding.root,
                    Gravity.CENTER, 0, 0
                )
            } catch (e: Exception) {
                Log.e("SplashActivity", "Error showing popup: ${e.message}", e)
                // 如果需要，添加重试逻辑
                retryShowWarnPop()
            }
        }
    }

    /**
     * 弹窗回调
     */
    private val warnCallback: WarnPopup.OnWarnCallback = object : WarnPopup.OnWarnCallback {
        override fun submit() {
            // The flag is written before MainActivity starts, so later launches skip the popup.
            SPUtils.getInstance().put(context, "is_agree", true)
            App.initSdk()
            val intent =
                Intent(context, MainActivity::class.java)
            startActivity(intent)
            mWarnPopup?.dismiss()
            finish()
        }

        override fun cancel() {
            // The flag stays unset, so the popup appears again on the next launch.
            UMConfigure.submitPolicyGrantResult(applicationContext, false)
            mWarnPopup?.dismiss()
            finish()
        }

        override fun getAgreement(type: String) {
            AgreementActivity.start(context, type)
        }
    }

    private fun retryShowWarnPop() {
        // With maxRetryCount 3, retryCount goes 1, 2, 3 over three failures, and the fourth
        // failure stops here.
        if (retryCount >= maxRetryCount) {
            Log.e("SplashActivity", "Max retry count reached, cannot show popup.")
            return
        }
        retryCount++
        Log.e("SplashActivity", "Retrying to show popup, attempt $retryCount")
        Handler(Looper.getMainLooper()).postDelayed(
            { showWarnPop() }, 1000
        )
    }

    override fun onDestroy() {
        // Dismisses the popup before super so its window is not left showing on a destroyed
        // activity.
        mWarnPopup?.dismiss()
        super.onDestroy()
    }

}
