/*
 * Binds a list of courses, each with a collapsible nested list of its sections rendered by
 * CourseStudySectionAdapter. Tapping a course header never changes the row itself: it asks the
 * listener to load the sections the first time (item.requested false) and to toggle expansion
 * after that. The owner updates isExpand and can notify with the payload "expand", so only
 * visibility and the arrow change while the nested list is left alone. Section taps report both
 * the course position and the section position.
 */
package com.zenroza.zenroza.adapter.course

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean.CourseItem

class SeriesCourseSectionAdapter(data: MutableList<CourseItem>) :
    BaseQuickAdapter<CourseItem, BaseViewHolder>(R.layout.item_series_course_section, data) {

    /**
     * lateinit, so it must be set before any tap, or the click handlers throw
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CourseItem,
    ) {
        val rvSections = holder.getView<RecyclerView>(R.id.rv_sections)
        val rllExpand = holder.getView<RLinearLayout>(R.id.rll_expand)
        val tvCourseTitle = holder.getView<TextView>(R.id.tv_course_title)
        val tvExpire = holder.getView<TextView>(R.id.tv_expire)

        // Only studyStatus 1 shows a dark title and hides the expiry label; any other value greys
        // the title and shows the label.
        if (item.studyStatus == 1) {
            tvCourseTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            tvExpire.visibility = View.GONE
        } else {
            tvCourseTitle.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvExpire.visibility = View.VISIBLE
        }
        tvCourseTitle.text = item.title

        // The nested RecyclerView travels with the holder, so the layout manager and adapter are
        // created once per view, and later binds only push the new status and section list.
        if (rvSections.layoutManager == null) {
            rvSections.layoutManager = LinearLayoutManager(context)
        }
        if (rvSections.adapter == null) {
            rvSections.adapter = CourseStudySectionAdapter(item.sectionList, item.studyStatus)
            // Turned off so the inner list does not scroll on its own inside the outer list.
            rvSections.isNestedScrollingEnabled = false
        } else {
            (rvSections.adapter as CourseStudySectionAdapter).setCourseStatus(item.studyStatus)
            (rvSections.adapter as CourseStudySectionAdapter).setList(item.sectionList)
        }
        (rvSections.adapter as CourseStudySectionAdapter).setOnItemClickListener { _, _, position ->
            listener.onCourseItemClick(holder.bindingAdapterPosition, position)
        }

        val arrow = holder.getView<ImageView>(R.id.iv_arrow)
        if (item.isExpand) {
            rvSections.visibility = View.VISIBLE
            arrow.setImageResource(R.mipmap.icon_help_center_up)
        } else {
            rvSections.visibility = View.GONE
            arrow.setImageResource(R.mipmap.icon_help_center_down)
        }
        // item.requested decides whether sections are already loaded (toggle) or must be fetched
        // first.
        rllExpand.setOnClickListener {
            if (item.requested) {
                listener.onExpand(holder.bindingAdapterPosition)
            } else {
                listener.requestCourseSectionList(holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * An empty payload list falls back to a full bind through super. A non-empty list updates only
     * the section visibility and arrow, and only when it contains "expand"; other payloads change
     * nothing.
     */
    override fun convert(holder: BaseViewHolder, item: CourseItem, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            if (payloads.contains("expand")) {
                val rvSections = holder.getView<RecyclerView>(R.id.rv_sections)
                val arrow = holder.getView<ImageView>(R.id.iv_arrow)
                if (item.isExpand) {
                    rvSections.visibility = View.VISIBLE
                    arrow.setImageResource(R.mipmap.icon_help_center_up)
                } else {
                    rvSections.visibility = View.GONE
                    arrow.setImageResource(R.mipmap.icon_help_center_down)
                }
            }
        }
    }

    /**
     * Positions passed here are bindingAdapterPosition values read when the tap happens, not when
     * the row was bound.
     */
    interface OnItemClickListener {
        /**
         * 小节点击事件
         * @param outerPosition 小节所属课程的索引
         * @param innerPosition 小节的索引
         */
        fun onCourseItemClick(outerPosition: Int, innerPosition: Int)

        /**
         * Called for a header tap on a course whose sections have not been requested yet.
         */
        fun requestCourseSectionList(position: Int)
        /**
         * Called for a header tap once the sections were requested; the owner flips isExpand and
         * refreshes the row.
         */
        fun onExpand(position: Int)
    }
}
