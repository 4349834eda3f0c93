/*
 * Shows the courses of a series in a vertical list and passes the id of a tapped course to an
 * optional listener. onAttached inflates the layout, attaches the adapter with its click handler
 * and adds the root to this widget. setSeriesList replaces the items, and setSecret swaps the list
 * background color. All of these use the lateinit binding, so they must be called after
 * onAttached.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.CourseSeriesItemAdapter
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetCourseSeriesBinding

class CourseSeriesWidget(context: Context) : CourseBaseWidget(context) {
    private val adapter by lazy {
        CourseSeriesItemAdapter(mutableListOf())
    }

    private lateinit var binding: WidgetCourseSeriesBinding

    private var listener: OnClickListener? = null

    interface OnClickListener {
        fun onItemClick(courseId: Int)
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onAttached() {
        binding = WidgetCourseSeriesBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.rvCourseList.layoutManager = LinearLayoutManager(context)
        binding.rvCourseList.isNestedScrollingEnabled = false
        binding.rvCourseList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as CourseInfoBean.CourseItem
            // With no listener set, a tap is ignored.
            listener?.onItemClick(bean.id)
        }

        val view = binding.root
        addView(view)
        setRootView(view)
    }

    fun setSeriesList(courseInfoBean: CourseInfoBean) {
        // Each call replaces the whole list with the bean's seriesList.
        adapter.setList(courseInfoBean.seriesList)
    }

    override fun setSecret(isSecret: Boolean) {
        if (!isSecret) {

            binding.llCourseList.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_FFFFFF))
        } else {

            binding.llCourseList.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_d9fffff))
        }
    }
}
