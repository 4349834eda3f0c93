package com.zenroza.zenroza.adapter.test

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestSubCate

/**
 * One row per direction; a level-3 direction shows an arrow, as it opens its sub-directions.
 */
class ChooseDirectionAdapter : BaseQuickAdapter<TestSubCate, BaseViewHolder>(R.layout.item_choose_test_cate) {
    override fun convert(holder: BaseViewHolder, item: TestSubCate) {
        holder.setText(R.id.tv_cate_name, item.name)
        holder.getView<android.widget.TextView>(R.id.tv_cate_name)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.level == 3) R.mipmap.ic_more_black else 0, 0)
    }
}
