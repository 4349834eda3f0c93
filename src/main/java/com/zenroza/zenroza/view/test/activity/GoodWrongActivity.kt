/*
 * Shows the wrong-question book and the good-question book as two swipeable tabs. initView fills
 * the tab titles, sets a ViewPagerAdapter on the ViewPager2 and links the pager to the TabLayout
 * through TabLayoutMediator, so the titles list and the adapter's page count must stay the same
 * length. Each page is a GoodWrongFragment chosen by its position.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.zenroza.databinding.ActivityGoodWrongBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.view.test.fragment.GoodWrongFragment

/**
 * <pre>
 * desc   : 错题本、好题本
 * </pre>
 */
class GoodWrongActivity :
    BasicsActivity<ActivityGoodWrongBinding>(ActivityGoodWrongBinding::inflate) {
    private val tabs = mutableListOf<String>()
    private var adapter: ViewPagerAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GoodWrongActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        tabs.addAll(mutableListOf("错题本", "好题本"))
        adapter = ViewPagerAdapter(context)
        binding.viewpager2.adapter = adapter
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs[0]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs[1]))
        // The mediator sets each tab's text from tabs by page position, so tabs needs an entry for
        // every page the adapter reports.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewpager2
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabs[position]
        }.attach()
        initListener()
    }

    private fun initListener() {
        //返回按钮
        binding.ivBack.clickWithTrigger {
            finishAfterTransition()
        }
    }

    internal class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            // The first tab (wrong-question book) passes 2 and the second passes 1. Keep this
            // mapping in step with the order of the titles in tabs.
            return GoodWrongFragment.newInstance(if (position == 0) 2 else 1)
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

}
