/*
 * Shows each saved search's text in a row and passes taps on the row's delete icon to one optional
 * listener as the row's position.
 */
package com.zenroza.zenroza.adapter.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.search.SearchHistory

class SearchHistoryAdapter: BaseQuickAdapter<SearchHistory, BaseViewHolder>(R.layout.item_search_history) {

    private var listener: OnSearchHistoryItemClickListener?=null

    fun setOnSearchHistoryItemClickListener(listener: OnSearchHistoryItemClickListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SearchHistory) {
        holder.setText(R.id.tv_history_content, item.content)
        //删除
        holder.getView<ImageView>(R.id.img_delete).setOnClickListener {
            // Read at click time, so the position still matches after earlier rows are removed;
            // with no listener the tap is ignored.
            listener?.deleteItem(holder.bindingAdapterPosition)
        }
    }

    interface OnSearchHistoryItemClickListener {
        fun deleteItem(position: Int)
    }
}
