/*
 * Renders each ReelSubCate as a single RTextView row showing its name.
 */
package com.zenroza.zenroza.adapter.test

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.ReelSubCate

class ReelSubCateAdapter : BaseQuickAdapter<ReelSubCate, BaseViewHolder>(R.layout.item_reel_sub_cate) {
    override fun convert(holder: BaseViewHolder, item: ReelSubCate) {
        val rtvName = holder.getView<RTextView>(R.id.rtv_name)
        rtvName.text = item.name
        // The selected look comes only from the bean, so callers must change isSelected and then
        // notify the adapter to restyle a row.
        rtvName.isSelected = item.isSelected
    }
}
