/*
 * Fills a course summary card from a CourseInfoBean: title, price line, course-type icon, section
 * and duration counts, and sign time. setInfo and setSecret both write to the lateinit binding, so
 * onAttached, which inflates it and attaches its root, must run before either. setInfo only sets
 * the views that each branch touches, so a view that a branch skips keeps whatever an earlier call
 * left.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetCourseInfoBinding
import com.zenroza.zenroza.utils.MathUtil

class CourseInfoWidget(context: Context) :
    CourseBaseWidget(context) {

    private lateinit var binding: WidgetCourseInfoBinding

    override fun onAttached() {
        binding = WidgetCourseInfoBinding.inflate(LayoutInflater.from(context),parentView,false)
        binding.root.let {
            addView(it)
            setRootView(it)
        }
    }

    fun setInfo(courseInfoBean: CourseInfoBean) {
        binding.tvCourseName.text = courseInfoBean.title
        // The price block is chosen first by type and then by activityInfo, so a type 3 course
        // takes the series branch even when it has an activity. For example, a type 2 course with
        // price 99 and no activity shows ￥99 and hides the old price. If it has an activity whose
        // price MathUtil.isPriceZero reports as zero, it shows 限时免费 with a struck-through 原价￥99.
        if (courseInfoBean.type == 3) {
            // 系列课程
            binding.ivCourseDiscountType.setImageResource(R.mipmap.ic_series_discount)
            binding.ivCourseDiscountType.visibility = View.VISIBLE
            binding.tvDiscountOldPrice.visibility = View.VISIBLE
            binding.viewDotSeparator.visibility = View.VISIBLE
            binding.tvDiscountPrice.text = if (MathUtil.isPriceZero(courseInfoBean.price)) "限时免费" else "￥${courseInfoBean.price}"
            binding.tvDiscountOldPrice.text = "￥${courseInfoBean.oldPrice}"
            // 中划线
            binding.tvDiscountOldPrice.paintFlags =
                binding.tvDiscountOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscountInterestNum.text = "${courseInfoBean.viewNum}人感兴趣"
        } else if (courseInfoBean.activityInfo == null) {
            // Without an activity there is no old price, so the discount icon, old price and dot
            // separator are hidden.
            binding.ivCourseDiscountType.visibility = View.GONE
            binding.tvDiscountPrice.text =
                if (MathUtil.isPriceZero(courseInfoBean.price)) "限时免费" else "￥${courseInfoBean.price}"
            binding.tvDiscountOldPrice.visibility = View.GONE
            binding.viewDotSeparator.visibility = View.GONE
            binding.tvDiscountInterestNum.text = "${courseInfoBean.viewNum}人感兴趣"
        } else {
            binding.ivCourseDiscountType.setImageResource(R.mipmap.ic_common_discount)
            binding.ivCourseDiscountType.visibility = View.VISIBLE
            binding.tvDiscountOldPrice.visibility = View.VISIBLE
            binding.viewDotSeparator.visibility = View.VISIBLE
            // tvDiscountPrice shows the activity price, or free when that price is zero.
            if (MathUtil.isPriceZero(courseInfoBean.activityInfo.price)) {
                // 限时免费
                binding.tvDiscountPrice.text = "限时免费"
            } else {
                binding.tvDiscountPrice.text = "￥${courseInfoBean.activityInfo.price}"
            }
            // The struck-through old price is the course's own price; the activity price set above
            // is shown as the current price.
            binding.tvDiscountOldPrice.text = "原价￥${courseInfoBean.price}"
            binding.tvDiscountOldPrice.paintFlags =
                binding.tvDiscountOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscountInterestNum.text = "${courseInfoBean.viewNum}人感兴趣"
        }

        // 课程类型：1-视频直播；2-视频录播；3-视频系列课
        if (courseInfoBean.type == 1) {
            if (courseInfoBean.isFake == 1) {
                // ai课程
                binding.ivCourseType.setImageResource(R.mipmap.icon_ai_label)
            } else {
                binding.ivCourseType.setImageResource(R.mipmap.icon_live)
            }
        } else if (courseInfoBean.type == 2) {
            binding.ivCourseType.setImageResource(R.mipmap.icon_record)
        } else if (courseInfoBean.type == 3) {
            binding.ivCourseType.setImageResource(R.mipmap.icon_series_course)
        }

        if (courseInfoBean.type == 1) {
            // 直播
            binding.tvDot.visibility = View.GONE
            binding.tvTotalTime.visibility = View.GONE
            binding.tvCourseSection.text = "共${courseInfoBean.totalSection}讲"
        } else if (courseInfoBean.type == 2) {
            // 录播
            binding.tvDot.visibility = View.VISIBLE
            binding.tvCourseSection.text = "共${courseInfoBean.totalSection}讲"
            binding.tvTotalTime.text = "合计${courseInfoBean.totalTime}分钟"
            binding.tvTotalTime.visibility = View.VISIBLE
        } else if (courseInfoBean.type == 3) {
            // 系列课
            binding.tvCourseSection.text = "共${courseInfoBean.totalSection}门课"
            binding.tvTotalTime.text = "合计${courseInfoBean.totalTime}讲"
            binding.tvTotalTime.visibility = View.VISIBLE
        }
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the sign time.
        if (TextUtils.isEmpty(courseInfoBean.signTime)) {
            binding.tvSignTime.visibility = View.GONE
        } else {
            binding.tvSignTime.text = courseInfoBean.signTime
            binding.tvSignTime.visibility = View.VISIBLE
        }
    }

    override fun setSecret(isSecret: Boolean) {
        // Only the root background and the dot colour differ between the two modes; the title
        // colour is the same in both.
        if (!isSecret) {
            binding.root.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_FFFFFF))
            binding.tvCourseName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvDot.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            binding.root.helper.setBackgroundColorNormal(
                ContextCompat.getColor(context, R.color.color_d9fffff))
            binding.tvCourseName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvDot.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_999999))
        }
    }
}
