/*
 * Renders collected courses, picking a type icon and two count labels from item.type. Types 1 to 4
 * are handled, and any other value leaves those views untouched. The sign-time label is shown only
 * for types 1 to 3 with a non-empty signTime.
 */
package com.zenroza.zenroza.adapter.common

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.collect.CourseCollect

/**
 * 收藏课程适配器
 */
class CollectCourseAdapter : BaseQuickAdapter<CourseCollect, BaseViewHolder>(R.layout.item_collect_course) {
    override fun convert(holder: BaseViewHolder, item: CourseCollect) {
        holder.setText(R.id.tv_comment_title, item.title)

        val ivCourseType: ImageView = holder.getView(R.id.iv_course_type)
        when (item.type) {
            1 -> {
                ivCourseType.setImageResource(R.mipmap.icon_live)
            }
            2 -> {
                ivCourseType.setImageResource(R.mipmap.icon_record)
            }
            3 -> {
                ivCourseType.setImageResource(R.mipmap.icon_series_course)
            }
            4 -> {
                ivCourseType.setImageResource(R.mipmap.icon_group_discount_course)
            }
        }

        // The labels depend on the type: for example, type 3 with totalSection 5 and totalTime 12
        // shows 共5门课 and 合计12讲, while type 4 puts signTime into the count label.
        when (item.type) {
            1 -> {
                holder.setText(R.id.tv_total_num, "共" + item.totalSection + "讲")
                holder.setText(R.id.tv_total_time, "")
            }
            2 -> {
                holder.setText(R.id.tv_total_num, "共" + item.totalSection + "讲")
                holder.setText(R.id.tv_total_time, "合计" + item.totalTime + "分钟")
            }
            3 -> {
                holder.setText(R.id.tv_total_num, "共" + item.totalSection + "门课")
                holder.setText(R.id.tv_total_time, "合计" + item.totalTime + "讲")
            }
            4 -> {
                holder.setText(R.id.tv_total_num, item.signTime)
                holder.setText(R.id.tv_total_time, "")
            }
        }

        // Type 4 hides tv_sign_time, since its signTime already fills the count label;
        // TextUtils.isEmpty treats null as empty.
        when (item.type) {
            1, 2, 3 -> if (TextUtils.isEmpty(
                    item.signTime
                )
            ) {
                holder.setGone(R.id.tv_sign_time, true)
            } else {
                holder.setGone(R.id.tv_sign_time, false)
                holder.setText(R.id.tv_sign_time, item.signTime)
            }
            else -> holder.setGone(R.id.tv_sign_time, true)
        }
    }

    // 每个位置使用独立的视图类型
    override fun getDefItemViewType(position: Int): Int {
        // With one view type per position, RecyclerView never reuses a holder for a different
        // position, so each row inflates its own view.
        return position
    }
}
