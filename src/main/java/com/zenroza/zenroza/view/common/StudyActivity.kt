/*
 * Shows the user's course list as the only page of a ViewPager2, built as a StudyFragment for the
 * category id passed in the launching intent. initView stores that id before attaching the
 * adapter. The nested adapter reads the id back through a weak reference to the activity each time
 * ViewPager2 asks for the page.
 */
package com.zenroza.zenroza.view.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.zenroza.bean.common.TypeBean
import com.zenroza.zenroza.databinding.ActivityStudyBinding
import com.zenroza.zenroza.view.mine.fragment.StudyFragment

import java.lang.ref.WeakReference

class StudyActivity :
    BasicsActivity<ActivityStudyBinding>(ActivityStudyBinding::inflate) {
     private val typeBeans:MutableList<TypeBean> = ArrayList()
     private var cateId=0

    override fun initView() {
        // A missing "cateId" extra gives 0, which is also the adapter's fallback category.
        cateId=intent.getIntExtra("cateId",0)
        typeBeans.addAll(listOf(TypeBean(0,"我的课程")))

        // cateId is assigned above, so the fragment the adapter builds later reads the intent's
        // value.
        binding.viewpager2.adapter = ViewPagerAdapter(this)
        binding.viewpager2.setCurrentItem(0,false)
    }

    private class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
        WeakReference(fragmentActivity).get()!!
    ) {

        private var ref: WeakReference<FragmentActivity> = WeakReference(fragmentActivity)

        override fun createFragment(position: Int): Fragment {
            // The reference is checked on each call, and a cleared or non-StudyActivity referent
            // builds the page with category 0.
            return  when(ref.get()){
                is StudyActivity -> {
                    val activity=ref.get() as StudyActivity
                    StudyFragment.newInstance(activity.cateId)
                }
                else -> StudyFragment.newInstance(0)

            }
        }
        /**
         * There is exactly one page, so createFragment's position is never used to choose a
         * fragment.
         */
        override fun getItemCount(): Int =1
    }
}
