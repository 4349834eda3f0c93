/*
 * Hosts the main tab bar. Each tab's fragment lives in the fragment manager under the tag "tab"
 * plus its index, and switching tabs hides the other fragments rather than replacing them, so each
 * page keeps its state. The shown index is saved with the instance state and wins over the "index"
 * extra on recreation. MainPresenter makes the server calls and answers through the
 * MainContract.View methods here: update info leads to a download dialog, and a saved chapter goes
 * through getVideoMessage, the ChapterHintWindow and getCourseVideo before CoursePlayActivity
 * opens. An RxBus String subscription, dropped in onDestroy, starts the chapter lookup.
 */
package com.zenroza.zenroza

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.bean.course.ChapterData
import com.zenroza.zenroza.bean.course.CourseVideo
import com.zenroza.zenroza.bean.download.UpdateInfoBean
import com.zenroza.zenroza.constants.Constants
import com.zenroza.zenroza.contract.main.MainContract
import com.zenroza.zenroza.data.MMKVManager
import com.zenroza.zenroza.databinding.ActivityMainBinding
import com.zenroza.zenroza.dialog.main.ChapterHintWindow
import com.zenroza.zenroza.ext.appVersionName
import com.zenroza.zenroza.presenter.main.MainPresenter
import com.zenroza.zenroza.view.course.activity.CoursePlayActivity
import com.zenroza.zenroza.view.home.HomeFragment
import com.zenroza.zenroza.view.mine.fragment.MineFragment
import com.zenroza.zenroza.view.mine.fragment.StudyFragment
import com.zenroza.zenroza.view.square.SquareFragment
import com.zenroza.zenroza.view.test.fragment.TestFragment
import com.zenroza.zenroza.widget.BaseDialog

/**
 * 主页：首页 / 学习 / 刷题 / 广场 / 我的. Extras: "index" picks the tab (0 first), also on
 * onNewIntent; "login_success" / "bindPhoneSuccess" report the push id again for the user now
 * logged in. At start it checks for an update and reports the push id; once that is reported
 * ("NOTIFY_WINDOW") it offers to continue the last watched chapter.
 */
