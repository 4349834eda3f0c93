/*
 * Hosts a three-tab message centre in a ViewPager2 and keeps each tab's unread badge in step with
 * CommonMessagePresenter's counts. Counts are fetched on each resume and again when a page reports
 * reading that left unread messages; a page that read everything only drops its own badge. The
 * title bar's read-all action goes to the page currently shown.
 */
package com.zenroza.zenroza.view.mine.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.message.TypeUnreadMsg
import com.zenroza.zenroza.contract.message.CommonMessageContract
import com.zenroza.zenroza.databinding.ActivityMessageBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.message.CommonMessagePresenter
import com.zenroza.zenroza.view.mine.fragment.MessageFragment

/**
 * 消息中心：通知 / 点赞 / 评论 three MessageFragment pages (way 1, 2, 3), each tab with a red dot
 * while it holds unread messages.
 */
class MessageActivity : BasicsMVPActivity<CommonMessagePresenter, ActivityMessageBinding>(ActivityMessageBinding::inflate),
    CommonMessageContract.View {

    /**
     * The order must match the counts in getUnreadSuccess and the message type, which is position
     * + 1.
     */
    private val titles = intArrayOf(R.string.message_tab_inform, R.string.message_tab_like, R.string.message_tab_comment)

    override fun initView() {
        initTitle(getString(R.string.message_title))
        initRightTitle(getString(R.string.message_read_all))
        binding.titleBar.rightTitle.visibility = android.view.View.VISIBLE
        binding.titleBar.rightTitle.clickWithTrigger {
            // Does nothing while the current page is not created yet.
            currentFragment()?.readAllMsg()
        }
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            // Pager position 0..2 becomes message type 1..3.
            override fun createFragment(position: Int): Fragment = MessageFragment.newInstance(position + 1)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        presenter.getUnreadMsg(UserManager.getUserId())
    }

    override fun initPresenter(): CommonMessagePresenter = CommonMessagePresenter(this)

    /** ViewPager2 tags its pages "f" + item id (the position here). */
    private fun currentFragment(): MessageFragment? =
        supportFragmentManager.findFragmentByTag("f" + binding.viewPager2.currentItem) as? MessageFragment

    /**
     * Called by MessageFragment after reading: allRead hides the dot of tab index, otherwise the
     * counts are asked again.
     */
    fun updateStatus(index: Int, allRead: Boolean) {
        if (allRead) {
            // index is the tab position, 0 for the first tab.
            binding.tabLayout.getTabAt(index)?.removeBadge()
        } else {
            presenter.getUnreadMsg(UserManager.getUserId())
        }
    }

    override fun getUnreadSuccess(unreadMsg: TypeUnreadMsg) {
        // Counts follow the order of titles, so count i belongs to tab i.
        val counts = intArrayOf(unreadMsg.informCount, unreadMsg.likeCount, unreadMsg.commentCount)
        for (i in counts.indices) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            // A badge with no number set shows as a plain dot; a count of zero removes it.
            if (counts[i] > 0) tab.orCreateBadge else tab.removeBadge()
        }
    }
}
