/*
 * Search screen for square posts: it opens on a given category id, asks the presenter for the
 * course categories, and builds one tab and one SquareInnerFragment page per category, with two
 * fixed entries (ids 0 and 1) placed in front. getCourseCateSuccess fills cateList before the
 * adapter is set, and the adapter reads that list by position, so pages and tabs stay aligned.
 * Pressing the keyboard's search action finds the visible page through its ViewPager2 tag and
 * refreshes it, and getContent exposes the typed query.
 */
package com.zenroza.zenroza.view.square

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.contract.square.SquareContract
import com.zenroza.zenroza.databinding.ActivitySquareDynamicSearchBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.square.SquarePresenter
import ezy.ui.layout.LoadingLayout
import java.lang.ref.WeakReference

class SquareDynamicSearchActivity : StatusActivity<SquarePresenter, ActivitySquareDynamicSearchBinding>
    (ActivitySquareDynamicSearchBinding::inflate), SquareContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context, cateId: Int) {
            val intent = Intent(context, SquareDynamicSearchActivity::class.java)
            // The "cateId" key must match the one read in initView; it selects which category's
            // tab is shown first.
            intent.putExtra("cateId", cateId)
            context.startActivity(intent)
        }
    }

    private var cateList = mutableListOf<CourseCate>()
    private var initCateId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getCourseCateList()
    }

    override fun initView() {
        // A missing extra defaults to 0, the id of the fixed first entry, so the screen opens on
        // the first tab.
        initCateId = intent.getIntExtra("cateId", 0)
        initListener()
    }

    /**
     * description 初始化事件
     */
    private fun initListener() {
        // Returning true only for the search action consumes it; other editor actions fall through
        // to default handling.
        binding.searchBar.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val fragment = getCurrentFragment()
                if (fragment is SquareInnerFragment) {
                    fragment.onRefresh()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.searchBar.tvCancel.clickWithTrigger {
            finish()
        }
        binding.searchBar.ivClear.clickWithTrigger {
            binding.searchBar.edtSearch.setText("")
        }
    }

    override fun initPresenter(): SquarePresenter = SquarePresenter(this)

    override fun getMultiplesStatusView(): LoadingLayout = binding.loadingLayout

    override fun getCourseCateSuccess(cateList: MutableList<CourseCate>?) {
        var defaultIndex = 0
        // A null response is treated as an empty list, leaving just the two fixed tabs.
        this.cateList = cateList ?: mutableListOf()
        this.cateList.addAll(0, mutableListOf(
            CourseCate(0, "全部"),
            CourseCate(1, "关注")
        ))
        this.cateList.forEachIndexed { index, cate ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cate.name))
            // Later matches overwrite earlier ones; for example, initCateId 1 matches the
            // prepended entry at index 1 unless a server category further down also has id 1. With
            // no match, the index stays 0.
            if (cate.id == initCateId) {
                defaultIndex = index
            }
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

        binding.viewPager2.setCurrentItem(defaultIndex, false)
    }

    private fun getCurrentFragment(): Fragment? {
        if (binding.viewPager2.adapter != null) {
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
            // is the position; with no selected tab the position is -1 and no fragment is found.
            return supportFragmentManager.findFragmentByTag(
                "f" + binding.viewPager2.adapter!!.getItemId(binding.tabLayout.selectedTabPosition)
            )
        }
        return null
    }

    class ViewPagerAdapter(activity: SquareDynamicSearchActivity): FragmentStateAdapter(activity) {
        private val ref = WeakReference(activity)

        /**
         * Once the activity has been collected, the pager reports no pages, and createFragment
         * falls back to id 0.
         */
        override fun getItemCount(): Int = ref.get()?.cateList?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            val activity = ref.get()
            if (null != activity) {
                return SquareInnerFragment.newInstance(activity.cateList[position].id)
            }
            return SquareInnerFragment.newInstance(0)
        }
    }

    fun getContent(): String {
        return binding.searchBar.edtSearch.text.toString()
    }
}
