/*
 * Drives the personal-center screen: it shows the user's name and avatar, a list of at most one
 * class, and menu entries that open other screens or ask for login first. MinePresenter is built
 * with this fragment as its view, and its results come back through the MineContract.View methods
 * below, which redraw the header, fill the list or open a player. onResume refreshes from the
 * presenter when logged in, or resets to the logged-out look. Renaming and avatar upload both end
 * in presenter.saveUserInfo, with an empty string for the field that is not being changed.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.aliyun.svideo.common.utils.ThreadUtils
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.ui.fragment.BasicsMVPFragment
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.study.LiveStudyTimeAdapter
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.bean.course.study.TodayClass
import com.zenroza.zenroza.contract.mine.MineContract
import com.zenroza.zenroza.databinding.FragmentMineBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.user.UserRenamePop
import com.zenroza.zenroza.presenter.mine.MinePresenter
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.LoginUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.utils.cos.CosUploadUtil
import com.zenroza.zenroza.view.collect.activity.CollectActivity
import com.zenroza.zenroza.view.course.activity.FakeLivePlayActivity
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity
import com.zenroza.zenroza.view.login.LoginActivity
import com.zenroza.zenroza.view.mine.activity.DocFileManageActivity
import com.zenroza.zenroza.view.mine.activity.FeedBackActivity
import com.zenroza.zenroza.view.mine.activity.HelpCenterActivity
import com.zenroza.zenroza.view.mine.activity.OrderActivity
import com.zenroza.zenroza.view.mine.activity.SettingActivity
import com.zenroza.zenroza.view.study.activity.SearchMyStudyActivity
import com.zenroza.zenroza.view.user.UserCenterActivity

import java.io.File

/**
 * 个人中心
 * */
