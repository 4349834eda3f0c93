/*
 * Square tab page: it loads course categories through the presenter, prepends two fixed entries
 * (ids 0 and 1), and shows one SquareInnerFragment page per entry in a ViewPager2 linked to the
 * tab layout. The publish button first asks the server whether the user is banned, and the search
 * button opens SquareDynamicSearchActivity on the current category. An RxBus subscription
 * registered in init and released in onDestroy reacts to a successful publish by returning to the
 * first page and refreshing it.
 */
package com.zenroza.zenroza.view.square

import androidx.lifecycle.Lifecycle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.bean.rx.RxPublishSuccess
import com.zenroza.zenroza.bean.user.BannedInfo
import com.zenroza.zenroza.contract.square.SquareContract
import com.zenroza.zenroza.databinding.FragmentSquareBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.presenter.square.SquarePresenter
import com.zenroza.zenroza.utils.CommonUtil
import ezy.ui.layout.LoadingLayout
import java.lang.ref.WeakReference

class SquareFragment : StatusFragment<SquarePresenter, FragmentSquareBinding>
    (FragmentSquareBinding::inflate), SquareContract.View {

    companion object {
        @JvmStatic
        fun newInstance(): SquareFragment {
            return SquareFragment()
        }
    }

    private var cateList = mutableListOf<CourseCate>()

    override fun init() {
        presenter.getCourseCateList()
        initListener()
        initObserver()
    }

    private fun initObserver() {
        // On each RxPublishSuccess event the pager returns to page 0; the second lambda is the
        // error handler and does nothing.
        val disposable = RxBus.getInstance().doSubscribe(RxPublishSuccess::class.java, {
            // The bus can deliver an event after this fragment is destroyed, and binding must not
            // be touched then.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED)
                return@doSubscribe
            binding.viewPager2.setCurrentItem(0, false)
            // Deferring to the view's message queue lets the pager handle the page switch before
            // the page fragment is looked up by tag.
            binding.viewPager2.post {
                getCurrentFragment()?.onRefresh()
            }
        }, {

        })
        // Keyed by this fragment so that unSubscribe(this) in onDestroy disposes it.
        RxBus.getInstance().addSubscription(this, disposable)
    }

    /**
     * description 初始化事件
     */
    private fun initListener() {
        binding.ivPublish.clickWithTrigger {
            // 判断用户是否被禁言
            NetService.api.checkBannedInfo(1)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                    override fun success(value: BasicsResponse<BannedInfo>) {
                        // Status 0 opens the publish screen; any other status shows the ban dialog
                        // with the time returned by the server.
                        if (value.data.status == 0) {
                            PublishActivity.start(context)
                        } else {
                            CommonUtil.showBannedDialog(context, value.data.time)
                        }
                    }
                })
        }
        binding.ivSearch.clickWithTrigger {
            // currentItem indexes cateList because one tab is built per entry in the same order.
            // The id is passed so the search screen opens on the same category; before the
            // categories arrive, 0 opens its first tab.
            SquareDynamicSearchActivity.start(context, cateList.getOrNull(binding.viewPager2.currentItem)?.id ?: 0)
        }
    }

    override fun initPresenter(): SquarePresenter = SquarePresenter(this)

    override fun getMultiplesStatusView(): LoadingLayout = binding.loadingLayout

    override fun getCourseCateSuccess(cateList: MutableList<CourseCate>?) {
        // A null list leaves only the two fixed tabs.
        this.cateList = cateList ?: mutableListOf()
        this.cateList.addAll(0, mutableListOf(
            CourseCate(0, "全部", true),
            CourseCate(1, "关注")
        ))
        this.cateList.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.name))
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        binding.viewPager2.adapter = ViewPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, true) { tab, position ->
            tab.text = this.cateList[position].name
        }.attach()
        // Unlike the search screen, this page always starts on the first tab.
        binding.viewPager2.setCurrentItem(0, false)
    }

    override fun onDestroy() {
        // Releases the bus subscription before the base class teardown runs.
        RxBus.getInstance().unSubscribe(this)
        super.onDestroy()
    }

    private fun getCurrentFragment(): SquareInnerFragment? {
        if (binding.viewPager2.adapter != null) {
            // Pages live in childFragmentManager because the adapter is built on this fragment,
            // and the adapter creates only SquareInnerFragment, so the cast holds. Tags are "f"
            // plus the item id, which defaults to the position.
            return childFragmentManager.findFragmentByTag(
                "f" + binding.viewPager2.adapter!!.getItemId(binding.tabLayout.selectedTabPosition)
            ) as SquareInnerFragment?
        }
        return null
    }

    class ViewPagerAdapter(fragment: SquareFragment): FragmentStateAdapter(fragment) {
        private val ref = WeakReference(fragment)

        /**
         * If the fragment has been collected, the adapter reports no pages, and createFragment
         * falls back to id 0.
         */
        override fun getItemCount(): Int = ref.get()?.cateList?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            val fragment = ref.get()
            if (null != fragment) {
                return SquareInnerFragment.newInstance(fragment.cateList[position].id)
            }
            return SquareInnerFragment.newInstance(0)
        }
    }
}
