/*
 * Shows a course group as a horizontal list of courses plus a see-more button, and reports taps to
 * an optional listener as a group id and a selected course id. onAttached must run first: it
 * inflates the lateinit binding, wires the list and click handlers, and attaches the root view.
 * setCourseGroupInfo and setSecret then write into that binding. Both callbacks send whatever
 * group id setCourseGroupInfo stored last, or 0 before any call.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.GroupCourseAdapter
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetCourseGroupInfoBinding

class CourseGroupInfoWidget(context: Context):
    CourseBaseWidget(context) {

    private var listener: OnClickListener? = null
    private lateinit var binding: WidgetCourseGroupInfoBinding
    private var groupCourseId = 0
    /**
     * Created empty on first use; setCourseGroupInfo replaces its list.
     */
    private val groupCourseAdapter: GroupCourseAdapter by lazy {
        GroupCourseAdapter(arrayListOf())
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onAttached() {
        binding = WidgetCourseGroupInfoBinding.inflate(LayoutInflater.from(context),parentView,false)
        // 初始化RecyclerView
        binding.rvGroupList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvGroupList.adapter = groupCourseAdapter

        groupCourseAdapter.setOnItemClickListener { _, _, position ->
            val groupListItem = groupCourseAdapter.data[position]
            listener?.onItemClick(groupCourseId, groupListItem.id)
        }

        // 点击查看更多
        binding.rtvSeeMore.setOnClickListener {
            // The see-more button sends 0 in place of a course id.
            listener?.onItemClick(groupCourseId, 0)
        }
        binding.root.let {
            addView(it)
            setRootView(it)
        }
    }

    fun setCourseGroupInfo(courseInfoBean: CourseInfoBean) {
        // Serialises groupInfo to JSON and parses it back, turning it into a
        // CourseInfoBean.GroupInfo whatever its declared type.
        val groupInfo = Gson().fromJson(Gson().toJson(courseInfoBean.groupInfo), CourseInfoBean.GroupInfo::class.java)
        this.groupCourseId = groupInfo.groupCourseId
        binding.tvCourseGroupInfo.text = courseInfoBean.signTime
        groupCourseAdapter.setList(groupInfo.list)
    }

    override fun setSecret(isSecret: Boolean) {
        if (!isSecret) {
            binding.llGroupInfo.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_FFFFFF))
        } else {
            binding.llGroupInfo.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_d9fffff))
        }
    }

    interface OnClickListener {
        fun onItemClick(groupCourseId: Int, selectCourseId: Int)
    }

}
