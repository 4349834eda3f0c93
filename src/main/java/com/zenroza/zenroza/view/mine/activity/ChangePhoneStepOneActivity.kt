/*
 * Checks the signed-in user's current phone number with a verification code before opening the
 * phone-change screen. On start it shows the bound number, or leaves if there is no user or no
 * number. The get-code button asks the presenter for a code, and success starts a countdown on
 * that button. The confirm button sends the typed code, and success opens ChangePhoneActivity.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.contract.mine.ChangePhoneStepOneContract
import com.zenroza.zenroza.databinding.ActivityChangePhoneStepOneBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.mine.ChangePhoneStepOnePresenter
import com.zenroza.zenroza.utils.TimerUtil

class ChangePhoneStepOneActivity : BasicsMVPActivity<ChangePhoneStepOnePresenter, ActivityChangePhoneStepOneBinding>(
    ActivityChangePhoneStepOneBinding::inflate
),
    ChangePhoneStepOneContract.View {

    override fun initPresenter() = ChangePhoneStepOnePresenter(context)

    private var timerUtil: TimerUtil? = null

    override fun initView() {
        initTitle("验证当前账号")
        val userInfo = UserManager.getUserInfo()
        // finish() only schedules closing and the method keeps running, so the null-safe apply
        // below guards the user access, and initListener still runs afterwards.
        if (userInfo == null) {
            showToast("当前未登录")
            finish()
        }
        userInfo?.apply {
            if (TextUtils.isEmpty(userInfo.mobile)) {
                showToast("当前暂未绑定手机号!")
                finish()
            } else {
                binding.tvChangePhone.text =
                    String.format(getString(R.string.str_current_phone), userInfo.mobile)
            }
        }
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The countdown is tied to the get-code button with 60000 as its length. It starts only
        // from getCodeSuccess and is cancelled in onDestroy.
        timerUtil = TimerUtil(binding.tvChangeGetVerificationCode, this, 60000)
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePhoneStepOneActivity::class.java))
        }
    }

    fun initListener() {
        // User info is read again here instead of being passed from initView, so both buttons send
        // this same mobile number.
        val userInfo = UserManager.getUserInfo()
        binding.tvChangeGetVerificationCode.clickWithTrigger(1500) {
            presenter.getCode(userInfo.mobile)
        }
        binding.tvChangePhoneSure.clickWithTrigger(1500) {
            // An empty entry is rejected with a toast, so checkCode is only reached with non-empty
            // text.
            if (TextUtils.isEmpty(binding.edtVerificationCode.text.toString())) {
                showToast("验证码不能为空")
                return@clickWithTrigger
            }
            presenter.checkCode(userInfo.mobile, binding.edtVerificationCode.text.toString())
        }
    }


    override fun getCodeSuccess() {
        timerUtil?.startCountDown()
    }

    override fun checkCodeSuccess() {
        // This screen is not finished here, so it stays in the back stack below the next step.
        ChangePhoneActivity.start(context)
    }

    override fun onDestroy() {
        timerUtil?.cancelCountDown()
        super.onDestroy()
    }
}
