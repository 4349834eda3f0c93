/*
 * Builds the home screen: toolbar actions, a banner, and a ViewPager2 of course lists with one tab
 * per category. HomeFragmentPresenter.getHomeData fills the banner and categories and reports
 * success or error to the loading layout, and getUnreadMsg updates the unread badge. cateList
 * backs both the pager adapter and the tab titles, so getCourseCateSuccess refills it before
 * telling the adapter to refresh. RxBus login and logout events refresh the unread count and are
 * unsubscribed when the view is destroyed.
 */
package com.zenroza.zenroza.view.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.fragment.BasicsMVPFragment
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.BannerAdapter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.home.BannerDataBean
import com.zenroza.zenroza.bean.rx.RxLoginSuccess
import com.zenroza.zenroza.bean.rx.RxLogout
import com.zenroza.zenroza.contract.home.HomeFragmentContract
import com.zenroza.zenroza.databinding.FragmentHomeBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.home.HomeFragmentPresenter
import com.zenroza.zenroza.utils.LoginUtils
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.mine.activity.MessageActivity
import com.zenroza.zenroza.view.scan.ScanActivity
import com.zenroza.zenroza.view.search.activity.SearchActivity

/**
 * 首页：搜索、扫一扫、消息，轮播图，分类课程列表（第一页为全部课程）
 */
class HomeFragment : BasicsMVPFragment<HomeFragmentPresenter, FragmentHomeBinding>(FragmentHomeBinding::inflate),
    HomeFragmentContract.View {
    /**
     * Position 0 is the all-courses entry with id 0, followed by the server's categories; the ids
     * also serve as pager item ids.
     */
    val cateList: MutableList<AllCourseCate> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()
    }

    override fun init() {
        binding.toolbar.llSearch.clickWithTrigger {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        binding.toolbar.ivScan.clickWithTrigger {
            startActivity(Intent(context, ScanActivity::class.java))
        }
        binding.toolbar.rlMsg.clickWithTrigger {
            // Messages need a login; otherwise the tapped view is passed to LoginUtils.goToLogin.
            if (UserManager.isLogin()) {
                startActivity(Intent(context, MessageActivity::class.java))
            } else {
                LoginUtils.goToLogin(context, it)
            }
        }
        binding.header.banner.loadImage(BannerAdapter(requireContext()))
        binding.header.banner.setOnItemClickListener { _, model, _, _ ->
            val banner = model as BannerDataBean
            // Every banner tap is counted, but only a banner with a positive courseId opens a
            // course.
            presenter.addHits(banner.id)
            if (banner.courseId > 0) {
                CourseDetailActivity.start(context, banner.courseId, 0)
            }
        }
        // Scrollable tabs, since the number of categories comes from the server.
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.viewPager.adapter = ViewPagerAdapter(this)
        // The mediator reads titles from cateList each time it rebuilds tabs, including after the
        // adapter reports a change.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = cateList[position].name
        }.attach()
        binding.loadingLayout.setRetryListener {
            binding.loadingLayout.showLoading()
            presenter.getHomeData()
        }

        val loginDisposable = RxBus.getInstance().doSubscribe(RxLoginSuccess::class.java, { presenter.getUnreadMsg() }, {})
        val logoutDisposable = RxBus.getInstance().doSubscribe(RxLogout::class.java, { presenter.getUnreadMsg() }, {})
        // Both subscriptions are registered under this fragment so the single unSubscribe in
        // onDestroyView removes them.
        RxBus.getInstance().addSubscription(this, loginDisposable)
        RxBus.getInstance().addSubscription(this, logoutDisposable)

        binding.loadingLayout.showLoading()
        presenter.getHomeData()
    }

    override fun onResume() {
        super.onResume()
        // Back from the message centre: the count may have dropped.
        if (cateList.isNotEmpty()) {
            // An empty cateList means home data has not arrived yet, and the count is not asked
            // for here then.
            presenter.getUnreadMsg()
        }
    }

    override fun onDestroyView() {
        RxBus.getInstance().unSubscribe(this)
        super.onDestroyView()
    }

    override fun initPresenter(): HomeFragmentPresenter = HomeFragmentPresenter(this)

    override fun initBanner(bannerDataBeanList: List<BannerDataBean>) {
        binding.header.banner.visibility = if (bannerDataBeanList.isEmpty()) View.GONE else View.VISIBLE
        binding.header.banner.setBannerData(R.layout.item_banner, bannerDataBeanList)
    }

    override fun getMessageUnRead(unreadMsgNum: Int) {
        binding.toolbar.tvSystem.visibility = if (unreadMsgNum > 0) View.VISIBLE else View.GONE
        // 0 hides the badge and counts above 99 show as 99+; e.g. 150 shows 99+.
        binding.toolbar.tvSystem.text = if (unreadMsgNum > 99) "99+" else unreadMsgNum.toString()
    }

    override fun loadDataSuccess() {
        binding.loadingLayout.showContent()
    }

    override fun onRequestError() {
        binding.loadingLayout.showError()
    }

    /**
     * One page per category, after a first page of every course.
     */
    override fun getCourseCateSuccess(cateList: List<AllCourseCate>) {
        this.cateList.clear()
        // Id 0 reaches HomeCourseFragment, which turns it into null, so the first page lists all
        // courses.
        this.cateList.add(AllCourseCate(0, getString(R.string.home_cate_all), null))
        this.cateList.addAll(cateList)
        // Because getItemId and containsItem use category ids, pages whose category is still
        // listed are kept and the rest are recreated.
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    class ViewPagerAdapter(private val fragment: HomeFragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragment.cateList.size

        override fun createFragment(position: Int): Fragment =
            HomeCourseFragment.newInstance(fragment.cateList[position].id)

        /**
         * The category id is the item id, so a page follows its category rather than its position
         * when the list changes.
         */
        override fun getItemId(position: Int): Long = fragment.cateList[position].id.toLong()

        /**
         * Must agree with getItemId; FragmentStateAdapter drops kept pages whose id is no longer
         * in cateList.
         */
        override fun containsItem(itemId: Long): Boolean = fragment.cateList.any { it.id.toLong() == itemId }
    }
}
