/*
 * Shows the account-cancellation notice, loaded as HTML from the presenter when the screen is
 * created, and blocks moving on until the user ticks the agreement box. The agree flag is toggled
 * by the box icon and checked by the next button, which then launches the confirmation screen. The
 * cancel button just closes this screen.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.mine.SystemInfoBean
import com.zenroza.zenroza.contract.mine.UnregisterInfoContract
import com.zenroza.zenroza.databinding.ActivityUnregisterInfoBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.mine.UnregisterInfoPresenter
import com.zenroza.zenroza.utils.HtmlCompat
import com.zenroza.zenroza.utils.SpanUtils
import ezy.ui.layout.LoadingLayout

class UnregisterInfoActivity : StatusActivity<UnregisterInfoPresenter, ActivityUnregisterInfoBinding>(ActivityUnregisterInfoBinding::inflate),
    UnregisterInfoContract.View {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UnregisterInfoActivity::class.java))
        }
    }

    /**
     * Starts false and changes only when the box is tapped. setAgree is not called until then, so
     * the first icon comes from the layout.
     */
    private var agree = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getInfo()
    }

    override fun initView() {
        initTitle("注销须知")
        // Builds the prompt text with the bracketed notice title colored blue; the empty argument
        // adds no trailing text.
        val string = SpanUtils.genSpanString("请先阅读并同意", "《注销须知》", "", "#2B98FA")

        binding.tvAgree.text = string

        binding.ivAgree.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                agree = !agree
                setAgree()
            }
        })

        // Lets the notice TextView scroll its own content, which long HTML would otherwise cut
        // off.
        binding.tvInfo.movementMethod = ScrollingMovementMethod.getInstance()

        binding.tvNext.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                // Without agreement the user gets a toast and stays on this screen; nothing is
                // launched.
                if (!agree) {
                    showToast("请先阅读并同意《注销须知》")
                    return
                }

                App.launch(context, UnregisterSureActivity::class.java)
            }
        })

        binding.tvCancel.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                finish()
            }
        })
    }

    private fun setAgree() {
        if(agree) {
            binding.ivAgree.setImageResource(R.mipmap.icon_course_study_checked)
        } else {
            binding.ivAgree.setImageResource(R.mipmap.icon_course_study_unchecked)
        }
    }

    override fun initPresenter(): UnregisterInfoPresenter {
        return UnregisterInfoPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    /**
     * The content may be absent, since info is nullable and is read with a safe call before it is
     * converted from HTML and shown in the scrollable text view.
     */
    override fun getInfoSuccess(info: SystemInfoBean?) {
        val html = HtmlCompat.fromHtml(info?.content)
        binding.tvInfo.text = html
    }
}
