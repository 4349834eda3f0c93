/*
 * Binds a test category row: its name, a summary line built from its topic count and the number of
 * people who practised it, and an optional trailing icon.
 */
package com.zenroza.zenroza.adapter.test

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestCate

class TestSubCateAdapter : BaseQuickAdapter<TestCate, BaseViewHolder>(R.layout.item_test_sub_cate) {
    override fun convert(holder: BaseViewHolder, item: TestCate) {
        val tvCateName = holder.getView<TextView>(R.id.tv_cate_name)
        val tvInfo = holder.getView<TextView>(R.id.tv_info)
        tvCateName.text = item.name
        tvInfo.text = "已收录" + item.topicSum + "题，" + item.topicBrushSum + "人已刷"
        // last == 1 adds the end-side icon; any other value clears all compound drawables, so a
        // recycled row drops the icon.
        if (item.last == 1) {
            tvCateName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_last_time_test, 0)
        } else {
            tvCateName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
