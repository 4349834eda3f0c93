/*
 * Renders Course entries as item_course_recommend cards with a type badge, price text, a
 * struck-through old price and a thumbnail. Card taps are forwarded to a listener set through
 * setListener. Course.type drives the layout: types 1 and 2 show the info icon and text, types 3
 * and 4 show the label container instead, and type 4 also replaces the price with a fixed prompt.
 * Implementing LoadMoreModule together with addLoadMoreModule gives the adapter the library's
 * load-more support.
 */
package com.zenroza.zenroza.adapter.home

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.Course
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.MathUtil
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.widget.CornerImageView

class CourseAdapter : BaseQuickAdapter<Course, BaseViewHolder>(R.layout.item_course_recommend), LoadMoreModule {
    interface OnItemClickListener {
        fun onCourseItemClick(position: Int)
    }

    /**
     * Optional; while it is null, card taps do nothing.
     */
    private var listener: OnItemClickListener? = null
    fun setListener(onItemClickListener: OnItemClickListener?) {
        listener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: Course) {
        val tvCourseTitle = holder.getView<TextView>(R.id.tv_course_title)
        val tvApplyInfo = holder.getView<TextView>(R.id.tv_apply_info)
        val courseImage = holder.getView<CornerImageView>(R.id.course_image)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)
        val ivInfo = holder.getView<ImageView>(R.id.iv_info)
        val tvInfo = holder.getView<TextView>(R.id.tv_info)
        val rllCourseLabel = holder.getView<RLinearLayout>(R.id.rll_course_label)

        tvCourseTitle.text = item.title
        // applyInfo must hold a Number at index 0 and a String at index 1; any other content makes
        // these casts throw during binding.
        tvApplyInfo.text = SpanUtils.setSignUserSpanText((item.applyInfo[0] as Number).toInt(), item.applyInfo[1] as String)

        val tvCourseLabel = holder.getView<TextView>(R.id.tv_course_label)

        if (item.type == 1) {
            rllCourseLabel.visibility = View.GONE
            ivInfo.visibility = View.VISIBLE
            // For live courses, an isFake of 1 picks the AI icon, and any other value picks the
            // live icon.
            if (item.isFake == 1) {
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_small_ai, 0, 0, 0)
            } else {
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_small_live, 0, 0, 0)
            }
            tvInfo.visibility = View.VISIBLE
            tvInfo.setText("直播")
            tvCourseLabel.setText("直播课")
        } else if (item.type == 2) {
            rllCourseLabel.visibility = View.GONE
            ivInfo.visibility = View.VISIBLE
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_small_record, 0, 0, 0)
            tvInfo.visibility = View.VISIBLE
            tvInfo.setText("录播")
            tvCourseLabel.setText("录播课")
        } else if (item.type == 3) {
            rllCourseLabel.visibility = View.VISIBLE
            tvInfo.visibility = View.GONE
            ivInfo.visibility = View.GONE
            tvCourseLabel.setText("系列课")
        } else if (item.type == 4) {
            rllCourseLabel.visibility = View.VISIBLE
            tvInfo.visibility = View.GONE
            ivInfo.visibility = View.GONE
            tvCourseLabel.setText("组合课")
        }
        // Type 4 always shows the offer prompt. For other types, a price that MathUtil.isPriceZero
        // accepts shows the free label; otherwise the yen sign is prefixed, so "99" becomes "￥99".
        if (item.type == 4) {
            tvPrice.text =  "查看优惠"
        } else {
            if (MathUtil.isPriceZero(item.price)) {
                tvPrice.setText("限时免费")
            } else {
                tvPrice.text ="￥" + item.price
            }
        }

        // The old price is hidden when it is empty or equal to the current price, so the
        // struck-through line appears only when the two differ.
        if (TextUtils.isEmpty(item.oldPrice) || item.price == item.oldPrice) {
            tvOldPrice.visibility = View.GONE
        } else {
            tvOldPrice.setText("￥" + item.oldPrice)
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        GlideUtils.loadImage(context, item.thumbImage, courseImage)
        // The position is read when the tap happens rather than at bind time, so it follows later
        // inserts and removals. RecyclerView gives NO_POSITION (-1) if the row has been removed.
        holder.getView<View>(R.id.ll_course_item).setOnClickListener { listener?.onCourseItemClick(holder.bindingAdapterPosition) }
    }

    /**
     * Returns a new BaseLoadMoreModule bound to this adapter, which the library uses as the
     * load-more controller.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }
}
