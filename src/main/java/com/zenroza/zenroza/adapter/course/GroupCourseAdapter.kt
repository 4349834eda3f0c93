/*
 * Shows each group-list entry of a course as a row with a thumbnail, title and price, filling the
 * item_course_group views from the bean fields on every bind.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.utils.GlideUtils

class GroupCourseAdapter(data: MutableList<CourseInfoBean.GroupListItem>): BaseQuickAdapter<CourseInfoBean.GroupListItem, BaseViewHolder>(R.layout.item_course_group, data) {
    override fun convert(holder: BaseViewHolder, item: CourseInfoBean.GroupListItem) {
        val image = holder.getView<RImageView>(R.id.iv_course_thumb)
        val titleView = holder.getView<TextView>(R.id.tv_course_title)
        val priceView = holder.getView<TextView>(R.id.tv_price)
        GlideUtils.loadImage(context, item.thumbImage, image)
        titleView.text = item.title
        // The price is the field's plain string form after a yuan sign, with no rounding or
        // formatting, so a price of 99.5 shows as ￥99.5.
        priceView.text = "￥${item.price}"
    }
}
