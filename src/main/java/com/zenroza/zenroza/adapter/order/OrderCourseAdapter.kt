/*
 * Binds the courses in an order into rows of thumbnail and title, using the item_order_course
 * layout, and leaves image loading to GlideUtils.
 */
package com.zenroza.zenroza.adapter.order

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.order.OrderBean
import com.zenroza.zenroza.utils.GlideUtils

class OrderCourseAdapter(data: MutableList<OrderBean.OrderCourseItem>) :
    BaseQuickAdapter<OrderBean.OrderCourseItem, BaseViewHolder>(R.layout.item_order_course, data) {

    /**
     * Only the thumbnail and title are filled. The layout's tv_old_price view, which
     * OrderDetailCourseAdapter fills, is left as the layout defines it.
     */
    override fun convert(holder: BaseViewHolder, item: OrderBean.OrderCourseItem) {
        val ivCourseThumb: RImageView = holder.getView(R.id.iv_course_thumb)
        val tvCourseTitle: TextView = holder.getView(R.id.tv_course_title)

        GlideUtils.loadImage(context, item.thumbImage, ivCourseThumb)
        tvCourseTitle.text = item.title
    }
}
