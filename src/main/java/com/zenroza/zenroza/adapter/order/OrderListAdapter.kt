/*
 * Binds a list of course orders to rows that all use one layout, with four item types that differ
 * only in price text, title badge and whether a nested course list is shown. The multi-type base
 * adapter picks the type of each OrderBean and calls convert once per bound row. In every type,
 * convert first maps status, and for paid orders joinStatus, to a status label and to the
 * visibility of the dash line, pay button and share button. It then formats the creation time and
 * price, and prefixes the title with a badge icon. Type 4 also fills a nested RecyclerView from
 * the order's groupList.
 */
package com.zenroza.zenroza.adapter.order

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.order.OrderBean
import com.zenroza.zenroza.ext.dp2px
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.SpanUtils

/**
 * FileDesc：订单列表适配器
 */
class OrderListAdapter(data: MutableList<OrderBean>) : BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder>(data) {

    /**
     * All four types map to item_course_order, so every row has the same views and convert only
     * changes their content. Each type must be registered here before the adapter can inflate rows
     * whose OrderBean reports that type.
     */
    init {
        addItemType(1, R.layout.item_course_order)
        addItemType(2, R.layout.item_course_order)
        addItemType(3, R.layout.item_course_order)
        addItemType(4, R.layout.item_course_order)
    }

