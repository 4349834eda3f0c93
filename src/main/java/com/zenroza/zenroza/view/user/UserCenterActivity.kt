/*
 * Shows a user's profile page: it reads the user id from the launching intent, asks the presenter
 * for the profile and fills the header, toolbar and follow controls when the presenter calls back.
 * The stored UserCenterInfo is the shared state. Follow clicks, relation-list clicks and the
 * follower counts all read it, and nothing follow-related happens until the first successful load
 * sets it. Collapsing the app bar fades in a white toolbar and swaps the icon colors. Pulling the
 * refresh header stretches the background and reloads both the profile and the visible tab.
 */
package com.zenroza.zenroza.view.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.StatusBarUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.user.UserCenterInfo
import com.zenroza.zenroza.contract.user.UserCenterContract
import com.zenroza.zenroza.databinding.ActivityUserCenterBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.user.UserCenterPresenter
import com.zenroza.zenroza.utils.GlideUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.min

/**
 * 个人中心页面
 */
class UserCenterActivity : BasicsMVPActivity<UserCenterPresenter, ActivityUserCenterBinding>(ActivityUserCenterBinding::inflate), UserCenterContract.View, AppBarLayout.OnOffsetChangedListener,
    OnRefreshListener {
    /**
     * 0 means no user: initView closes the page in that case and onCreate skips the request.
     */
    private var userId: Int = 0
    /**
     * Null until getUserCenterSuccess stores a result, so follow and relation-list clicks do
     * nothing before then; onFollowSuccess edits it in place so counts change without reloading.
     */
    private var userCenterInfo: UserCenterInfo? = null
    /**
     * Tab titles; its size is also the page count the adapter reports, so it must be filled before
     * the adapter is set in initTabs.
     */
    private val tabs = mutableListOf<String>()
    override fun initView() {
        userId = intent.getIntExtra("userId", 0)
        // A missing extra defaults to 0, so the page closes before any view is wired.
        if (userId == 0) {
            finish()
            return
        }

        StatusBarUtils.setPaddingSmart(context,binding.toolbar)
        StatusBarUtils.setPaddingSmart(context,binding.userCenterTitleBar.toolbar1)

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                // Stretches the background with the pull distance: an offset of 217 gives scaleY
                // 2, and an offset of 0 leaves it at 1.
                binding.ivBgImage.scaleY = 1 + offset / 217f
                // Fades the top toolbar as the header is pulled: percent 0.4 gives alpha 0.6, and
                // any percent of 1 or more gives 0.
                binding.userCenterTitleBar.toolbar1.alpha = (1 - min(percent.toDouble(), 1.0)).toFloat()
            }
        })
        binding.appbar.addOnOffsetChangedListener(this)
        initStatus()
        initTabs()
        binding.userCenterTitle.llUserFollow.clickWithTrigger {
            // On one's own page the list always opens; for another user it opens only when the
            // loaded isFans is not 0, and nothing happens before the profile has loaded.
            if (UserManager.getUserId() == userId) {
                // 自己
                UserRelationListActivity.start(context,userId, 1)
            } else {
                // 查看别人
                userCenterInfo?.let {
                    if (it.isFans == 0) {
                        showToast("由于该用户隐私设置，您无法查看该用户的关注列表")
                    } else {
                        UserRelationListActivity.start(context,userId, 1)
                    }
                }
            }
        }

        // Same rule as the follow count above, with list type 2.
        binding.userCenterTitle.llUserFans.clickWithTrigger {
            if (UserManager.getUserId() == userId) {
                // 自己
                UserRelationListActivity.start(context,userId, 2)
            } else {
                // 查看别人
                userCenterInfo?.let {
                    if (it.isFans == 0) {
                        showToast("由于该用户隐私设置，您无法查看该用户的粉丝列表")
                    } else {
                        UserRelationListActivity.start(context,userId, 2)
                    }
                }
            }
        }

        binding.userCenterTitleBar.ivBack.clickWithTrigger {
            finish()
        }

        binding.userCenterTitleBar.ivSearch.clickWithTrigger {
            // Passes the index of the page currently shown along with the user id.
            DynamicSearchActivity.start(context,userId, binding.viewpager2.currentItem)
        }

        binding.userCenterTitleBar.tvFollow.clickWithTrigger {
            onFollowClick()
        }

        // 关注按钮
        binding.userCenterTitle.rtvFollow.clickWithTrigger {
            onFollowClick()
        }
    }

    private fun onFollowClick() {
        userCenterInfo?.let {
            // Status 0 sends type 1 and any other status sends type 2; onFollowSuccess treats type
            // 1 as followed and any other type as unfollowed.
            if(it.attentionStatus == 0) {
                presenter.follow(userId,1)
            }else{
                presenter.follow(userId,2)
            }
        }
    }

    private fun initStatus() {
        // The follow buttons are hidden on one's own page, so onFollowClick is reached only from
        // another user's page.
        if(userId == UserManager.getUserId()) {
            binding.userCenterTitle.rtvFollow.visibility = View.GONE
            binding.userCenterTitleBar.tvFollow.visibility = View.GONE
        }else{
            binding.userCenterTitle.rtvFollow.visibility = View.VISIBLE
            binding.userCenterTitleBar.tvFollow.visibility = View.VISIBLE
        }
    }

    private fun initTabs() {
        if(userId == UserManager.getUserId()) {
            // One's own page gets three tabs, which createFragment maps to types 1 to 3; other
            // users get only the first.
            tabs.addAll(listOf("动态","点赞","收藏"))
            binding.tabLayout.tabMode = TabLayout.MODE_AUTO
        } else {
            tabs.add("动态")
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }

        for (title in tabs) {
            val tab = binding.tabLayout.newTab().setText(title)
            binding.tabLayout.addTab(tab)
        }
        // Once the mediator attaches, it rebuilds the tabs from the adapter, taking each title
        // from tabs by position.
        binding.viewpager2.adapter = ViewPagerAdapter(this)
        //TabLayout+ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewpager2) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // userId is still 0 here if initView has not set it or has closed the page, so no request
        // is sent.
        if (userId == 0) return
        presenter.getUserCenter(userId)
    }

    override fun initPresenter(): UserCenterPresenter {
        return UserCenterPresenter(context)
    }

    override fun getUserCenterSuccess(userCenterInfo: UserCenterInfo?) {
        // A null result closes the page, so a failed pull-to-refresh also ends the activity
        // instead of only stopping the spinner.
        if(userCenterInfo == null) {
            showToast("获取用户信息失败")
            finish()
            return
        }

        binding.refreshLayout.finishRefresh()
        // Must be stored before setFollowStatus, which reads the field rather than the parameter.
        this.userCenterInfo = userCenterInfo

        setFollowStatus()

        binding.userCenterTitle.tvUserName.text = userCenterInfo.username
        binding.userCenterTitle.tvIp.text = "IP:${userCenterInfo.ip}"

        GlideUtils.loadImage(context,userCenterInfo.headImg,binding.userCenterTitle.ivUserAvatar)
        GlideUtils.loadImage(context,userCenterInfo.headImg,binding.userCenterTitleBar.ivToolbarUserImg)

        binding.userCenterTitleBar.toolbarUserName.text = userCenterInfo.username
    }

    override fun onFollowSuccess(type: Int) {
        userCenterInfo?.let {
            // Type 1 means followed: status 1 and one more fan; any other type sets status 0 and
            // removes one fan.
            if(type == 1) {
                // 关注
                it.attentionStatus = 1
                it.fansNum += 1
            }else{
                // 取消关注
                it.attentionStatus = 0
                it.fansNum -= 1
            }

            setFollowStatus()
        }
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 when fully expanded down to minus this range when collapsed.
        val appbarHeight = appBarLayout!!.totalScrollRange
        binding.flImage.translationY = verticalOffset.toFloat()

        // Icons switch to dark versions once the bar has scrolled more than 10 pixels, as the
        // toolbar background starts to turn white.
        if (verticalOffset < -10) {
            binding.userCenterTitleBar.ivBack.setImageResource(R.mipmap.app_ic_back_black)
            binding.userCenterTitleBar.ivSearch.setImageResource(R.mipmap.ic_search_black)
        } else {
            binding.userCenterTitleBar.ivBack.setImageResource(R.mipmap.ic_back_white)
            binding.userCenterTitleBar.ivSearch.setImageResource(R.mipmap.ic_search_white)
        }
        // Maps the offset to an alpha from 0 to 255: with a range of 500 and an offset of -250,
        // alpha is -127.5 and color becomes 127, a half-opaque white toolbar.
        val alpha = (255f / appbarHeight * verticalOffset)
        val color = abs(alpha.toDouble()).toInt()
        binding.userCenterTitleBar.toolbar1.setBackgroundColor(Color.argb(color, 255, 255, 255))
        binding.userCenterTitleBar.toolbar1.setBackgroundColor(Color.argb(color, 255, 255, 255))
        binding.userCenterTitleBar.toolbarUserName.setTextColor(Color.argb(color, 0x33, 0x33, 0x33))
        // The follow button and avatar use the same ratio on a 0 to 1 scale, so the same offset of
        // -250 in a range of 500 gives 0.5.
        binding.userCenterTitleBar.tvFollow.alpha = abs((1f / appbarHeight * verticalOffset).toDouble()).toFloat()
        binding.userCenterTitleBar.ivToolbarUserImg.alpha = abs(1f / appbarHeight * verticalOffset)
    }

    private class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Holds the activity weakly, so once it is gone the pager reports no pages and creates
         * only a placeholder fragment.
         */
        private val ref = WeakReference<FragmentActivity>(activity)
        override fun getItemCount(): Int {
            return if(ref.get() is UserCenterActivity) {
                (ref.get() as UserCenterActivity).tabs.size
            } else {
                0
            }
        }

        override fun createFragment(position: Int): Fragment {
            return if(ref.get() is UserCenterActivity) {
                val activity = ref.get() as UserCenterActivity
                // Positions 0, 1 and 2 map to types 1, 2 and 3 for this user; any other position
                // gets user 0 and type 0.
                if(position == 0) {
                    return DynamicFragment.newInstance(activity.userId,1)
                }else if(position == 1) {
                    return DynamicFragment.newInstance(activity.userId,2)
                }else if(position == 2) {
                    return DynamicFragment.newInstance(activity.userId,3)
                }
                return DynamicFragment.newInstance(0,0)
            } else {
                DynamicFragment.newInstance(0,0)
            }
        }
    }

    // 获取当前页面
    private fun getCurrentFragment(): Fragment? {
        return if(binding.viewpager2.adapter != null) {
            // FragmentStateAdapter tags its fragments as f plus the item id, and the default item
            // id is the position, so this finds the fragment of the selected tab.
            supportFragmentManager.findFragmentByTag("f"+binding.viewpager2.adapter!!.getItemId(binding.tabLayout.selectedTabPosition))
        } else {
            null
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the header and the visible tab together; the spinner stops in
        // getUserCenterSuccess.
        presenter.getUserCenter(userId)
        val currentFragment = getCurrentFragment()
        if(currentFragment is DynamicFragment) {
            currentFragment.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, with navigation-bar handling off and no
        // system-window fitting.
        ImmersionBar.with(this).navigationBarEnable(false).fitsSystemWindows(false).init()
    }

    /**
     * 设置关注状态
     */
    private fun setFollowStatus() {
        userCenterInfo?.let {
            // Not following gives an orange button with white text and a selected toolbar button;
            // following gives a light gray button with dark text.
            if(it.attentionStatus == 0) {
                binding.userCenterTitle.rtvFollow.text = "关注"
                binding.userCenterTitleBar.tvFollow.text = "关注"
                binding.userCenterTitleBar.tvFollow.isSelected = true

                val helper = binding.userCenterTitle.rtvFollow.helper
                helper.backgroundColorNormal = ContextCompat.getColor(context,R.color.color_ff5916)
                helper.textColorNormal = ContextCompat.getColor(context,R.color.white)

            }else{
                binding.userCenterTitle.rtvFollow.text = "已关注"
                binding.userCenterTitleBar.tvFollow.text = "已关注"
                binding.userCenterTitleBar.tvFollow.isSelected = false

                val helper = binding.userCenterTitle.rtvFollow.helper
                helper.backgroundColorNormal = ContextCompat.getColor(context,R.color.color_f6f7f9)
                helper.textColorNormal = ContextCompat.getColor(context,R.color.color_333333)
            }

            // Counts are rewritten from the stored info on each call, which is how onFollowSuccess
            // shows the changed fan count.
            binding.userCenterTitle.tvUserFollow.text = it.attentionNum.toString()
            binding.userCenterTitle.tvUserFans.text = it.fansNum.toString()
        }
    }

    override fun onDestroy() {
        // Drops the header listener, whose callback touches binding views, before the base class
        // tears the activity down.
        binding.refreshLayout.setOnMultiListener(null)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Int) {
            val intent = Intent(context, UserCenterActivity::class.java)
            // initView reads this extra back and closes the page if it is 0.
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

    }
}
