/*
 * Lets a signed-in user attach a phone number to the account, either through the one-key gateway
 * auth page when a SIM is present or by typing a number and a texted code. Both paths end in
 * presenter.bindAccount: the one-key path passes only the gateway token, and the manual path
 * passes code and phone with a null token. The presenter answers through getCodeSuccess, which
 * starts the resend countdown, and bindAccountSuccess, which returns BIND_PHONE_SUCCESS and closes
 * the screen. Leaving without binding, by the back arrow or system back, asks for confirmation and
 * then clears the user and restarts at login.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.zenroza.constants.Constants
import com.zenroza.zenroza.contract.user.BindPhoneContract
import com.zenroza.zenroza.databinding.ActivityBindPhoneBinding
import com.zenroza.zenroza.dialog.CommonTipDialog
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.onekey.BaseUIConfig
import com.zenroza.zenroza.onekey.OneKeyType
import com.zenroza.zenroza.presenter.user.BindPhonePresenter
import com.zenroza.zenroza.utils.PhoneAndPwdUtil
import com.zenroza.zenroza.utils.PhoneUtil
import com.zenroza.zenroza.utils.TimerUtil
import com.zenroza.zenroza.view.login.LoginActivity

class BindPhoneActivity : BasicsMVPActivity<BindPhonePresenter, ActivityBindPhoneBinding>(ActivityBindPhoneBinding::inflate), BindPhoneContract.View {
    private var timerUtil: TimerUtil? = null
    /**
     * Set only when changePhone submits; checkVerificationCode reads the field into a local of the
     * same name instead of this property.
     */
    private var phone: String? = null

    private var mTokenResultListener: TokenResultListener? = null
    private var mAuthHelper: PhoneNumberAuthHelper? = null
    private var mUIConfig: BaseUIConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent == null) return
        // 60 * 1000L gives a 60000 ms countdown on the get-code button; the timer is nullable, so
        // getCodeSuccess and onDestroy do nothing if it was never built.
        timerUtil = TimerUtil(binding.tvGetVerificationCode, context, 60* 1000L)
    }

    override fun initView() {
        initTitle("绑定手机号")
        setListener()
        // The one-key page is tried only when PhoneUtil reports a usable SIM; otherwise the manual
        // form is the only way to bind.
        if (PhoneUtil.isSimAvailable(context)){
            initOneKeySdk()
        }
    }

    /**
     * 一键登录
     */
    private fun initOneKeySdk() {
        // The listener is built before oneKeyLogin runs, because getInstance receives it there.
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Code 600001 falls through with no action; on 600000 the token goes to the
                    // server with null code and phone, then the listener is detached and the auth
                    // page closed.
                    if ("600001" == tokenRet.code) {
                    } else if ("600000" == tokenRet.code) {
                        presenter.bindAccount(null, null, tokenRet.token)
                        mAuthHelper?.setAuthListener(null)
                        mAuthHelper?.quitLoginPage()
                    }
                } catch (e: java.lang.Exception) {
                    LogUtils.e("LoginActivity", e.message)
                }
            }

            override fun onTokenFailed(s: String) {
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // The toast puts the gateway code first, then the fixed failure text, then the
                    // gateway message.
                    showToast(tokenRet.code + ":尝试一键绑定手机号失败，" + tokenRet.msg)
                } catch (e: java.lang.Exception) {
                    LogUtils.e("LoginActivity", e.message)
                }
                // Placed outside the try, so the listener is dropped and the page closes even when
                // the failure payload cannot be parsed.
                mAuthHelper?.setAuthListener(null)
                mAuthHelper?.quitLoginPage()
            }
        }

        oneKeyLogin()
    }

    private fun oneKeyLogin() {
        // The helper is obtained for this activity with the listener from initOneKeySdk, so token
        // results arrive in onTokenSuccess or onTokenFailed.
        mAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        mAuthHelper?.reporter?.setLoggerEnable(true)
        mAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        mAuthHelper?.checkEnvAvailable(2)
        // The page is styled for the BIND_PHONE case here, before getLoginToken opens it.
        mUIConfig = BaseUIConfig.init(OneKeyType.BIND_PHONE, this, mAuthHelper)
        mUIConfig?.configAuthPage()

        mAuthHelper?.userControlAuthPageCancel()
        mAuthHelper?.keepAllPageHideNavigationBar()
        mAuthHelper?.expandAuthPageCheckedScope(true)
        mAuthHelper?.getLoginToken(context, 3000)
    }

    private fun setListener() {
        // Both the title-bar arrow and system back go to onBackClick, so leaving always passes
        // through the confirmation dialog.
        binding.titleBar.rlBack.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                onBackClick()
            }
        })
        binding.tvGetVerificationCode.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                checkVerificationCode()
            }
        })
        binding.tvChangePhoneSure.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                changePhone()
            }
        })
        // Registered as enabled, this callback takes over system back from the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        })
    }

    /**
     * Confirming logs the user out through onSureQuit; cancelling only dismisses the dialog and
     * keeps this screen open.
     */
    private fun onBackClick() {
        CommonTipDialog.Builder(context)
            .setPopContent("不绑定手机号，你将无法正常使用该账号？")
            .setOnOkClickListener { _, dialog ->
                dialog.dismiss()
                onSureQuit()
            }.setOnCancelClickListener { _, dialog ->
                dialog.dismiss()
            }.build().show()
    }

    /**
     * Checks run in order, first empty input and then format; only a number passing both is sent
     * to getCode.
     */
    private fun checkVerificationCode() {
        val phone = binding.edtPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }
        if (!PhoneAndPwdUtil.isRightPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        presenter.getCode(phone)
    }

    /**
     * Same phone checks as checkVerificationCode plus a non-empty code; the code's content is not
     * checked here.
     */
    private fun changePhone() {
        phone = binding.edtPhone.text.toString()
        val code = binding.edtVerificationCode.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }
        if (!PhoneAndPwdUtil.isRightPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空")
            return
        }
        presenter.bindAccount(code,phone, null)
    }


    override fun initPresenter(): BindPhonePresenter {
        return BindPhonePresenter(context)
    }

    /**
     * Clears the stored user, then starts LoginActivity with NEW_TASK | CLEAR_TASK, which removes
     * this activity and every other one from the task.
     */
    fun onSureQuit() {
        UserManager.clearUser()
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Called by the presenter once a code has been sent.
     */
    override fun getCodeSuccess() {
        timerUtil?.startCountDown()
    }

    override fun bindAccountSuccess() {
        // The caller receives Constants.BIND_PHONE_SUCCESS as the result code.
        setResult(Constants.BIND_PHONE_SUCCESS)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running countdown along with the activity.
        timerUtil?.cancelCountDown()
    }
}
