/*
 * Shows each subcategory's name in two text views and makes exactly one of them visible: the
 * styled RTextView when checked is true, the plain TextView otherwise.
 */
package com.zenroza.zenroza.adapter.common

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.CourseSubCate

class CommonSubCateAdapter : BaseQuickAdapter<CourseSubCate, BaseViewHolder>(R.layout.item_common_sub_cate) {
    override fun convert(holder: BaseViewHolder, item: CourseSubCate) {
        val rtvCate = holder.getView<RTextView>(R.id.rtv_cate)
        val tvCate = holder.getView<TextView>(R.id.tv_cate)
        rtvCate.text = item.name
        tvCate.text = item.name
        // Both views are set on each bind, so a recycled row never shows both or neither.
        if (item.checked) {
            rtvCate.visibility = View.VISIBLE
            tvCate.visibility = View.GONE
        } else {
            rtvCate.visibility = View.GONE
            tvCate.visibility = View.VISIBLE
        }
    }
}
