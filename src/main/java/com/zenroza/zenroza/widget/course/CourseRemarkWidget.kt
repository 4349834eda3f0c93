/*
 * Builds a course-detail section with a heading, an optional short text and a vertical list of
 * images. onAttached inflates the layout, attaches the lazily created adapter to the list and adds
 * the root to this widget. setRemark then fills all three parts from a CourseInfoBean, and
 * setSecret switches the text colors. Because binding is lateinit, setRemark and setSecret must
 * run only after onAttached.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.FullWidthImageAdapter
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetCourseRemarkBinding

class CourseRemarkWidget(context: Context) : CourseBaseWidget(context) {
    private val adapter by lazy {
        FullWidthImageAdapter(mutableListOf())
    }

    private lateinit var binding: WidgetCourseRemarkBinding
    override fun onAttached() {
        binding = WidgetCourseRemarkBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.rvCourseIntroImage.layoutManager = LinearLayoutManager(context)
        // The list does not take nested scrolling itself.
        binding.rvCourseIntroImage.isNestedScrollingEnabled = false
        binding.rvCourseIntroImage.adapter = adapter

        val view = binding.root
        addView(view)
        setRootView(view)
    }

    fun setRemark(courseInfoBean: CourseInfoBean) {
        // Type 3 and type 4 each get their own heading, and every other type gets the default one.
        if (courseInfoBean.type == 3) {
            binding.tvLabelCourse.text = "系列课详情"
        } else if (courseInfoBean.type == 4) {
            binding.tvLabelCourse.text = "组合课详情"
        } else {
            binding.tvLabelCourse.text = "课程详情"
        }

        // A null or empty shortDetail hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(courseInfoBean.shortDetail)) {
            binding.tvCourseIntroduce.visibility = View.GONE
        } else {
            binding.tvCourseIntroduce.text = courseInfoBean.shortDetail
            binding.tvCourseIntroduce.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(courseInfoBean.content)) {
            // Image URLs separated by commas, trailing empty entries dropped
            val list = with(courseInfoBean.content!!.split(",")) {
                if (isNotEmpty()) {
                    val endIndex = indexOfLast { it.isNotEmpty() }
                    // A content such as "," yields only empty entries, so the list is empty while
                    // the image list stays visible.
                    if (endIndex < 0) listOf() else subList(0, endIndex + 1)
                } else {
                    listOf()
                }
            }
            // setList replaces the previous images rather than appending to them.
            adapter.setList(list)
            binding.rvCourseIntroImage.visibility = View.VISIBLE
        } else {
            binding.rvCourseIntroImage.visibility = View.GONE
        }
    }

    override fun setSecret(isSecret: Boolean) {
        // The secret mode uses light text colors, and the normal mode uses dark ones.
        if (!isSecret) {

            binding.tvCourseIntroduce.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvLabelCourse.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {

            binding.tvCourseIntroduce.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            binding.tvLabelCourse.setTextColor(ContextCompat.getColor(context, R.color.color_f6f7f9))
        }
    }
}
