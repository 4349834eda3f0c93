/*
 * Shows a course timetable as a vertical list of sections and reports each tapped row's position
 * and section to a listener. onAttached inflates the layout and connects the lazily built adapter.
 * setTimeTable supplies the rows, and setBuyStatus stores a purchase status on the adapter.
 * setSecret reads the lateinit binding, so it must be called after onAttached.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.CourseTimeTableAdapter
import com.zenroza.zenroza.bean.course.CourseSectionBean
import com.zenroza.zenroza.databinding.WidgetTimeTableBinding

class TimeTableWidget(context: Context) : CourseBaseWidget(context) {
    private lateinit var binding: WidgetTimeTableBinding
    private var listener: OnClickListener? = null
    private val adapter by lazy {
        CourseTimeTableAdapter(arrayListOf())
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener{
        fun onItemClick(position: Int, courseSectionBean: CourseSectionBean)
    }

    /**
     * Secret mode changes both the panel background and the label text color to a second pair of
     * color resources.
     */
    override fun setSecret(isSecret: Boolean) {
        if (!isSecret) {
            binding.llTimeTable.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_FFFFFF))
            binding.tvLabelTimeTable.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            binding.llTimeTable.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_d9fffff))
            binding.tvLabelTimeTable.setTextColor(ContextCompat.getColor(context, R.color.color_f6f7f9))
        }
    }

    override fun onAttached() {
        binding = WidgetTimeTableBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.rvTimeTable.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the enclosing scrollable container handles the scrolling.
        binding.rvTimeTable.isNestedScrollingEnabled = false
        binding.rvTimeTable.adapter = adapter
        adapter.setOnItemClickListener { adapter, v, position ->
            val bean = adapter.data[position] as CourseSectionBean
            listener?.onItemClick(position, bean)
        }
        val inflate = binding.root
        addView(inflate)
        setRootView(inflate)
    }

    fun setTimeTable(courseSectionBeans: List<CourseSectionBean>?) {
        adapter.setList(courseSectionBeans)
    }

    fun setBuyStatus(buyStatus: Int) {
        // Setting the field alone does not redraw the rows, so the full refresh rebinds every
        // visible row with the new status.
        adapter.buyStatus = buyStatus
        adapter.notifyDataSetChanged()
    }
}
