/*
 * Shows a numbered list of explanation strings inside a course widget, with a background and label
 * color pair that depends on secret mode. onAttached inflates the layout, wires the list to a
 * lazily created adapter and registers the root view. setExplainList and setSecret rely on that
 * setup, so they must be called only after onAttached.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.WidgetExplainBinding

class ExplainWidget(context: Context): CourseBaseWidget(context) {
    private lateinit var binding: WidgetExplainBinding

    override fun onAttached() {
        binding = WidgetExplainBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.rvExplain.layoutManager = LinearLayoutManager(context)
        // The lazy adapter is created on first access here, so the same instance later receives
        // setExplainList data.
        binding.rvExplain.adapter = adapter
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent.
        binding.rvExplain.isNestedScrollingEnabled = false
        val root = binding.root
        addView(root)
        setRootView(root)
    }

    private val adapter: BaseQuickAdapter<String, BaseViewHolder> by lazy { object : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_buy_course_explain
    ){
        override fun convert(holder: BaseViewHolder, item: String) {
            // The row number comes from the adapter position, not from the item, so duplicate
            // strings still get distinct numbers.
            val position = holder.bindingAdapterPosition
            val tvSort = holder.getView<TextView>(R.id.tv_explain_sort)
            val tvExplain = holder.getView<TextView>(R.id.tv_explain)
            val order = position + 1
            // Numbers below 10 are zero-padded: position 0 shows "01" and position 11 shows "12".
            tvSort.text = if (order < 10) "0$order" else "$order"
            tvExplain.text = item
        }
    } }

    fun setExplainList(explains: List<String>?) {
        // The nullable list is passed straight to setList.
        adapter.setList(explains)
    }

    override fun setSecret(isSecret: Boolean) {
        // Swaps the container background and the tips label color between two fixed color pairs.
        if(!isSecret) {
            binding.llExplain.helper.setBackgroundColorNormal(ContextCompat.getColor(context,
                R.color.color_FFFFFF));
            binding.tvLabelApplyTips.setTextColor(ContextCompat.getColor(context,
                R.color.color_333333));
        }else{
            binding.llExplain.helper.setBackgroundColorNormal(ContextCompat.getColor(context,
                R.color.color_d9fffff));
            binding.tvLabelApplyTips.setTextColor(ContextCompat.getColor(context,
                R.color.color_f6f7f9));
        }
    }

}