    /**
     * Views are found again on every bind because holders are recycled across rows and types.
     * Every branch below sets all three of dash_line, rtv_pay and rtv_share, so a reused row never
     * keeps buttons from the order it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        // Dispatches on the holder's view type, which the base adapter takes from the item, not on
        // item.type; item.type only chooses the badge inside types 1 and 2.
        when (holder.itemViewType) {
            1 -> {
                val tvStatus = holder.getView<TextView>(R.id.tv_status)
                val rvCourse = holder.getView<RecyclerView>(R.id.rv_course)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                // Status 0 is cancelled: the label is set and the separator and both buttons are
                // hidden, since a cancelled order offers no action.
                if (item.status == 0) {
                    tvStatus.text = "已取消"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 1) {
                    tvStatus.text = "待付款"
                    holder.setGone(R.id.dash_line, false)
                    holder.setGone(R.id.rtv_pay, false)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 2) {
                    if (item.joinId != 0) {
                        when (item.joinStatus) {
                            0 -> {
                                tvStatus.text = "已取消"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            // joinStatus 1 means the group is still forming, the only state with
                            // the share button; pay stays hidden because the order is already
                            // paid.
                            1 -> {
                                tvStatus.text = "拼团中"
                                holder.setGone(R.id.dash_line, false)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, false)
                            }
                            2 -> {
                                tvStatus.text = "拼团成功"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            3 -> {
                                tvStatus.text = "拼团失败"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            4 -> {
                                tvStatus.text = "活动已结束"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                        }
                    } else {
                        tvStatus.text = "已完成"
                        holder.setGone(R.id.dash_line, true)
                        holder.setGone(R.id.rtv_pay, true)
                        holder.setGone(R.id.rtv_share, true)
                    }
                } else if (item.status == 4) {
                    tvStatus.text = "退款中"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 5) {
                    tvStatus.text = "已退款"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                }
                // Types 1 to 3 never show the nested course list; hiding it here clears it when a
                // holder last used by a type 4 row is reused.
                rvCourse.visibility = View.GONE
                // createTime is in seconds and is scaled to milliseconds before formatting, e.g.
                // 1_600_000_000 becomes 1_600_000_000_000. Multiplying by a Long literal makes the
                // product a Long, so it cannot overflow as an Int would.
                holder.setText(R.id.tv_time, DateUtil.getTimeFullStandard(item.createTime.times(1000L)))
                // payType 1 is priced in 圈币, otherwise in ￥
                holder.setText(R.id.tv_price, if (item.payType != 1) "￥" + item.price else item.price + "圈币")

                // Badge size for single courses and materials is 36 by 18 dp, converted to pixels
                // for setBounds below.
                val width = context.dp2px(36f)
                val height = context.dp2px(18f)
                var mipmap: Drawable? = null
                // Only item.type 1 and 2 get a badge; for any other type mipmap stays null and the
                // title is built with a null drawable.
                if (item.type == 1) {//单课
                    mipmap = ContextCompat.getDrawable(context, R.mipmap.icon_course_info)
                } else if (item.type == 2) {//资料
                    mipmap = ContextCompat.getDrawable(context, R.mipmap.icon_data_info)
                }
                // A Drawable has empty bounds until set, so this call is what gives the badge its
                // drawn size. The safe call skips it when no badge was chosen.
                mipmap?.setBounds(0, 0, width, height)
                // The title text and the badge are combined into one spannable, so the icon
                // appears inline with the course title.
                tvTitle.text = SpanUtils.createImageSpannable(item.courseTitle, mipmap)
            }
            // Type 2 binds exactly like type 1, with one difference: the price is always shown in
            // 圈币, whatever payType says.
            2 -> {
                val tvStatus = holder.getView<TextView>(R.id.tv_status)
                val rvCourse = holder.getView<RecyclerView>(R.id.rv_course)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                if (item.status == 0) {
                    tvStatus.text = "已取消"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 1) {
                    tvStatus.text = "待付款"
                    holder.setGone(R.id.dash_line, false)
                    holder.setGone(R.id.rtv_pay, false)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 2) {
                    if (item.joinId != 0) {
                        when (item.joinStatus) {
                            0 -> {
                                tvStatus.text = "已取消"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            1 -> {
                                tvStatus.text = "拼团中"
                                holder.setGone(R.id.dash_line, false)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, false)
                            }
                            2 -> {
                                tvStatus.text = "拼团成功"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            3 -> {
                                tvStatus.text = "拼团失败"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            4 -> {
                                tvStatus.text = "活动已结束"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                        }
                    } else {
                        tvStatus.text = "已完成"
                        holder.setGone(R.id.dash_line, true)
                        holder.setGone(R.id.rtv_pay, true)
                        holder.setGone(R.id.rtv_share, true)
                    }
                } else if (item.status == 4) {
                    tvStatus.text = "退款中"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 5) {
                    tvStatus.text = "已退款"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                }
                rvCourse.visibility = View.GONE
                holder.setText(R.id.tv_time, DateUtil.getTimeFullStandard(item.createTime.times(1000L)))
                // Unlike type 1, payType is not read here; e.g. price "30" always shows as "30圈币".
                // price is joined as text, so it is shown as the bean holds it.
                holder.setText(R.id.tv_price, item.price + "圈币")

                // Same 36 by 18 dp badge as type 1, chosen by item.type in the same way.
                val width = context.dp2px(36f)
                val height = context.dp2px(18f)
                var mipmap: Drawable? = null
                if (item.type == 1) {//单课
                    mipmap = ContextCompat.getDrawable(context, R.mipmap.icon_course_info)
                } else if (item.type == 2) {//资料
                    mipmap = ContextCompat.getDrawable(context, R.mipmap.icon_data_info)
                }
                mipmap?.setBounds(0, 0, width, height)
                tvTitle.text = SpanUtils.createImageSpannable(item.courseTitle, mipmap)
            }
            // Series-course orders use the same status rules as types 1 and 2, but always show a ￥
            // price and a wider series badge.
            3 -> {//系列课订单
                val tvStatus = holder.getView<TextView>(R.id.tv_status)
                val rvCourse = holder.getView<RecyclerView>(R.id.rv_course)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                if (item.status == 0) {
                    tvStatus.text = "已取消"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 1) {
                    tvStatus.text = "待付款"
                    holder.setGone(R.id.dash_line, false)
                    holder.setGone(R.id.rtv_pay, false)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 2) {
                    if (item.joinId != 0) {
                        when (item.joinStatus) {
                            0 -> {
                                tvStatus.text = "已取消"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            1 -> {
                                tvStatus.text = "拼团中"
                                holder.setGone(R.id.dash_line, false)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, false)
                            }
                            2 -> {
                                tvStatus.text = "拼团成功"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            3 -> {
                                tvStatus.text = "拼团失败"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            4 -> {
                                tvStatus.text = "活动已结束"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                        }
                    } else {
                        tvStatus.text = "已完成"
                        holder.setGone(R.id.dash_line, true)
                        holder.setGone(R.id.rtv_pay, true)
                        holder.setGone(R.id.rtv_share, true)
                    }
                } else if (item.status == 4) {
                    tvStatus.text = "退款中"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 5) {
                    tvStatus.text = "已退款"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                }
                // No nested list for series orders; hidden in case the holder last showed a type 4
                // row.
                rvCourse.visibility = View.GONE
                holder.setText(R.id.tv_time, DateUtil.getTimeFullStandard(item.createTime.times(1000L)))
                // Series orders are always priced in ￥, e.g. price "99" shows as "￥99".
                holder.setText(R.id.tv_price, "￥" + item.price)

                // The series badge is 48 dp wide rather than 36, and it does not depend on
                // item.type. getDrawable is typed nullable, hence the safe call on setBounds.
                val width = context.dp2px(48f)
                val height = context.dp2px(18f)
                val mipmap = ContextCompat.getDrawable(context, R.mipmap.icon_series_course)
                mipmap?.setBounds(0, 0, width, height)
                tvTitle.text = SpanUtils.createImageSpannable(item.courseTitle, mipmap)
            }
            // Group-course orders use the same status rules and also list the courses in the group
            // in a nested RecyclerView.
            4 -> {//拼课订单
                val tvStatus = holder.getView<TextView>(R.id.tv_status)
                val rvCourse = holder.getView<RecyclerView>(R.id.rv_course)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                if (item.status == 0) {
                    tvStatus.text = "已取消"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 1) {
                    tvStatus.text = "待付款"
                    holder.setGone(R.id.dash_line, false)
                    holder.setGone(R.id.rtv_pay, false)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 2) {
                    if (item.joinId != 0) {
                        when (item.joinStatus) {
                            0 -> {
                                tvStatus.text = "已取消"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            1 -> {
                                tvStatus.text = "拼团中"
                                holder.setGone(R.id.dash_line, false)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, false)
                            }
                            2 -> {
                                tvStatus.text = "拼团成功"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            3 -> {
                                tvStatus.text = "拼团失败"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                            4 -> {
                                tvStatus.text = "活动已结束"
                                holder.setGone(R.id.dash_line, true)
                                holder.setGone(R.id.rtv_pay, true)
                                holder.setGone(R.id.rtv_share, true)
                            }
                        }
                    } else {
                        tvStatus.text = "已完成"
                        holder.setGone(R.id.dash_line, true)
                        holder.setGone(R.id.rtv_pay, true)
                        holder.setGone(R.id.rtv_share, true)
                    }
                } else if (item.status == 4) {
                    tvStatus.text = "退款中"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                } else if (item.status == 5) {
                    tvStatus.text = "已退款"
                    holder.setGone(R.id.dash_line, true)
                    holder.setGone(R.id.rtv_pay, true)
                    holder.setGone(R.id.rtv_share, true)
                }
                // Set to visible on every bind, because types 1 to 3 hide this view and a recycled
                // holder may arrive with it gone.
                rvCourse.visibility = View.VISIBLE
                // A new vertical layout manager and adapter are created on every bind, so the
                // nested list always reflects this row's groupList and never a previous row's.
                rvCourse.layoutManager = LinearLayoutManager(context)
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer order list.
                rvCourse.isNestedScrollingEnabled = false
                // Touches on the inner list are forwarded to the row's own view, so a press inside
                // the course list acts like a press on the order row. The listener returns the row
                // view's onTouchEvent result, so the inner list only gets the event itself when
                // the row does not consume it.
                rvCourse.setOnTouchListener { v, event ->
                    holder.itemView.onTouchEvent(event)
                }
                // groupList from this order is the whole data set of the inner adapter; its rows
                // are laid out by OrderCourseAdapter.
                val courseAdapter = OrderCourseAdapter(item.groupList)
                rvCourse.adapter = courseAdapter

                // Time and price are set after the nested list is attached; as in types 1 to 3,
                // createTime is scaled from seconds to milliseconds first.
                holder.setText(R.id.tv_time, DateUtil.getTimeFullStandard(item.createTime.times(1000L)))
                // Group orders are always shown in ￥, whatever payType says.
                holder.setText(R.id.tv_price, "￥" + item.price)

                // Same 48 by 18 dp badge size as series orders, but with the group-discount icon.
                val width = context.dp2px(48f)
                val height = context.dp2px(18f)
                val mipmap = ContextCompat.getDrawable(context, R.mipmap.icon_group_discount_course)
                mipmap?.setBounds(0, 0, width, height)
                // The badged title is built last; the nested list and the title are independent,
                // so this order of steps has no effect on the result.
                tvTitle.text = SpanUtils.createImageSpannable(item.courseTitle, mipmap)
            }
        }
    }
}