class MainActivity : BasicsMVPActivity<MainPresenter, ActivityMainBinding>(ActivityMainBinding::inflate),
    MainContract.View {

    companion object {
        /** Set by MainPresenter once the push registration id was reported. */
        @JvmField
        var isSetRegistrationId = false
    }

    /**
     * Position i in this list is the index used for the fragment tag "tab$i" and by newTab, so
     * reordering the list without changing newTab pairs a tab label with the wrong page.
     */
    private val tabs by lazy {
        listOf(binding.tvTabHome, binding.tvTabStudy, binding.tvTabTest, binding.tvTabSquare, binding.tvTabMine)
    }
    /**
     * Stays -1 until the first selectTab call.
     */
    private var current = -1

    override fun initView() {
        for (i in tabs.indices) {
            tabs[i].setOnClickListener { selectTab(i) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the app is rotated while on tab 3, the saved 3 wins over the intent's 0. The restored
        // fragments keep their tags, so selectTab shows them instead of adding duplicates.
        selectTab(savedInstanceState?.getInt("index") ?: intent.getIntExtra("index", 0))
        // The subscription is keyed by this activity so that onDestroy can remove it. Only a
        // String equal to Constants.HOME_VM acts; errors are ignored.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().doSubscribe(String::class.java, {
            if (it == Constants.HOME_VM) showLastChapter()
        }, {}))
        presenter.getAppMessages(appVersionName(this))
        readLoginExtras(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls read it and not the launch intent.
        setIntent(intent)
        // A login intent without "index" leaves the current tab as it is.
        if (intent.hasExtra("index")) selectTab(intent.getIntExtra("index", 0))
        readLoginExtras(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", current)
    }

    private fun readLoginExtras(intent: Intent) {
        val login = intent.getBooleanExtra("login_success", false) || intent.getBooleanExtra("bindPhoneSuccess", false)
        // For example, bindPhoneSuccess=false gives login false while the extra is present, so the
        // failure toast shows.
        if (!login && intent.hasExtra("bindPhoneSuccess")) showToast("绑定手机号失败")
        // On a plain start the report happens only if it has not been done yet in this run.
        reportPushId(login && UserManager.isLogin())
        // Removing the flags means a later read of this same Intent object does not report again
        // or repeat the toast.
        intent.removeExtra("login_success")
        intent.removeExtra("bindPhoneSuccess")
    }

    /**
     * Shows tab index (0-4, others mean 0), creating its page the first time.
     */
    fun selectTab(index: Int) {
        // An out-of-range index falls back to the first tab: 7 or -1 both give 0.
        val target = if (index in tabs.indices) index else 0
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (i in tabs.indices) {
            val fragment = manager.findFragmentByTag("tab$i")
            if (i == target) {
                // The page is added on its first visit and only shown on later visits.
                if (fragment == null) transaction.add(R.id.fl_container, newTab(i), "tab$i") else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
            tabs[i].setTextColor(ContextCompat.getColor(this, if (i == target) R.color.theme else R.color.color_999999))
        }
        // This commit does not throw if state was already saved, for example when onNewIntent
        // arrives late, but the change may then be lost on recreation.
        transaction.commitAllowingStateLoss()
        current = target
    }

    private fun newTab(index: Int): Fragment = when (index) {
        1 -> StudyFragment.newInstance(0)
        2 -> TestFragment.newInstance()
        3 -> SquareFragment.newInstance()
        4 -> MineFragment.newInstance()
        else -> HomeFragment.newInstance()
    }

    /**
     * Reports the push registration id once a run, or again when asked (a new login).
     */
    private fun reportPushId(again: Boolean) {
        if (isSetRegistrationId && !again) return
        val id = JPushInterface.getRegistrationID(this)
        // The push SDK can return an empty id before registration finishes. Nothing is stored
        // then, so a later call tries again.
        if (TextUtils.isEmpty(id)) return
        Constants.registrationId = id
        presenter.reportDeviceId(id)
    }

    /** The chapter last played (saved by CoursePlayActivity for bought courses), if any. */
    private fun showLastChapter() {
        // The empty default means no chapter has been saved, so no request is made.
        val chapterId = MMKVManager.getInstance(this).getString("chapterId", "")
        if (!chapterId.isNullOrEmpty()) presenter.getVideoMessage(chapterId)
    }

    override fun getAppMessagesSuccess(updateInfoBean: UpdateInfoBean) {
        // A dialog appears only for status 1 with a download url; any other reply is ignored.
        if (updateInfoBean.status != 1 || TextUtils.isEmpty(updateInfoBean.downloadUrl)) return
        AllenVersionChecker.getInstance()
            .downloadOnly(UIData.create().setDownloadUrl(updateInfoBean.downloadUrl))
            .setCustomVersionDialogListener { context, _ ->
                BaseDialog(context, R.style.BaseDialog, R.layout.download_dialog_layout).apply {
                    // For example, number 2.1 shows as "v2.1".
                    findViewById<TextView>(R.id.tv_version)?.text = "v${updateInfoBean.number}"
                    val message = findViewById<TextView>(R.id.tv_update_msg)
                    // The scrolling movement method lets a long update log scroll inside the
                    // TextView.
                    message?.movementMethod = ScrollingMovementMethod.getInstance()
                    message?.text = updateInfoBean.updateLog
                }
            }.executeMission(this)
    }

    override fun getVideoMessage(chapterData: ChapterData?) {
        // The reply can arrive after the activity has begun finishing, and a window shown then has
        // no live screen to attach to.
        if (chapterData == null || isFinishing) return
        ChapterHintWindow.Builder(this)
            .setView(binding.root)
            .setData(chapterData)
            .setOkListener { dialog, _ ->
                dialog.dismiss()
                // The reply arrives in getCourseVideoSuccess.
                presenter.getCourseVideo(chapterData.sectionId)
            }
            .build()
            .show()
    }

    override fun getCourseVideoSuccess(courseVideo: CourseVideo, courseId: Int) {
        val bundle = Bundle()
        bundle.putSerializable("courseVideo", courseVideo)
        // The course id goes in as text under the "chapterId" key.
        bundle.putString("chapterId", courseId.toString())
        App.launch(this, CoursePlayActivity::class.java, bundle)
    }

    override fun initPresenter(): MainPresenter = MainPresenter(this)

    override fun onDestroy() {
        // Unsubscribing first stops bus events from reaching this activity while it is being torn
        // down.
        RxBus.getInstance().unSubscribe(this)
        super.onDestroy()
    }
}
