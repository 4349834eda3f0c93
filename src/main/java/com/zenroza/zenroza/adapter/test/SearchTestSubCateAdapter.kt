/*
 * Shows test sub-categories as chips. The selected chip gets white bold text on the sort shape;
 * every other chip gets dark normal text and no background.
 */
package com.zenroza.zenroza.adapter.test

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestCate

/**
 * Sub-category chips of the question search; the selected one is highlighted.
 */
class SearchTestSubCateAdapter : BaseQuickAdapter<TestCate, BaseViewHolder>(R.layout.item_search_cate) {
    override fun convert(holder: BaseViewHolder, item: TestCate) {
        val tvCate = holder.getView<TextView>(R.id.tv_cate)
        tvCate.text = item.name
        tvCate.isSelected = item.isSelect
        tvCate.setTextColor(ContextCompat.getColor(context, if (item.isSelect) R.color.color_white else R.color.color_333333))
        // The else branch clears the background so that a recycled chip that was selected before
        // does not keep the highlight.
        if (item.isSelect) tvCate.setBackgroundResource(R.drawable.shape_sort) else tvCate.background = null
        tvCate.typeface = Typeface.defaultFromStyle(if (item.isSelect) Typeface.BOLD else Typeface.NORMAL)
    }
}
