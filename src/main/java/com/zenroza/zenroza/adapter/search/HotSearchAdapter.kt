/*
 * Shows each hot search word as the text of one cell; the items are plain strings.
 */
package com.zenroza.zenroza.adapter.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R

/**
 * Hot search words, one per cell.
 */
class HotSearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_search) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.rtv_hot_search, item)
    }
}
