/*
 * Serves a fixed list of fragments to a ViewPager, where only the visible page is resumed and the
 * other pages stop at STARTED.
 */
package com.zenroza.zenroza.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of given fragments, each titled by the string at the same index.
 */
class TabViewpagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The page count comes from fragments alone, so titles must hold at least as many entries or
     * getPageTitle throws for the extra positions.
     */
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
