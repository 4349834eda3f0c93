/*
 * Loads the current user's privacy flags for attention and fans and lets the user flip each one
 * through PrivacySettingPresenter. The loaded UserPrivacy is kept in userPrivacy, and both the
 * click handlers and the save callback read it. A click sends the flipped status with a type code,
 * 1 for attention and 2 for fans. The local model and the switch icon change only when
 * savePrivacySuccess reports the saved type and status.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.user.UserPrivacy
import com.zenroza.zenroza.contract.mine.PrivacySettingContract
import com.zenroza.zenroza.databinding.ActivityPrivacySettingBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.mine.PrivacySettingPresenter

import ezy.ui.layout.LoadingLayout

class PrivacySettingActivity : StatusActivity<PrivacySettingPresenter, ActivityPrivacySettingBinding>(ActivityPrivacySettingBinding::inflate), PrivacySettingContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }

    private var userPrivacy: UserPrivacy? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts once super.onCreate has returned. Until getPrivacySuccess delivers a
        // result, userPrivacy stays null and both clicks below do nothing.
        presenter.getPrivacy()
    }

    override fun initView() {
        initTitle("隐私设置")
        binding.tvAttention.clickWithTrigger {
            userPrivacy?.let {
                // The status sent is the opposite of the current one, so isAttention 1 sends 0 and
                // anything else sends 1. The model is left untouched here.
                presenter.savePrivacy(1, if(it.isAttention == 1) 0 else 1)
            }
        }

        binding.tvFans.clickWithTrigger {
            userPrivacy?.let {
                // The fans flag uses type 2 and is flipped the same way.
                presenter.savePrivacy(2, if(it.isFans == 1) 0 else 1)
            }
        }
    }

    override fun getPrivacySuccess(userPrivacy: UserPrivacy?) {
        // A null result is stored as well, which turns both clicks back into no-ops and leaves the
        // icons as they were drawn before.
        this.userPrivacy = userPrivacy
        userPrivacy?.let {
            setPrivacyStatus(binding.tvAttention, it.isAttention)
            setPrivacyStatus(binding.tvFans, it.isFans)
        }
    }

    override fun savePrivacySuccess(type: Int, status: Int) {
        userPrivacy?.let {
            // Any type other than 1 updates the fans flag, so this relies on only 1 and 2 being
            // sent.
            if(type == 1) {
                it.isAttention = status
                setPrivacyStatus(binding.tvAttention, it.isAttention)
            }else {
                it.isFans = status
                setPrivacyStatus(binding.tvFans, it.isFans)
            }
        }
    }

    /**
     * Draws the switch as the label's right-hand compound drawable: status 1 shows the on icon and
     * any other value shows the off icon.
     */
    private fun setPrivacyStatus(textView: TextView, status: Int) {
        if(status == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_switch_on, 0)
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_switch_off, 0)
        }
    }


    override fun initPresenter(): PrivacySettingPresenter {
        return PrivacySettingPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

}
