/*
 * Shows the courses already chosen for an order as read-only rows with a thumbnail, a title and
 * the course price. The price is always drawn struck through, and the row shows no second, current
 * price.
 */
package com.zenroza.zenroza.adapter.course

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean
import com.zenroza.zenroza.utils.GlideUtils

class SelectedGroupAdapter(data: MutableList<CourseOrderInfoBean.CourseListItem>):
    BaseQuickAdapter<CourseOrderInfoBean.CourseListItem, BaseViewHolder>(R.layout.item_selected_group, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CourseOrderInfoBean.CourseListItem) {
        // 左侧图片
        val image = holder.getView<RImageView>(R.id.iv_course_thumb)
        val titleView = holder.getView<TextView>(R.id.tv_course_title)
        val oldPriceView = holder.getView<TextView>(R.id.tv_course_old_price)
        GlideUtils.loadImage(context, item.thumbImage, image)
        titleView.text = item.title
        oldPriceView.text = "￥${item.price}"
        // OR-ing the strike flag keeps any paint flags already on the view, and repeated binds
        // leave it set.
        oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
