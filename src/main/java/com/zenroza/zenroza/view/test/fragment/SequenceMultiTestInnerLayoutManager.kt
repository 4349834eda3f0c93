/*
 * A LinearLayoutManager that refuses vertical scrolling, so the RecyclerView using it never
 * scrolls vertically itself.
 */
package com.zenroza.zenroza.view.test.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class SequenceMultiTestInnerLayoutManager internal constructor(activity: FragmentActivity) :
    LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean { // 不可纵向滑动
        return false
    }
}
