/*
 * Lists the courses included in a series offer, each with cover, title, price, struck-through
 * original price and section count.
 */
package com.zenroza.zenroza.adapter.course

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.utils.GlideUtils

class CourseSeriesItemAdapter(data: MutableList<CourseInfoBean.CourseItem>) :
    BaseQuickAdapter<CourseInfoBean.CourseItem,BaseViewHolder>(R.layout.item_course_series_include,data) {
    override fun convert(holder: BaseViewHolder, item: CourseInfoBean.CourseItem) {
        val courseImage = holder.getView<RImageView>(R.id.iv_course_image)
        val tvTitle = holder.getView<TextView>(R.id.tv_course_title)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)
        val tvTotal = holder.getView<TextView>(R.id.tv_total_course)

        GlideUtils.loadImage(context, item.thumbImage, courseImage)
        tvTitle.text = item.title
        tvPrice.text = item.price

        // The old price is prefixed with "原价：￥", while the current price is shown with no prefix.
        tvOldPrice.text = "原价：￥" + item.oldPrice
        tvTotal.text = "共"+item.totalSection+"门课"

        // OR-ing the strike-through flag keeps the TextView's other paint flags. Running it again
        // on a reused row changes nothing.
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
