/*
 * Shows category names as selectable chips. The selected look comes from each item's isSelect
 * flag, and clicks are passed by position to an optional listener, which must change the data
 * itself.
 */
package com.zenroza.zenroza.adapter.common

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.CategoryBean

class CateLevelAdapter(data: MutableList<CategoryBean>?) :
    BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_course_level, data) {
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        listener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        holder.setText(R.id.tv_hot_content, item.name)
        val tvHotContent = holder.getView<BLTextView>(R.id.tv_hot_content)
        tvHotContent.isSelected = item.isSelect
        // The position is read at click time, so it can be RecyclerView's NO_POSITION (-1) if the
        // row is no longer bound.
        tvHotContent.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }
}
