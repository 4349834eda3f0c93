/*
 * Shows a course's sections as a vertical list and passes the tapped section to a registered
 * listener. onAttached inflates the layout, connects the lazily created adapter to the
 * RecyclerView and adds the root view to this widget. setList can fill the adapter at any time,
 * because the adapter does not depend on the binding.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenroza.zenroza.adapter.course.SeriesCourseItemAdapter
import com.zenroza.zenroza.bean.course.CourseSectionBean
import com.zenroza.zenroza.databinding.WidgetSeriesIncludeCourseBinding

class SeriesIncludeCourseWidget(context: Context) : CourseBaseWidget(context) {
    private lateinit var binding: WidgetSeriesIncludeCourseBinding
    private var listener: OnClickListener? = null

    interface OnClickListener{
        fun onItemClick(courseSectionBean: CourseSectionBean)
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun setSecret(isSecret: Boolean) {
    }

    /**
     * Created on first use, so setList works even before onAttached has connected it to the list.
     */
    private val adapter by lazy {
        SeriesCourseItemAdapter(arrayListOf())
    }

    override fun onAttached() {
        binding = WidgetSeriesIncludeCourseBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.recyclerview.isNestedScrollingEnabled = false
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        // If no listener is set, taps are ignored.
        adapter.setOnItemClickListener { adapter, v, position ->
            val bean = adapter.data[position] as CourseSectionBean
            listener?.onItemClick(bean)
        }
        binding.recyclerview.adapter = adapter
        val inflate = binding.root
        addView(inflate)
        setRootView(inflate)
    }

    fun setList(courseSectionBeans: List<CourseSectionBean>?, type: Int) {
        adapter.setList(courseSectionBeans)
        adapter.setType(type)
    }
}
