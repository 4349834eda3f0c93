/*
 * Draws subcategory chips for a pop-up grid, styling each one from its isSelected flag and
 * reporting taps by position to the listener. The adapter never changes isSelected itself, so the
 * caller must update the data and refresh.
 */
package com.zenroza.zenroza.adapter.common

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.CourseSubCate
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.ext.dp2px

class CommonPopSubCateAdapter(data: MutableList<CourseSubCate>?) : BaseQuickAdapter<CourseSubCate, BaseViewHolder>(R.layout.item_pop_common_sub_cate, data) {
    override fun convert(holder: BaseViewHolder, item: CourseSubCate) {
        val rtvCate = holder.getView<RTextView>(R.id.rtv_cate)
        rtvCate.text = item.name
        val helper = rtvCate.helper
        // Both branches set all four helper properties, so a recycled chip never keeps the other
        // state's colors; unselected chips get a border the same color as their background.
        if (item.isSelected) {
            helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_4dcce2c3))
            helper.setBorderWidthNormal(dp2px(context, 0.5f))
            helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_006600))
            helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_006600))
        } else {
            helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_f6f7f9))
            helper.setBorderWidthNormal(dp2px(context, 0.5f))
            helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_f6f7f9))
            helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_333333))
        }
        // The click handler is reattached on every bind and reads bindingAdapterPosition when
        // tapped, so it reports the row's current position.
        holder.itemView.clickWithTrigger {
            listener?.onItemCheck(holder.bindingAdapterPosition)
        }
    }

    private var listener: OnItemCheckListener? = null

    interface OnItemCheckListener {
        fun onItemCheck(subPosition: Int)
    }

    fun setOnItemCheckListener(listener: OnItemCheckListener) {
        this.listener = listener
    }
}
