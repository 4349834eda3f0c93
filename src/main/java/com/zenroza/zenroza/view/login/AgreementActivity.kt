/*
 * Displays one agreement text chosen by the agreeType extra. The companion's start puts the type
 * into the intent, and onCreate maps it to a title. onCreate then asks the presenter for content
 * by that title, and getSystemInfoSuccess renders the returned HTML in tvAgreeContent. The loading
 * layout returned by getMultiplesStatusView is the status view bound for the base class.
 */
package com.zenroza.zenroza.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.contract.mine.UserAgreeContract
import com.zenroza.zenroza.databinding.ActivityUserAgreeBinding
import com.zenroza.zenroza.enums.Agreement
import com.zenroza.zenroza.presenter.mine.UserAgreePresenter
import com.zenroza.zenroza.utils.HtmlCompat

import ezy.ui.layout.LoadingLayout

/**
 * @desc 用户协议和 隐私政策
 */

class AgreementActivity :
    StatusActivity<UserAgreePresenter, ActivityUserAgreeBinding>(ActivityUserAgreeBinding::inflate),
    UserAgreeContract.View {

    /**
     * Stays null unless agreeType matches one of the four Agreement values, in which case it is
     * both the header text and the key sent to the presenter.
     */
    private var title: String? = null

    companion object {
        fun start(context: Context, agreeType: String?) {
            context.startActivity(
                Intent(
                    context,
                    AgreementActivity::class.java
                ).putExtra("agreeType", agreeType)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras at all, no title is set and no content is requested.
        intent.extras?.let {
            when {
                Agreement.USER_AGREEMENT.agreement == it.getString("agreeType") -> {
                    title = "用户协议"
                    initTitle("用户协议")
                }
                Agreement.PRIVACY_AGREEMENT.agreement == it.getString("agreeType") -> {
                    title = "隐私政策"
                    initTitle("隐私政策")
                }
                Agreement.COURSE_ISSUE.agreement == it.getString("agreeType") -> {
                    title = "课程发布者协议"
                    initTitle("课程发布者协议")
                }
                Agreement.DOCS_ISSUE.agreement == it.getString("agreeType") -> {
                    title = "资料发布者协议"
                    initTitle("资料发布者协议")
                }
            }
            // Runs for every extras bundle, so an unmatched or absent agreeType sends a null
            // title.
            presenter.getSystemInfo(title)
        }
    }

    override fun initView() {}

    override fun getSystemInfoSuccess(content: String) {
        binding.tvAgreeContent.text = HtmlCompat.fromHtml(content)
    }

    /**
     * 状态页面绑定
     */
    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }


    override fun initPresenter(): UserAgreePresenter {
        return UserAgreePresenter(context)
    }
}
