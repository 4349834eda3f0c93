/*
 * Binds one test question per row: a MathView title numbered from the holder position with a type
 * label, a collect icon chosen by collectStatus, and, for some types, a nested option list.
 * Remove, collect and share taps go by position to the single OnItemClickListener set through
 * setListener. Partial refreshes arrive as payloads: "canSeeAnswer" is passed down to the nested
 * option adapter, and "collectStatus" swaps only the icon.
 */
package com.zenroza.zenroza.adapter.test

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.zenroza.mathview.MathView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.ext.clickWithTrigger

class TestListItemAdapter :
    BaseQuickAdapter<TestQuestionBean, BaseViewHolder>(R.layout.item_test_list) {

    /**
     * Each callback gets the row's bindingAdapterPosition as read at tap time, so the caller maps
     * it back to its own list.
     */
    interface OnItemClickListener {
        fun good(position: Int)
        fun remove(position: Int)
        fun share(position: Int)
    }

    private var listener: OnItemClickListener? = null
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: TestQuestionBean) {
        val tvTitle = holder.getView<MathView>(R.id.tv_title)
        val rllGood = holder.getView<RLinearLayout>(R.id.rll_good)
        val tvGood = holder.getView<TextView>(R.id.tv_good)
        val rtvRemove = holder.getView<TextView>(R.id.rtv_remove)
        val rtvShare = holder.getView<TextView>(R.id.rtv_share)
        // A types value of 1 hides the remove button, and any other value shows it.
        rtvRemove.visibility = if (item.types == 1) View.GONE else View.VISIBLE
        // A group question gets the group label whatever its type; types 1 to 5 map to fixed
        // labels, and any other type gives an empty string, so the title ends in empty full-width
        // brackets.
        val n = if (item.isGroup == 1) {
            "组合题"
        } else {
            if (item.type == 1) {
                "单选"
            } else if (item.type == 2) {
                "多选"
            } else if (item.type == 3) {
                "填空"
            } else if (item.type == 4) {
                "简答"
            } else if (item.type == 5) {
                "竞赛题"
            } else {
                ""
            }
        }
        if (item.collectStatus == 1) {
            tvGood.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_small_like_select,
                0,
                0,
                0
            )
        } else {
            tvGood.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_small_like_unselect,
                0,
                0,
                0
            )
        }
        // The number comes from the holder, not the bean: position 0 renders as "1、" followed by
        // the problem and the label in brackets.
        tvTitle.text = "${holder.bindingAdapterPosition + 1}、${item.problem}（${n}）"
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
        // Group rows and types 3, 4 and unknown types hide the option list; types 1 and 2 use
        // TestOptionAdapter and type 5 uses NewTestOptionAdapter, and each bind builds a new
        // layout manager and adapter from item.testOptions.
        if (item.isGroup == 1) {
            recyclerView.visibility = View.GONE
        } else if (item.type == 4 || item.type == 3) {
            recyclerView.visibility = View.GONE
        } else if (item.type == 1 || item.type == 2) {
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = TestOptionAdapter(item.testOptions)
            //解决recycleview和itemclick冲突
            recyclerView.setOnTouchListener { v, event ->
                holder.itemView.onTouchEvent(event)
            }
        } else if (item.type == 5) {
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = NewTestOptionAdapter(item.testOptions)
            //解决recycleview和itemclick冲突
            recyclerView.setOnTouchListener { v, event ->
                holder.itemView.onTouchEvent(event)
            }
        }else{
            recyclerView.visibility = View.GONE
        }
        // The listeners are attached again on every bind and read the position only when tapped;
        // with no listener set, taps do nothing.
        rtvRemove.clickWithTrigger {
            listener?.remove(holder.bindingAdapterPosition)
        }
        rllGood.clickWithTrigger {
            listener?.good(holder.bindingAdapterPosition)
        }
        rtvShare.clickWithTrigger {
            listener?.share(holder.bindingAdapterPosition)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TestQuestionBean,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            // The two payload keys are checked independently, so one call can refresh both the
            // answers and the collect icon.
            if (payloads.contains("canSeeAnswer")) {
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
                if (item.isGroup == 0) {
                    // Only rows that got an option adapter in convert are refreshed, and the same
                    // "canSeeAnswer" key is passed down so the option rows restyle without a full
                    // rebind; a row with no adapter skips the call.
                    if (item.type == 1 || item.type == 2 || item.type == 5) {
                        val itemCount = recyclerView.adapter?.itemCount
                        if (itemCount != null) {
                            recyclerView.adapter?.notifyItemRangeChanged(
                                0, itemCount, "canSeeAnswer"
                            )
                        }
                    }
                }
            }
            if (payloads.contains("collectStatus")) {
                val tvGood = holder.getView<TextView>(R.id.tv_good)
                if (item.collectStatus == 1) {
                    tvGood.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_small_like_select,
                        0,
                        0,
                        0
                    )
                } else {
                    tvGood.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_small_like_unselect,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

}
