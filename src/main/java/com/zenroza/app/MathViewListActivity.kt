/*
 * Activity hosting a ViewPager2 whose adapter returns a new MathViewFragment for each of 20000
 * pages.
 */
package com.zenroza.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenroza.mathview.databinding.ActivityMathViewListBinding

class MathViewListActivity : AppCompatActivity() {

    private val binding by lazy { ActivityMathViewListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager2.adapter = PagerAdapter()
        // Keeps one page on each side of the visible one laid out, so neighbouring fragments and
        // their views are created before a swipe.
        binding.viewPager2.offscreenPageLimit = 1
    }

    inner class PagerAdapter: FragmentStateAdapter(this@MathViewListActivity) {
        override fun getItemCount(): Int {
            return 20000
        }

        /**
         * Position is ignored: every page gets the same fragment type with no arguments.
         */
        override fun createFragment(position: Int): Fragment {
            return MathViewFragment.newInstance()
        }
    }
}
