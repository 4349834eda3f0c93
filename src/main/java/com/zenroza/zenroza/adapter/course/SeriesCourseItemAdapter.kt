/*
 * Binds series-course section beans to horizontally scrolling cards showing a thumbnail, title,
 * signTime text and price. A type value set through setType decides whether the price is struck
 * through. That value applies to every card and is read only while a card binds.
 */
package com.zenroza.zenroza.adapter.course

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseSectionBean
import com.zenroza.zenroza.utils.GlideUtils

/**
 * @Desc :   系列课正视滑动列表
 */
class SeriesCourseItemAdapter(data: MutableList<CourseSectionBean>?): BaseQuickAdapter<CourseSectionBean, BaseViewHolder>(R.layout.item_series_course, data) {
    /**
     * Course type: the value 3 keeps the price unstruck, and any other value, including the
     * default 0, strikes it through.
     */
    private var type = 0
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CourseSectionBean) {
        val titleView = holder.getView<TextView>(R.id.tv_course_title)
        val image = holder.getView<RImageView>(R.id.iv_course_image)
        val oldPriceView = holder.getView<TextView>(R.id.tv_old_price)
        val validDateView = holder.getView<TextView>(R.id.tv_valid_date)
        GlideUtils.loadImage(context, item.thumbImage, image)
        titleView.text = item.title
        validDateView.text =  item.signTime
        oldPriceView.text = "￥${item.price}"
        // Text size and money color are set on every bind, overriding whatever the layout gives
        // the price view.
        oldPriceView.textSize = 16f
        oldPriceView.setTextColor(context.resources.getColor(R.color.money_color,context.theme))

        // The strike flag is only ever added here, never cleared.
        if (type!=3) {
            oldPriceView.paintFlags = oldPriceView!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    // 设置课程类型
    fun setType(t: Int) {
        type = t
    }
}
