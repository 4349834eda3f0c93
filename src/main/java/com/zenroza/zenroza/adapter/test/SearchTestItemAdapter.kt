/*
 * Binds search-result rows for test questions. Each row shows the problem plus a type label in a
 * MathView. Only choice-style questions also show a nested option list: types 1 and 2 use
 * TestOptionAdapter and type 5 uses NewTestOptionAdapter. Group questions and all other types hide
 * that list.
 */
package com.zenroza.zenroza.adapter.test

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.mathview.MathView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestQuestionBean

class SearchTestItemAdapter: BaseQuickAdapter<TestQuestionBean, BaseViewHolder>(R.layout.item_search_test) {
    override fun convert(holder: BaseViewHolder, item: TestQuestionBean) {
        val tvTitle = holder.getView<MathView>(R.id.tv_title)
        // Group status wins over type, so an item with isGroup 1 gets the group label whatever its
        // type. An unknown type gives an empty label, so the title ends in "()".
        var typeStr = if (item.isGroup == 1) "组合题" else if (item.type == 1) "单选" else if (item.type == 2) "多选" else if (item.type == 3) "填空" else if (item.type == 4) "简答" else if (item.type == 5) "竞赛题" else ""
        tvTitle.text = "${item.problem}($typeStr)"
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
        // Visibility is set in every branch because a recycled holder may still show the list from
        // the row it bound before.
        when{
            item.isGroup == 1 -> {
                recyclerView.visibility = View.GONE
            }
            item.type == 1 || item.type == 2 -> {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context)
                val adapter = TestOptionAdapter(item.testOptions)
                recyclerView.adapter = adapter
                // Touches on the nested list go to the row's own view, and its result decides
                // whether the touch is consumed. Taps on options therefore act like taps on the
                // row instead of being handled only by the inner list.
                recyclerView.setOnTouchListener{ _,modelEvent ->
                    holder.itemView.onTouchEvent(modelEvent)
                }
            }
            item.type == 5 -> {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context)
                // Type 5 swaps in NewTestOptionAdapter over the same testOptions data; no click or
                // judge listener is attached here, so the list is display-only.
                val adapter = NewTestOptionAdapter(item.testOptions)
                recyclerView.adapter = adapter
                recyclerView.setOnTouchListener{ _,modelEvent ->
                    holder.itemView.onTouchEvent(modelEvent)
                }
            }
            else -> {
                recyclerView.visibility = View.GONE
            }
        }
    }
}
