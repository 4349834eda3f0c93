/*
 * Changes the account's phone number (type 0) or binds one (type 1), as chosen by the "type" extra
 * that the start helpers put. The user enters a new number, asks the presenter for a code, and
 * then submits number and code to savePhone. getCodeSuccess starts a 60-second resend countdown.
 * changePhoneSuccess logs the user out and restarts at the login screen.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.contract.mine.ChangePhoneContract
import com.zenroza.zenroza.databinding.ActivityChangePhoneBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.mine.ChangePhonePresenter
import com.zenroza.zenroza.utils.PhoneAndPwdUtil
import com.zenroza.zenroza.utils.TimerUtil
import com.zenroza.zenroza.view.login.LoginActivity

class ChangePhoneActivity : BasicsMVPActivity<ChangePhonePresenter, ActivityChangePhoneBinding>(ActivityChangePhoneBinding::inflate), ChangePhoneContract.View  {
    companion object{
        /**
         * 修改手机号
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ChangePhoneActivity::class.java)
            intent.putExtra("type", 0)
            context.startActivity(intent)
        }

        /**
         * type 0 修改手机号，1 绑定手机号
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ChangePhoneActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
    private var timerUtil: TimerUtil? = null

    override fun initPresenter(): ChangePhonePresenter {
        return ChangePhonePresenter(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timerUtil = TimerUtil(binding.tvChangeGetVerificationCode, this, 60 * 1000L)
    }

    private var type = 0
    override fun initView() {
        // The launching intent must carry extras for the !! to pass; both start helpers put type,
        // and getInt gives 0 if only that key is absent.
        type = intent.extras!!.getInt("type")
        if (type == 0) {
            initTitle(getString(R.string.change_phone))
            val mobile = UserManager.getUserInfo().mobile
            binding.tvChangePhone.visibility = View.VISIBLE
            // Fills the placeholder in str_current_phone with the stored mobile number.
            binding.tvChangePhone.text = java.lang.String.format(getString(R.string.str_current_phone), mobile)
        } else if (type == 1){
            initTitle(getString(R.string.bind_phone))
            binding.tvChangePhone.visibility = View.GONE
        }
        initListener()
    }

    fun initListener() {
        // Asking for a code needs only a non-empty, well-formed new number; the code field is not
        // read.
        binding.tvChangeGetVerificationCode.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                if (TextUtils.isEmpty(binding.edtNewPhone.getText().toString())) {
                    showToast("请输入手机号")
                    return
                }
                if (!PhoneAndPwdUtil.isRightPhone(binding.edtNewPhone.getText().toString())) {
                    showToast("请输入正确的手机号")
                    return
                }
                presenter.getCode(binding.edtNewPhone.getText().toString())
            }
        })
        // Submitting repeats both phone checks and also needs a non-empty code before calling
        // savePhone with the number first and then the code.
        binding.tvChangePhoneSure.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                if (TextUtils.isEmpty(binding.edtNewPhone.getText().toString())) {
                    showToast("请输入手机号")
                    return
                }
                if (!PhoneAndPwdUtil.isRightPhone(binding.edtNewPhone.getText().toString())) {
                    showToast("请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(binding.edtVerificationCode.getText().toString())) {
                    showToast("验证码不能为空")
                    return
                }
                presenter.savePhone(binding.edtNewPhone.getText().toString(), binding.edtVerificationCode.getText().toString())
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running countdown when the screen is destroyed.
        timerUtil?.cancelCountDown()
    }

    override fun getCodeSuccess() {
        timerUtil?.startCountDown()
    }

    /**
     * After a successful change the stored user is cleared, so the user must sign in again;
     * NEW_TASK | CLEAR_TASK empties the task before LoginActivity starts.
     */
    override fun changePhoneSuccess() {
        UserManager.clearUser()
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
