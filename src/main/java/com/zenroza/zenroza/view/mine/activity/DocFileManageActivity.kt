/*
 * Shows cached course materials as tabbed pages, with one tab and one DocFileManageFragment per
 * category. onCreate asks the presenter for categories. getCateListSuccess stores them in cateList
 * and only then sets up the ViewPager2 adapter and tab mediator, so the pager stays empty until
 * the list arrives. The search icon opens DocFileSearchActivity with the current page index.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.contract.mine.DocFileManageContract
import com.zenroza.zenroza.databinding.ActivityDocFileManageBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.mine.DocFileManagePresenter
import com.zenroza.zenroza.view.mine.fragment.DocFileManageFragment
import java.lang.ref.WeakReference

class DocFileManageActivity : BasicsMVPActivity<DocFileManagePresenter, ActivityDocFileManageBinding>(ActivityDocFileManageBinding::inflate), DocFileManageContract.View {

    override fun initPresenter() = DocFileManagePresenter(this)

    /**
     * Shared with the adapter, which reads its size and ids on each call. It starts empty.
     */
    private var cateList: MutableList<CourseCate> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getCateList()
    }

    override fun initView() {
        initTitle("资料缓存")
        initRightImage(R.mipmap.ic_search)
        binding.titleBar.ivRight.clickWithTrigger {
            // Passes the pager position, not a category id. Position 0 is the first entry of
            // cateList.
            DocFileSearchActivity.start(context, binding.viewPager2.currentItem)
        }
    }

    override fun getCateListSuccess(cateList: List<CourseCate>) {
        // Stored as a mutable copy, so later changes here don't touch the presenter's list.
        this.cateList = cateList.toMutableList()
        for (cate in cateList) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cate.name))
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

            }
        })
        binding.viewPager2.adapter = ViewPagerAdapter(this)
        // attach() rebuilds the tabs from the adapter and names each from cateList. With
        // categories [A id 3, B id 7], this gives tabs A and B over pages for ids 3 and 7.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, true) { tab, position -> tab.text = this@DocFileManageActivity.cateList[position].name }.attach()
        binding.viewPager2.setCurrentItem(0, false)
    }


    internal class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Holds the activity weakly. If it has been collected or is another activity, getItemCount
         * reports 0 and createFragment falls back to category id 0.
         */
        private val ref: WeakReference<FragmentActivity> = WeakReference(activity)

        override fun getItemCount(): Int {
            ref.get().also {
                if (it is DocFileManageActivity) {
                    return it.cateList.size
                }
                return 0
            }
        }


        override fun createFragment(position: Int): Fragment {
            ref.get().also {
                if (it is DocFileManageActivity) {
                    return DocFileManageFragment.newInstance(it.cateList[position].id)
                }
                return DocFileManageFragment.newInstance(0)
            }
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DocFileManageActivity::class.java))
        }
    }


}
