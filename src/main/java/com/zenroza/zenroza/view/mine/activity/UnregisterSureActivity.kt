/*
 * Runs a two-step confirmation before the account is removed. Tapping the get-code button asks the
 * presenter for a code for the stored mobile number, and the presenter's getCodeSuccess callback
 * starts the button countdown. Confirming sends the typed code to checkCode. checkCodeSuccess then
 * calls accountVanish, and vanishSuccess clears the local user, posts RxLogout and reopens
 * MainActivity. The countdown timer is the only state kept across these callbacks.
 */
package com.zenroza.zenroza.view.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.bean.rx.RxLogout
import com.zenroza.zenroza.contract.mine.SignOutSureContract
import com.zenroza.zenroza.databinding.ActivitySignOutSureBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.mine.SignOutSurePresenter
import com.zenroza.zenroza.utils.TimerUtil

@SuppressLint("SetTextI18n")
class UnregisterSureActivity: BasicsMVPActivity<SignOutSurePresenter, ActivitySignOutSureBinding>(ActivitySignOutSureBinding::inflate), SignOutSureContract.View {
    private var timerUtil: TimerUtil? = null

    override fun initView() {
        initTitle("验证当前账号")
        // The timer is created once here, started only from getCodeSuccess and cancelled in
        // onDestroy.
        timerUtil =  TimerUtil(binding.tvGetVerifyCode, this, 60000)
        val mobile = UserManager.getUserInfo().mobile ?: ""
        // "13812345678" is shown as "138 1234 5678"; an account without a phone (WeChat or DingTalk
        // only) gets a note instead of a substring crash.
        if (mobile.length < 11) {
            binding.tvChangePhone.text = "当前账号未绑定手机号"
        } else {
            val preMobile = mobile.substring(0, 3)
            val cenMobile = mobile.substring(3, 7)
            val lastMobile = mobile.substring(7, 11)
            binding.tvChangePhone.text = "当前手机号：$preMobile $cenMobile $lastMobile"
        }
        initListener()
    }

    private fun initListener() {
        binding.tvGetVerifyCode.clickWithTrigger(){
            val mobile = UserManager.getUserInfo().mobile
            presenter.getCode(mobile)
        }
        binding.tvSure.clickWithTrigger(){
            val mobile = UserManager.getUserInfo().mobile
            val code = binding.edtVerifyCode.text.toString()
            // A blank code stops here with a toast, so checkCode is only called with non-empty
            // text.
            if (TextUtils.isEmpty(code)){
                showToast("请填写验证码")
                return@clickWithTrigger
            }
            presenter.checkCode(mobile,code)
        }

    }

    override fun initPresenter(): SignOutSurePresenter {
        return SignOutSurePresenter(context as LifecycleOwner)
    }

    override fun getCodeSuccess() {
        timerUtil?.startCountDown()
    }

    override fun checkCodeSuccess() {
        // accountVanish is called only after the presenter has accepted the code.
        presenter.accountVanish()
    }

    override fun vanishSuccess() {
        // The user is cleared before RxLogout is posted, so anything handling that event finds no
        // stored user.
        UserManager.clearUser()
        RxBus.getInstance().post(RxLogout())
        val intent = Intent(context, MainActivity::class.java)
        // With CLEAR_TOP, activities above an existing MainActivity, including this one, are
        // finished; "index" 0 is passed as an extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("index", 0)
        context.startActivity(intent)
    }

    override fun onDestroy() {
        // The countdown is stopped before teardown so it does not keep updating this activity's
        // button.
        timerUtil?.cancelCountDown()
        super.onDestroy()
    }
}
