/*
 * Lists category names (ReelCate) and reports a tap on a name to one OnCateClickListener as the
 * row's adapter position. The adapter tracks no selection itself, so any highlighting must be
 * driven by the listener and the data.
 */
package com.zenroza.zenroza.adapter.test

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.ReelCate
import com.zenroza.zenroza.ext.clickWithTrigger

class ReelCateAdapter : BaseQuickAdapter<ReelCate, BaseViewHolder>(R.layout.item_reel_cate) {

    private var listener: OnCateClickListener? = null

    fun setListener(listener: OnCateClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ReelCate) {
        val tvCate = holder.getView<TextView>(R.id.tv_cate)
        tvCate.text = item.name

        // The position is read at tap time from bindingAdapterPosition, so it matches the row's
        // current place in the list rather than where it was when bound.
        tvCate.clickWithTrigger {
            listener?.onCateClick(holder.bindingAdapterPosition)
        }
    }

    interface OnCateClickListener {
        fun onCateClick(position: Int)
    }

}
