/*
 * Shows the app's about page with the version name, links to the agreements, a contact page, a
 * filing website and an update check. onCreate asks the presenter for version info using the
 * current version name. getVersionInfoSuccess caches the reply in updateInfoBean and labels
 * tvVersionInfo. A click on tvVersionInfo reads that cache, so before the reply arrives the click
 * does nothing. The agreement links set agreeType first and then open AgreementActivity with it.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView

import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.gyf.immersionbar.ImmersionBar
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.download.UpdateInfoBean
import com.zenroza.zenroza.contract.mine.AboutUsContract
import com.zenroza.zenroza.databinding.ActivityAboutAppBinding
import com.zenroza.zenroza.enums.Agreement
import com.zenroza.zenroza.ext.appVersionName
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.mine.AboutUsPresenter
import com.zenroza.zenroza.view.common.WebViewActivity
import com.zenroza.zenroza.view.login.AgreementActivity
import com.zenroza.zenroza.widget.BaseDialog

import kotlin.jvm.JvmStatic

/**
 *  描述：  关于软件
 */
class AboutUsActivity :
    BasicsMVPActivity<AboutUsPresenter, ActivityAboutAppBinding>(ActivityAboutAppBinding::inflate),
    AboutUsContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    private var updateInfoBean: UpdateInfoBean? = null
    /**
     * Written by each agreement click just before seeAgreement reads it, and seeAgreement is its
     * only reader.
     */
    private var agreeType = "" //协议类型
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The version name sent here is the same one initView shows in tvVersion.
        presenter.getVersionInfo(appVersionName(this))
    }


    override fun initView() {
        // Dark status-bar icons on a white status bar, with the layout fitted to the system
        // windows.
        ImmersionBar.with(this, false)
            .navigationBarEnable(false)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        binding.tvVersion.text = "V${appVersionName(this)}"
        initTitle("关于我们")
        initListener()

    }

    override fun initPresenter(): AboutUsPresenter = AboutUsPresenter(this)


    fun initListener() {
        //隐私政策
        binding.tvPrivacyPolicy.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                agreeType = Agreement.PRIVACY_AGREEMENT.agreement
                seeAgreement()
            }
        })
        //用户协议
        binding.tvUserAgreement.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                agreeType = Agreement.USER_AGREEMENT.agreement
                seeAgreement()
            }
        })
        //联系我们
        binding.tvContactUs.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                // ContactUs is started by class alone, with no extras.
                startActivity(Intent(context, ContactUs::class.java))
            }
        })

        binding.tvBeian.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                WebViewActivity.start(context, "https://beian.miit.gov.cn/")
            }
        })

        //当前软件版本
        binding.tvVersionInfo.clickWithTrigger(clickAction = {
            updateInfoBean?.let {
                // Status 0 means up to date, while any other status with a non-empty downloadUrl
                // starts a download, and otherwise the click does nothing. For example, status 1
                // with an empty downloadUrl shows neither a toast nor a dialog.
                when {
                    it.status == 0 -> {
                        showToast("当前已是最新版本")
                    }
                    !TextUtils.isEmpty(it.downloadUrl) -> {
                        // The cached downloadUrl feeds the downloader directly, and the custom
                        // dialog shows the cached number prefixed with "v" above the scrollable
                        // update log.
                        AllenVersionChecker
                            .getInstance()
                            .downloadOnly(UIData.create().setDownloadUrl(it.downloadUrl!!))
                            .setCustomVersionDialogListener { context, versionBundle ->
                                BaseDialog(
                                    context,
                                    R.style.BaseDialog,
                                    R.layout.download_dialog_layout
                                ).run {
                                    findViewById<TextView>(R.id.tv_version)!!.text =
                                        "v${it.number}"
                                    val viewById =
                                        findViewById<TextView>(R.id.tv_update_msg)!!
                                    viewById.movementMethod = ScrollingMovementMethod.getInstance() //设置滚动
                                    viewById.text = it.updateLog
                                    // The run block returns the dialog itself, which the listener
                                    // hands back as the dialog to show.
                                    this
                                }
                            }.executeMission(context)
                    }
                }
            }

        })
    }

    override fun getVersionInfoSuccess(updateInfoBean: UpdateInfoBean) {
        this.updateInfoBean = updateInfoBean
        // Only status 1 shows the new-version label, and any other value shows the up-to-date
        // label.
        if (updateInfoBean.status == 1) {
            binding.tvVersionInfo.text = "检测到有新版本"
        } else {
            binding.tvVersionInfo.text = "已是最新版本"
        }
    }


    private fun seeAgreement() {
        AgreementActivity.start(context, agreeType)
    }


}
