/*
 * Lists the discounts available on a course order, each with a title, an amount shown as a
 * deduction, and a checked or unchecked icon from isSelect.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean

class DiscountAdapter(data: MutableList<CourseOrderInfoBean.DiscountItem>) :
    BaseQuickAdapter<CourseOrderInfoBean.DiscountItem, BaseViewHolder>(
        R.layout.item_discount,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: CourseOrderInfoBean.DiscountItem) {
        val tvTitle = holder.getView<TextView>(R.id.tv_course_title)
        val tvNum = holder.getView<TextView>(R.id.tv_price_num)
        val ivStatus = holder.getView<ImageView>(R.id.iv_select_status)

        tvTitle.text = item.title
        // The amount is shown as a deduction, so a price of 20 reads "-￥20".
        tvNum.text = "-￥" + item.price
        // The icon only reflects isSelect; changing a selection needs the item updated and the row
        // rebound.
        if (item.isSelect){
            ivStatus.setImageResource(R.mipmap.icon_buy_check)
        }else{
            ivStatus.setImageResource(R.mipmap.icon_buy_check_no)
        }
    }
}
