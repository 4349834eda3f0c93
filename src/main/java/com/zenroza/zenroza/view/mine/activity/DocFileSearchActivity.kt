/*
 * Shows a search box above a tab strip of document categories, with one list page per category,
 * opening on the tab index passed to start. onCreate asks the presenter for the categories, and
 * the tabs, the pager adapter and the starting page are all set up only once getCateListSuccess
 * delivers them. The adapter reads cateList back through a weak reference to this activity, so
 * that list has to be filled before the adapter is assigned. The search and clear actions reach
 * the visible page by looking up its fragment and calling refresh on it.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.contract.mine.DocFileManageContract
import com.zenroza.zenroza.databinding.ActivityDocFileSearchBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.mine.DocFileManagePresenter
import com.zenroza.zenroza.view.mine.fragment.DocFileManageFragment
import java.lang.ref.WeakReference

/**
 *  我的文档资料
 */
class DocFileSearchActivity :
    BasicsMVPActivity<DocFileManagePresenter, ActivityDocFileSearchBinding>(ActivityDocFileSearchBinding::inflate),
    DocFileManageContract.View {
    /**
     * Stays empty until getCateListSuccess runs, so until then the adapter reports zero pages.
     */
    private var cateList: List<CourseCate> = mutableListOf<CourseCate>()
    /**
     * Tab to show first, read from the "index" extra in initView and applied once the categories
     * arrive.
     */
    private var initIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getCateList()
    }

    /**
     * Returns the box's text with leading and trailing whitespace removed, so a query of only
     * spaces comes back as an empty string.
     */
    fun getSearchKey(): String {
        return binding.edtSearch.text.toString().trim()
    }


    companion object {
        @JvmStatic
        fun start(context: Context, index: Int) {
            val intent = Intent(context, DocFileSearchActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // With no "index" extra this falls back to 0, the first category.
        initIndex = intent.getIntExtra("index", 0)
        binding.tvCancel.clickWithTrigger {
            finish()
        }

        binding.ivClear.clickWithTrigger {
            // Empties the query and then reloads the visible page.
            binding.edtSearch.setText("")
            (getCurrentFragment() as? DocFileManageFragment)?.refresh()
        }

        binding.edtSearch.run {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
        }

        // Only the keyboard's search action reloads the visible page and consumes the event by
        // returning true; any other action is left to the default handling.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (getCurrentFragment() as? DocFileManageFragment)?.refresh()
                true
            } else false
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Spaces are removed before the empty check, so text such as "   " still hides the
                // clear icon.
                if (TextUtils.isEmpty(s.toString().replace(" ".toRegex(), ""))) {
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun initPresenter(): DocFileManagePresenter {
        return DocFileManagePresenter(this)
    }


    override fun getCateListSuccess(cateList: List<CourseCate>) {
        this.cateList = cateList
        for (item in cateList) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(item.name))
        }

        // The callback only calls the superclass, so a page change triggers nothing beyond the
        // pager's own behaviour.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })


        binding.viewPager2.adapter = ViewPagerAdapter(this)

        // attach rebuilds the tab strip from the adapter, so each tab takes its title from
        // cateList at the same position as its page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, true) { tab, position ->
            tab.setText(this.cateList[position].name)
        }.attach()

        // false jumps straight to the page without a smooth scroll.
        binding.viewPager2.setCurrentItem(initIndex, false)

    }

    private fun getCurrentFragment(): Fragment? {
        return if (binding.viewPager2.adapter != null) {
            // FragmentStateAdapter tags each fragment "f" plus its item id, and the default item
            // id equals the position, so the selected tab position finds the fragment on screen;
            // null comes back when nothing has that tag.
            supportFragmentManager.findFragmentByTag("f" + binding.viewPager2.adapter!!.getItemId(binding.tabLayout.selectedTabPosition))
        } else null
    }

    /**
     * Builds one DocFileManageFragment per category, using that category's id.
     */
    class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Weak so the adapter does not keep the activity in memory on its own.
         */
        private var ref = WeakReference<FragmentActivity>(activity)

        override fun getItemCount(): Int {
            (ref.get() as? DocFileSearchActivity)?.run {
                return this.cateList.size
            }
            // Zero pages once the activity has been collected.
            return 0
        }

        override fun createFragment(position: Int): Fragment {
            (ref.get() as? DocFileSearchActivity)?.run {
                return DocFileManageFragment.newInstance(this.cateList[position].id)
            }
            // Falls back to category id 0 when the activity is no longer available.
            return DocFileManageFragment.newInstance(0)
        }
    }
}
