/*
 * Shows a search screen over one user's posts, split into tabs: the logged-in owner gets three
 * tabs and anyone else gets one. The user id and starting tab come from the intent extras set by
 * start. ViewPagerAdapter builds one DynamicFragment per tab, reaching the activity through a weak
 * reference. Pressing the keyboard search action refreshes the fragment behind the selected tab,
 * which can read the query through getContent.
 */
package com.zenroza.zenroza.view.user

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.databinding.ActivityDynamicSearchBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import java.lang.ref.WeakReference

/**
 * 动态搜索
 */
class DynamicSearchActivity : BasicsActivity<ActivityDynamicSearchBinding>(
    ActivityDynamicSearchBinding::inflate
) {

    private var userId = 0
    private val tabs = ArrayList<String>()

    override fun initView() {
        userId = intent.getIntExtra("userId", 0)
        val index = intent.getIntExtra("index", 0)
        // The extra tabs appear only on the owner's own profile; tabs must be filled before the
        // adapter is set, since getItemCount reads its size.
        if (userId == UserManager.getUserId()) {
            tabs.addAll(listOf("动态", "点赞", "收藏"))
            binding.tabLayout.tabMode = TabLayout.MODE_AUTO
        } else {
            tabs.add("动态")
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        tabs.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        binding.viewPager2.adapter = ViewPagerAdapter(this)

        TabLayoutMediator(binding.tabLayout,binding.viewPager2) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // ViewPager2 clamps an index past the last page, so index 2 on another user's one-tab
        // screen lands on page 0.
        binding.viewPager2.setCurrentItem(index, false)

        binding.titleBar.edtSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val fragment = getCurrentFragment()
                if (fragment is DynamicFragment) {
                    fragment.refresh()
                }
            }
            // Returning true consumes every editor action, not only search.
            true
        }

        binding.titleBar.tvCancel.clickWithTrigger {
            finish()
        }
    }

    fun getContent(): String {
        return binding.titleBar.edtSearch.text.toString()
    }

    private fun getCurrentFragment(): Fragment? {
        return if (binding.viewPager2.adapter != null) {
            val adapter = binding.viewPager2.adapter!!
            // FragmentStateAdapter tags each fragment "f" plus its item id, and the default id
            // equals the position, so tab 1 is found as "f1"; this yields null if that page was
            // never created.
            supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(binding.tabLayout.selectedTabPosition))
        } else {
            null
        }
    }

    private class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * The activity is held weakly; if it is gone, the count is 0 and every page falls back to
         * newInstance(0, 0).
         */
        private val ref = WeakReference(activity)

        override fun getItemCount(): Int {
            val activity = ref.get()
            return if (activity is DynamicSearchActivity) {
                activity.tabs.size
            } else {
                0
            }
        }

        override fun createFragment(position: Int): Fragment {
            val activity = ref.get()
            if (activity is DynamicSearchActivity) {
                // Tab positions 0, 1 and 2 map to fragment types 1, 2 and 3.
                return when (position) {
                    0 -> DynamicFragment.newInstance(activity.userId, 1)
                    1 -> DynamicFragment.newInstance(activity.userId, 2)
                    2 -> DynamicFragment.newInstance(activity.userId, 3)
                    else -> DynamicFragment.newInstance(0, 0)
                }
            }
            return DynamicFragment.newInstance(0, 0)
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Int, index: Int) {
            val intent = Intent(context, DynamicSearchActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }
}
