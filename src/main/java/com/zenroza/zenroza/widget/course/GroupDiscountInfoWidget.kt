/*
 * Inflates the group-discount banner and fills its two text views from a CourseInfoBean;
 * setDiscountInfo needs onAttached to have run first.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetGroupDiscountInfoBinding

/**
 * 类描述：学堂 课程页面 拼团优惠信息 布局显示
 */
class GroupDiscountInfoWidget(context: Context): CourseBaseWidget(context) {
    private lateinit var binding: WidgetGroupDiscountInfoBinding
    override fun onAttached() {
        binding = WidgetGroupDiscountInfoBinding.inflate(LayoutInflater.from(context), parentView, false)
        addView(binding.root)
        setRootView(binding.root)
    }

    /**
     * 设置 拼团优惠信息 数据
     */
    fun setDiscountInfo(courseInfoBean:CourseInfoBean?) {
        // A null bean gives an empty discount line; applyInfo is used when present, otherwise the
        // text is built from viewNum.
        binding.tvDiscount.text = courseInfoBean?.signTime ?: ""
        val applyInfo = if (courseInfoBean?.applyInfo != null) courseInfoBean.applyInfo else "${courseInfoBean?.viewNum}人感兴趣"
        binding.tvInterestNum.text = applyInfo
    }

    override fun setSecret(isSecret: Boolean) {

    }

}
