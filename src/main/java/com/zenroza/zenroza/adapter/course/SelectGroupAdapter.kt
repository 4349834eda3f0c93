/*
 * Lists courses that can be picked into a group purchase, each with a thumbnail, title, price,
 * selection icon and a tag for courses that cannot be bought. A shared discount factor, set
 * through setDiscount, turns selected purchasable rows into a struck-through original price beside
 * the discounted price. A full bind goes through convert(holder, item). A refresh carrying the
 * "select" payload updates only the price, tag and icon views and leaves the image and title as
 * they are. discount is read only while a row binds, so rows must be rebound after it changes.
 */
package com.zenroza.zenroza.adapter.course

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.GroupCourseInfo
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.MathUtil

class SelectGroupAdapter(data: MutableList<GroupCourseInfo.CourseItem>):
    BaseQuickAdapter<GroupCourseInfo.CourseItem, BaseViewHolder>(R.layout.item_select_group, data) {
    /**
     * Price multiplier where 1.0 means no discount, and only values below 1 turn on the discounted
     * display. For example, 0.8 on a price of 100 shows the result of MathUtil.format on 80.0 as
     * the price, with ￥100 struck through.
     */
    private var discount = 1.00

    fun setDiscount(d: Double) {
        discount = d
    }
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GroupCourseInfo.CourseItem) {
        // 左侧图片
        val image = holder.getView<RImageView>(R.id.iv_course_thumb)
        val titleView = holder.getView<TextView>(R.id.tv_course_title)
        val oldPriceView = holder.getView<TextView>(R.id.tv_course_old_price)
        val discountLabel = holder.getView<TextView>(R.id.tv_course_discount_label)
        val priceView = holder.getView<TextView>(R.id.tv_course_price)
        val buyStatusView = holder.getView<TextView>(R.id.tv_buy_status)
        val selectStateView = holder.getView<ImageView>(R.id.iv_select_state)
        GlideUtils.loadImage(context, item.thumbImage, image)
        titleView.text = item.title
        // A status of 1 means the course can be bought; any other status is shown disabled with
        // the buy-status tag visible.
        if (item.status == 1) {
            // The discount appears only on selected rows, and only when a real discount below 1 is
            // set; unselected rows show the full price.
            if (item.isSelect && discount < 1) {
                oldPriceView.visibility = View.VISIBLE
                // The strike flag is OR-ed in on every branch, so the old-price view always
                // carries it whether or not it is visible.
                oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)

                discountLabel.visibility = View.VISIBLE

                priceView.text = "￥${MathUtil.format(item.price.toDouble().times(discount))}"
                oldPriceView.text = "￥${item.price}"

                buyStatusView.visibility = View.GONE
            }else {
                priceView.text = "￥${item.price}"

                oldPriceView.visibility = View.GONE
                oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                discountLabel.visibility = View.GONE

                buyStatusView.visibility = View.GONE
            }
        }else { // 不可购买
            priceView.text = "￥${item.price}"

            oldPriceView.visibility = View.GONE
            oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            discountLabel.visibility = View.GONE
            buyStatusView.visibility = View.VISIBLE
        }
        // The icon has three states: selected and unselected for purchasable courses, and disabled
        // for any other status.
        selectStateView.setImageResource(if (item.status ==1) {
            if (item.isSelect) R.mipmap.ic_select_group_yes else R.mipmap.ic_select_group_no
        } else {
            R.mipmap.ic_select_group_disabled
        })
    }

    /**
     * Partial rebind keyed by payloads. Empty payloads are handed to the base implementation, and
     * among non-empty ones only "select" triggers any work.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GroupCourseInfo.CourseItem, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        }else {
            // Any other payload leaves the row untouched.
            if (payloads.contains("select")) {
                val oldPriceView = holder.getView<TextView>(R.id.tv_course_old_price)
                val discountLabel = holder.getView<TextView>(R.id.tv_course_discount_label)
                val priceView = holder.getView<TextView>(R.id.tv_course_price)
                val buyStatusView = holder.getView<TextView>(R.id.tv_buy_status)
                val selectStateView = holder.getView<ImageView>(R.id.iv_select_state)
                if (item.status == 1) {
                    if (item.isSelect && discount < 1) {
                        oldPriceView.visibility = View.VISIBLE
                        oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)

                        discountLabel.visibility = View.VISIBLE

                        priceView.text = "￥${MathUtil.format(item.price.toDouble().times(discount))}"
                        oldPriceView.text = "￥${item.price}"

                        buyStatusView.visibility = View.GONE
                    }else {
                        priceView.text = "￥${item.price}"

                        oldPriceView.visibility = View.GONE
                        oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                        discountLabel.visibility = View.GONE

                        buyStatusView.visibility = View.GONE
                    }
                }else { // 不可购买
                    // For courses that cannot be bought, only the tag is shown here. The price and
                    // old-price views keep whatever the last full bind set.
                    buyStatusView.visibility = View.VISIBLE
                }
                selectStateView.setImageResource(if (item.status ==1) {
                    if (item.isSelect) R.mipmap.ic_select_group_yes else R.mipmap.ic_select_group_no
                } else {
                    R.mipmap.ic_select_group_disabled
                })
            }
        }
    }
}