class MineFragment : BasicsMVPFragment<MinePresenter, FragmentMineBinding>(FragmentMineBinding::inflate),
    MineContract.View {
    /**
     * Created once in init and reused for every rename. saveUserInfoSuccess dismisses it after a
     * save.
     */
    private var userRenamePop: UserRenamePop? = null
    /**
     * getMyCourseSuccess fills this with zero or one TodayClass. When it holds none, the empty
     * view set in init is shown.
     */
    private val adapter = LiveStudyTimeAdapter()
    companion object {
        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Passing this fragment gives the presenter its MineContract.View to call back into.
     */
    override fun initPresenter(): MinePresenter = MinePresenter(this)

    override fun init() {
        // A confirmed name is sent with an empty head image. saveUserInfoSuccess only applies
        // non-empty values, so the avatar on screen is left as it is.
        userRenamePop = UserRenamePop(context as Activity?).apply {
            setListener { name ->
                presenter.saveUserInfo(name, "")
            }
        }
        //最近上课，今日待上课
        adapter.setOnItemClickListener { adapter, view, position ->
            onToClass(adapter.data[position] as TodayClass)
        }

        //空布局
        val view1: View = LayoutInflater.from(context).inflate(R.layout.mine_course_empty_view, null)
        // Shown whenever the list is empty, which includes the logged-out state, where
        // getMyCourseSuccess(null) clears the list.
        adapter.setEmptyView(view1)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter

        // Draws cached user data straight away, so the header is not blank while onResume's
        // network refresh is still running.
        val userInfo = UserManager.getUserInfo()
        userInfo?.let {
            binding.tvMineName.text = it.userName
            GlideUtils.loadUserAvatar(context, it.headImg, binding.ivAvatar)
        }

        binding.tvMineName.clickWithTrigger {
            if (!UserManager.isLogin()) LoginActivity.start(context)
        }
        binding.tvUserSetting.clickWithTrigger {
            SettingActivity.start(context)
        }
        binding.tvHelpCenter.clickWithTrigger {
            App.launch(context, HelpCenterActivity::class.java)
        }
        binding.tvFeedBack.clickWithTrigger {
            // The same pattern is used for each menu entry: open the target screen if logged in,
            // otherwise send the user to login through showLoginDialog.
            if (UserManager.isLogin()) {
                startActivity(Intent(context, FeedBackActivity::class.java))
            } else {
                showLoginDialog()
            }
        }
        binding.tvMyOrder.clickWithTrigger {
            if (UserManager.isLogin()) {
                startActivity(Intent(context, OrderActivity::class.java))
            } else {
                showLoginDialog()
            }
        }
        binding.tvAllCourse.clickWithTrigger {
            if (UserManager.isLogin()) {
                SearchMyStudyActivity.start(context)
            } else {
                showLoginDialog()
            }
        }
        binding.tvCollectCourse.clickWithTrigger {
            if (UserManager.isLogin()) {
                startActivity(Intent(context, CollectActivity::class.java))
            } else {
                showLoginDialog()
            }
        }
        binding.tvFileDownload.clickWithTrigger {
            if (UserManager.isLogin()) {
                DocFileManageActivity.start(context)
            } else {
                showLoginDialog()
            }
        }
        // When logged in, tapping the name opens the rename popup, pre-filled with the cached name
        // or "" if none is cached. When logged out, it launches LoginActivity.
        binding.tvMineName.clickWithTrigger {
            //设置个人昵称
            if (UserManager.isLogin()) {
                val userInfo1 = UserManager.getUserInfo()
                userRenamePop?.setUsername(userInfo1?.userName ?: "")
                userRenamePop?.showAtCenter()
            } else {
                App.launch(context, LoginActivity::class.java)
            }
        }
        // The avatar flow runs in this order: pick one photo, turn it into a File, upload it, then
        // save the returned URL as the head image.
        binding.ivAvatar.clickWithTrigger {
            if (!UserManager.isLogin()) {
                LoginUtils.goToLogin(context, binding.root)
            } else {
                //打开相册选取图片
                PictureSelectUtil.selectPhoto(context, arrayListOf<LocalMedia>(), 1,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // A max count of 1 was passed to selectPhoto, so only the first result
                            // is used. A null or empty result does nothing.
                            if (result != null && result.size > 0) {
                                val localMedia = result[0]
                                val file = ImageToFileUtils.toFile(localMedia)
                                // The wait dialog stays up for the whole upload and is dismissed
                                // in the failure or success callback.
                                WaitDialog.show(context, "图片上传中...")
                                CosUploadUtil.uploadImages(listOf(file), object : CosUploadUtil.OnUploadImagesListener {
                                    override fun onUploadFail(
                                        image: File,
                                        message: String?) {
                                        // Upload callbacks may arrive off the main thread, so
                                        // dismissing the dialog and showing the toast are posted
                                        // to the UI thread.
                                        ThreadUtils.runOnUiThread {
                                            WaitDialog.dismiss()
                                            showToast("图片上传失败")
                                        }
                                    }

                                    override fun onAllUploadSuccess(paths: List<String>?) {
                                        if (paths != null && paths.size > 0) {
                                            // Only one file was uploaded, so the first path is the
                                            // new avatar URL. It is saved with an empty name, so
                                            // the name is left unchanged.
                                            val headImg = paths[0]
                                            context.runOnUiThread {
                                                WaitDialog.dismiss()
                                                presenter.saveUserInfo("", headImg)
                                            }
                                        }
                                    }
                                })
                            }
                        }

                        // Cancelling the picker leaves everything as it was.
                        override fun onCancel() {

                        }
                    })
            }
        }
        //点击个人信息
        binding.ivUserCenter.clickWithTrigger {
            if (UserManager.isLogin()) {
                // Opens the user center for the logged-in user's own id.
                UserCenterActivity.start(context, UserManager.getUserId())
            } else {
                showLoginDialog()
            }
        }
    }

    /**
     * Hands off to LoginUtils.goToLogin with the root view. This is the same call the avatar tap
     * uses when logged out.
     */
    private fun showLoginDialog() {
        LoginUtils.goToLogin(context, binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a login, logout or edit made in another screen shows up when
        // the user comes back. When logged out, both views are cleared by passing null.
        if (UserManager.isLogin()) {
            presenter.getMyInfo()
        } else {
            getUserInfoBeanSuccess(null)
            getMyCourseSuccess(null)
        }
    }

    /**
     * A null bean means "logged out": it shows the login/register prompt and the default avatar.
     */
    override fun getUserInfoBeanSuccess(userInfoBean: UserInfoBean?) {
        if (userInfoBean == null) {
            binding.tvMineName.text = "登录/注册"
            binding.ivAvatar.setImageResource(R.mipmap.icon_mine_default)
        } else {
            // Stores the fresh head image in UserManager, so the cached copy read in init matches
            // the server.
            UserManager.setHeadImage(userInfoBean.headImg)
            binding.tvMineName.text = userInfoBean.userName
            GlideUtils.loadUserAvatar(context, userInfoBean.headImg, binding.ivAvatar)
        }
    }

    override fun getMyCourseSuccess(todayClass: TodayClass?) {
        // Wraps the optional single class in a list. A null argument gives an empty list, so the
        // empty view appears.
        val list = ArrayList<TodayClass>()
        todayClass?.let {
            list.add(it)
        }
        adapter.setList(list)
    }

    override fun saveUserInfoSuccess(username: String, headImg: String) {
        // An empty argument means that field was not changed. For example, an avatar upload calls
        // saveUserInfo("", url), which updates only the image here.
        if (username.isNotEmpty()) {
            UserManager.setUsername(username)
            binding.tvMineName.text = username
        }
        if (headImg.isNotEmpty()) {
            UserManager.setHeadImage(headImg)
            GlideUtils.loadUserAvatar(context, headImg, binding.ivAvatar)
        }
        // Dismissed on every save, including avatar saves when the popup is not showing.
        userRenamePop?.dismiss()
    }

    /**
     * type 1 opens FakeLiveRecordActivity and type 2 opens RecordPlayActivity. Both get the
     * section id under "id" and the record under "recordInfo". Any other type opens nothing.
     */
    override fun getRecordInfoSuccess(sectionId: Int, recordInfo: RecordInfo) {
        if (recordInfo.type == 1) {
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, FakeLiveRecordActivity::class.java, bundle)
        } else if (recordInfo.type == 2) {
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, RecordPlayActivity::class.java, bundle)
        }
    }

    /**
     *  0：直播未开始  1：直播已结束  2：直播进行中
     * */
    private fun onToClass(todayClass: TodayClass) {
        // status 0 only shows a toast. status 1 checks whether replay is allowed and its viewing
        // window. status 2 opens fake lives only. Any other status does nothing.
        if (todayClass.status == 0) { //未开始
            showToast("直播未开始")
        } else if (todayClass.status == 1) { //已结束
            if (todayClass.isPlayBack == 1) { //该直播需要回放
                // Current time in whole seconds, compared directly with viewStartTime and
                // viewEndTime, so those must be in seconds too.
                val time = System.currentTimeMillis() / 1000
                // A bound of 0 counts as absent, and the window is inclusive at both ends.
                // Example: start=1000, end=2000. At time 1500 the replay opens. At 2500 it shows
                // "回放已结束". At 500 it shows "回放未开始".
                if (todayClass.viewStartTime != 0L && todayClass.viewEndTime != 0L) { // 当两个都存在
                    if (time <= todayClass.viewEndTime && time >= todayClass.viewStartTime) { //在观看时间段内点击可以进入回放
                        // A real recording needs isVideoStatus non-zero before it can play. A
                        // fake-live recording skips that check. Either way, getRecordInfo leads on
                        // to getRecordInfoSuccess, which picks the player.
                        if (todayClass.isFake == 0) {  //真实录播
                            if (todayClass.isVideoStatus == 0) {
                                showToast("回放未生成")
                            } else {
                                presenter.getRecordInfo(todayClass.id)
                            }
                        } else {  //假直播录播
                            presenter.getRecordInfo(todayClass.id)
                        }
                    } else { //在观看时间段外点击显示提示
                        if (time > todayClass.viewEndTime) {
                            showToast("回放已结束")
                        } else if (time < todayClass.viewStartTime) {
                            showToast("回放未开始")
                        }
                    }
                } else if (todayClass.viewStartTime != 0L) { //如果只存在viewStartTime
                    if (time >= todayClass.viewStartTime) { //点击和开始时间进行比较
                        if (todayClass.isFake == 0) {  //真实录播
                            if (todayClass.isVideoStatus == 0) {
                                showToast("回放未生成")
                            } else {
                                presenter.getRecordInfo(todayClass.id)
                            }
                        } else {  //假直播录播
                            presenter.getRecordInfo(todayClass.id)
                        }
                    } else {
                        showToast("回放未开始")
                    }
                } else if (todayClass.viewEndTime != 0L) { //存在viewEndTime
                    if (time <= todayClass.viewEndTime) { //点击和结束时间进行比较
                        if (todayClass.isFake == 0) {  //真实录播
                            if (todayClass.isVideoStatus == 0) {
                                showToast("回放未生成")
                            } else {
                                presenter.getRecordInfo(todayClass.id)
                            }
                        } else {  //假直播录播
                            presenter.getRecordInfo(todayClass.id)
                        }
                    } else {
                        showToast("回放已结束")
                    }
                } else {
                    // Neither bound is set, so there is no time limit and only the recording check
                    // applies.
                    if (todayClass.isFake == 0) {  //真实录播
                        if (todayClass.isVideoStatus == 0) {
                            showToast("回放未生成")
                        } else {
                            presenter.getRecordInfo(todayClass.id)
                        }
                    } else {  //假直播录播
                        presenter.getRecordInfo(todayClass.id)
                    }
                }
            } else {
                showToast("直播已结束")
            }
        } else if (todayClass.status == 2) { //进行中
            // During a live session, only a fake live (isFake == 1) opens a player, getting the
            // class id under "id". A real live only shows a toast.
            if (todayClass.isFake == 1) {
                val params = Bundle()
                params.putInt("id", todayClass.id)
                App.launch(context, FakeLivePlayActivity::class.java, params)
            } else {
                showToast("直播课观看暂未开放~")
            }
        }
    }
}
