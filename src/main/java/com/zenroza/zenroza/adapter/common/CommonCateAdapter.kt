/*
 * Lists top-level categories, each with a nested three-column grid of its subcategories. A check
 * in the nested grid is turned into a pair of ids, the parent item's id and the checked
 * subcategory's id, and sent to the listener set here.
 */
package com.zenroza.zenroza.adapter.common

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.common.CourseSubCate
import com.zenroza.zenroza.widget.divider.decorations.GridSpacingItemDecoration

class CommonCateAdapter : BaseQuickAdapter<AllCourseCate, BaseViewHolder>(R.layout.item_pop_common_cate) {
    override fun convert(holder: BaseViewHolder, item: AllCourseCate) {
        holder.getView<TextView>(R.id.tv_cate).text = item.name
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val space = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val spanCount = 3
        // Recycled holders keep their decorations, so spacing is added only on the first bind;
        // otherwise the gaps would stack up on every rebind.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, space))
        }
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        // A new sub-adapter is built on each bind, and its callback looks up subPosition in that
        // sub-adapter's own data.
        val subCateAdapter = CommonPopSubCateAdapter(item.twoList as MutableList<CourseSubCate>?)
        subCateAdapter.setOnItemCheckListener(object : CommonPopSubCateAdapter.OnItemCheckListener {
            override fun onItemCheck(subPosition: Int) {
                val courseSubCate: CourseSubCate = subCateAdapter.data[subPosition]
                // The listener is read at check time, so a listener set after binding still
                // receives events.
                listener?.onSubItemCheck(item.id, courseSubCate.id)
            }
        })
        recyclerView.adapter = subCateAdapter
    }

    private var listener: OnItemCheckListener? = null

    interface OnItemCheckListener {
        fun onSubItemCheck(fCateId: Int, sCateId: Int)
    }

    fun setOnItemCheckListener(listener: OnItemCheckListener) {
        this.listener = listener
    }
}
