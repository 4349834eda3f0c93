/*
 * Base class for ViewPager2 fragment adapters hosted by either a Fragment or an activity. It keeps
 * a weak reference only to the host that was passed, and the other reference stays null.
 */
package com.zenroza.zenroza.adapter.viewpager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference

abstract class ViewPager2Adapter : FragmentStateAdapter {
    protected var fragmentRef: WeakReference<Fragment>? = null
    protected var activityRef: WeakReference<FragmentActivity>? = null

    constructor(
        fragment: Fragment
    ) : super(fragment) {
        fragmentRef = WeakReference(fragment)
    }

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        activityRef = WeakReference(fragmentActivity)
    }
}
