/*
 * Builds a course page title bar that swaps between a title text and a tab strip, cross-fading
 * them over 200 ms. onAttached inflates the binding and sends tab events and back/share clicks to
 * the single OnClickListener; it starts with the title shown, the tabs transparent and no tab
 * selected. setSecret switches between a light and a dark colour scheme, setTitleBar picks the
 * title text, and selectTab moves between title mode (0) and tabs 1..3. Every method except
 * setListener reads binding, so onAttached must run first.
 */
package com.zenroza.zenroza.widget.course

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetCourseTitleBarBinding
import com.zenroza.zenroza.listener.FastClickListener

class CourseTitleBarWidget(context: Context) : CourseBaseWidget(context) {

    /**
     * Nullable on purpose: events that arrive before setListener are dropped by the safe calls.
     */
    private var listener : OnClickListener? = null

    /**
     * Set only in onAttached; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WidgetCourseTitleBarBinding

    /**
     * Fade length in milliseconds, shared by every title and tab animation in selectTab.
     */
    private var shortAnimationDuration: Int = 200

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Both schemes keep colorPrimary for the selected tab text; only the back icon, title colour,
     * background and unselected tab colour change.
     */
    public override fun setSecret(isSecret: Boolean) {
        // INVISIBLE rather than GONE keeps the share icon's space, so the title bar layout does
        // not shift.
        binding.ivShare.visibility = if (isSecret) View.INVISIBLE else View.VISIBLE
        if (!isSecret) {
            binding.imgBack.setImageResource(R.mipmap.app_ic_back_black)
            binding.tvCourseTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(context, R.color.color_333333),
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        } else {
            binding.imgBack.setImageResource(R.mipmap.ic_back_white)
            binding.tvCourseTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            binding.titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(context, R.color.color_FFFFFF),
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        }
    }

    override fun onAttached() {
        binding = WidgetCourseTitleBarBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.tvCourseTitle.alpha = 1.0f
        // Only alpha is cleared here, not visibility, so the first selectTab(1..3) passes its
        // alpha < 1 check and fades the tabs in.
        binding.tabLayout.alpha = 0.0f
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                listener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                listener?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                listener?.onTabReselected(tab)
            }

        })
        binding.ivShare.setOnClickListener(object : FastClickListener(){
            override fun onClick() {
                listener?.onShareClick()
            }
        })
        binding.imgBack.setOnClickListener(object : FastClickListener(){
            override fun onClick() {
                listener?.onBackClick()
            }
        })
        // Leaves selectedTabPosition at -1, which selectTab treats as title mode.
        binding.tabLayout.selectTab(null)
        // Index 0 puts the bar beneath any children the parent already holds.
        addView(binding.root, 0)
        rootView = binding.root
    }


    fun setTitleBar(courseInfoBean: CourseInfoBean) {
        // A secret course overrides the type; type 4 shows the course's own title, and unknown
        // types get a generic label.
        val title = if (courseInfoBean.isSecret == 1) "私密课详情" else {
            when (courseInfoBean.type){
                1 -> "直播课详情"
                2 -> "录播课详情"
                3 -> "系列课详情"
                4 -> courseInfoBean.title
                else -> "课程详情"
            }
        }
        binding.tvCourseTitle.text = title
    }

    /**
     * Position 0 shows the title and clears the tab selection; positions 1..3 show the tabs
     * and select the tab at position - 1.
     */
    fun selectTab(position: Int) {
        // Read before any change so each branch compares against the selection from before this
        // call.
        val selectedTabPosition = binding.tabLayout.selectedTabPosition
        // Positions outside 0..3 match no branch and leave the bar unchanged.
        when (position) {
            0 -> {
                if (binding.tabLayout.visibility == View.VISIBLE) {
                    // Visibility goes to GONE only in onAnimationEnd, so the view stays
                    // hit-testable while it fades.
                    binding.tabLayout.animate().alpha(0.0f).setDuration(shortAnimationDuration.toLong()).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tabLayout.visibility = View.GONE
                        }
                    })
                }
                // A still-selected tab also triggers the fade-in, even when the title is already
                // fully opaque.
                if (binding.tvCourseTitle.visibility == View.GONE || binding.tvCourseTitle.alpha < 1.0f || selectedTabPosition != -1) {
                    binding.tvCourseTitle.visibility = View.VISIBLE
                    // setListener(null) drops a pending GONE listener from an earlier fade-out on
                    // this view, so a reversed fade does not end hidden.
                    binding.tvCourseTitle.animate().setListener(null).alpha(1.0f).setDuration(shortAnimationDuration.toLong())
                }
                // Clearing the selection makes TabLayout call onTabUnselected, which reaches the
                // listener.
                if (selectedTabPosition != -1) binding.tabLayout.selectTab(null)
            }
            1 -> {
                Log.d("TAB", "一阶段")
                if (binding.tvCourseTitle.visibility == View.VISIBLE) {
                    binding.tvCourseTitle.animate().alpha(0.0f).setDuration(shortAnimationDuration.toLong()).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvCourseTitle.visibility = View.GONE
                        }
                    })
                }
                // A selection of -1 means the bar came from title mode, so the tabs are faded in
                // even if they look opaque.
                if (binding.tabLayout.visibility == View.GONE || binding.tabLayout.alpha < 1.0f || selectedTabPosition == -1) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.tabLayout.animate().setListener(null).alpha(1.0f).setDuration(shortAnimationDuration.toLong())
                }
                // Selecting from code also calls the listener's tab callbacks, so they fire for
                // scroll-driven changes as well as taps.
                if (selectedTabPosition != 0) binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
            }
            2 -> {
                Log.d("TAB", "二阶段")
                if (binding.tvCourseTitle.visibility == View.VISIBLE) {
                    binding.tvCourseTitle.animate().alpha(0.0f).setDuration(shortAnimationDuration.toLong()).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvCourseTitle.visibility = View.GONE
                        }
                    })
                }
                if (binding.tabLayout.visibility == View.GONE || binding.tabLayout.alpha < 1.0f || selectedTabPosition == -1) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.tabLayout.animate().setListener(null).alpha(1.0f).setDuration(shortAnimationDuration.toLong())
                }
                // Example: at position 2 with tab 0 selected and the tabs opaque, only the
                // selection changes; the listener gets onTabUnselected for tab 0, then
                // onTabSelected for tab 1.
                if (selectedTabPosition != 1) binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
            }
            3 -> {
                Log.d("TAB", "三阶段")
                if (binding.tvCourseTitle.visibility == View.VISIBLE) {
                    binding.tvCourseTitle.animate().alpha(0.0f).setDuration(shortAnimationDuration.toLong()).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvCourseTitle.visibility = View.GONE
                        }
                    })
                }
                if (binding.tabLayout.visibility == View.GONE || binding.tabLayout.alpha < 1.0f || selectedTabPosition == -1) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.tabLayout.animate().setListener(null).alpha(1.0f).setDuration(shortAnimationDuration.toLong())
                }
                // If the strip has fewer than three tabs, getTabAt returns null and this clears
                // the selection instead.
                if (selectedTabPosition != 2) binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2))
            }
        }
    }


    /**
     * Receives the back and share clicks through FastClickListener, plus every TabLayout tab
     * event, including those from selectTab.
     */
    interface OnClickListener{
        fun onBackClick()
        fun onShareClick()
        fun onTabSelected(tab: TabLayout.Tab)
        fun onTabUnselected(tab: TabLayout.Tab)
        fun onTabReselected(tab: TabLayout.Tab)
    }
}
