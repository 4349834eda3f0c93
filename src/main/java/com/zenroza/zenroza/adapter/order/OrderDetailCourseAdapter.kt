/*
 * Binds the courses on the order detail page into the same item_order_course layout as
 * OrderCourseAdapter: thumbnail and title, plus the original price shown with a strikethrough.
 */
package com.zenroza.zenroza.adapter.order

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.order.OrderDetailBean
import com.zenroza.zenroza.utils.GlideUtils

/**
 * 订单详情商品列表
 */
class OrderDetailCourseAdapter(data: MutableList<OrderDetailBean.OrderCourseItem>) :
    BaseQuickAdapter<OrderDetailBean.OrderCourseItem, BaseViewHolder>(
        R.layout.item_order_course,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: OrderDetailBean.OrderCourseItem) {
        val ivCourseThumb: RImageView = holder.getView(R.id.iv_course_thumb)
        val tvCourseTitle: TextView = holder.getView(R.id.tv_course_title)
        val tvOldPrice: TextView = holder.getView(R.id.tv_old_price)

        GlideUtils.loadImage(context, item.thumbImage, ivCourseThumb)
        tvCourseTitle.text = item.title
        // For example, a price of 199 shows as "原价￥199".
        tvOldPrice.text = "原价￥" + item.price
        // OR-ing the flag adds the strikethrough and keeps the paint flags already set. Every row
        // sets it again on bind, so recycled views never show an unstruck price.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
