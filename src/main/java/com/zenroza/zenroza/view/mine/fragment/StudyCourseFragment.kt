/*
 * Shows the logged-in user's studied courses for one category, filtered by an optional strip of
 * sub-category chips and loaded ten per page through the presenter. init reads the category from
 * the arguments, wires both lists and starts the first load through refreshCate. refreshCate takes
 * twoCateId from the checked chip and calls onRefresh, which resets to page 1 and either asks the
 * presenter or, when logged out, clears the list. getMyStudySuccess replaces or appends the rows
 * depending on current. A tapped course is kept in openedCourseId; the next onResume asks for its
 * fresh progress, and getCourseDataSuccess writes it into the matching rows.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.adapter.common.CommonSubCateAdapter
import com.zenroza.zenroza.adapter.mine.MyStudyAdapter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.course.CourseRefreshData
import com.zenroza.zenroza.bean.course.study.StudyCourse
import com.zenroza.zenroza.bean.course.study.StudyCourseList
import com.zenroza.zenroza.contract.study.StudyCourseContract
import com.zenroza.zenroza.databinding.FragmentStudyCourseBinding
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.presenter.study.StudyCoursePresenter
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.course.activity.SeriesCourseStudyActivity
import ezy.ui.layout.LoadingLayout

/**
 * 我的课程 of one category (a page of StudyFragment): a strip of its sub-categories and the courses
 * the user studies, paged. Tap opens the study screen, long press removes the course from the
 * list; back from a course its progress is reloaded.
 */
class StudyCourseFragment : StatusFragment<StudyCoursePresenter, FragmentStudyCourseBinding>(FragmentStudyCourseBinding::inflate),
    StudyCourseContract.View {
    /**
     * Category id sent with each page request; 0 when no category was passed.
     */
    var cateId = 0
    /**
     * Checked sub-category id, or 0 for none; set only by refreshCate.
     */
    var twoCateId = 0
    /**
     * Page of the latest request: 1 makes the next result replace the list, a higher value makes
     * it append.
     */
    private var current = 1
    private val pageSize = 10
    private var courseCate: AllCourseCate? = null
    private val subCateAdapter = CommonSubCateAdapter()
    private val courseAdapter = MyStudyAdapter()
    /**
     * Course last opened from the list, 0 for none; onResume uses it once.
     */
    private var openedCourseId = 0

    companion object {
        @JvmStatic
        fun newInstance(courseCate: AllCourseCate?): StudyCourseFragment {
            return StudyCourseFragment().apply {
                arguments = Bundle().apply { putSerializable("courseCate", courseCate) }
            }
        }

        /** Series courses have their own study screen. */
        @JvmStatic
        fun openStudy(context: android.content.Context, courseId: Int, type: Int) {
            // Type 3 goes to the series study screen; every other type goes to the single-course
            // screen.
            if (type == 3) SeriesCourseStudyActivity.start(context, courseId) else CourseStudyActivity.start(context, courseId, 0)
        }
    }

    override fun init() {
        courseCate = arguments?.getSerializable("courseCate") as AllCourseCate?
        cateId = courseCate?.id ?: 0
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The chip strip is hidden when no category was passed or it has no sub-categories.
        binding.recyclerView.visibility = if (courseCate?.twoList.isNullOrEmpty()) View.GONE else View.VISIBLE
        subCateAdapter.setNewInstance(courseCate?.twoList)
        binding.recyclerView.adapter = subCateAdapter
        subCateAdapter.setOnItemClickListener { _, _, position ->
            subCateAdapter.data.forEachIndexed { i, cate -> cate.checked = i == position }
            refreshCate()
        }
        binding.rvCourse.layoutManager = LinearLayoutManager(context)
        binding.rvCourse.adapter = courseAdapter
        courseAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is raised before the request, so getMyStudySuccess sees a value
            // above 1 and appends.
            presenter.getMyStudy(++current, pageSize, cateId, twoCateId)
        }
        courseAdapter.setOnItemClickListener(object : MyStudyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val course: StudyCourse = courseAdapter.data[position]
                // Remembered so that coming back to this fragment reloads this course's progress.
                openedCourseId = course.id
                openStudy(context, course.id, course.type)
            }
        })
        courseAdapter.setOnItemLongClickListener { _, _, position ->
            val orderId = courseAdapter.data[position].orderId.toString()
            val pop = DeleteWarnPop(context)
            pop.setDeleteOnClickListener { presenter.delCourse(orderId) }
            pop.showAtLocation(context.window.decorView, Gravity.CENTER, 0, 0)
            // Returning true consumes the long press.
            true
        }
        showViewLoading()
        refreshCate()
    }

    /** The checked sub-category becomes the filter and the list reloads. */
    fun refreshCate() {
        // The last checked chip wins; with none checked, or no strip, the filter is 0. For
        // example, chips A(3) and B(7, checked) give twoCateId 7.
        twoCateId = courseCate?.twoList?.lastOrNull { it.checked }?.id ?: 0
        subCateAdapter.notifyDataSetChanged()
        onRefresh()
    }

    fun onRefresh() {
        current = 1
        // Logged out: no request is made, so the parent's refresh is stopped here and the empty
        // state shown.
        if (UserManager.isLogin()) {
            presenter.getMyStudy(current, pageSize, cateId, twoCateId)
        } else {
            (parentFragment as? StudyFragment)?.finishRefresh()
            courseAdapter.setList(null)
            showViewEmpty()
        }
    }

    override fun retry() {
        onRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (openedCourseId != 0) {
            presenter.getCourseData(openedCourseId)
            // Reset so that later resumes don't reload the same course again.
            openedCourseId = 0
        }
    }

    override fun getMyStudySuccess(studyList: StudyCourseList?) {
        (parentFragment as? StudyFragment)?.finishRefresh()
        val list = studyList?.list ?: emptyList()
        // current was set before the request: page 1 replaces the rows, any later page appends.
        if (current == 1) courseAdapter.setList(list) else courseAdapter.addData(list)
        if (courseAdapter.data.isEmpty()) showViewEmpty()
        // Load-more ends once the rows reach the server's count. For example, count 23 with pages
        // of 10, 10 and 3 gives 23 rows and loadMoreEnd. A null result counts as 0, which also
        // ends it.
        if (courseAdapter.data.size >= (studyList?.count ?: 0)) {
            courseAdapter.loadMoreModule.loadMoreEnd()
        } else {
            courseAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getCourseDataSuccess(courseId: Int, courseRefreshData: CourseRefreshData) {
        // Every row with that course id is updated, not just the first.
        courseAdapter.data.forEachIndexed { i, course ->
            if (course.id == courseId) {
                course.study = courseRefreshData.study
                course.plan = courseRefreshData.plan
                courseAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun deleteSuccess(orderId: String) {
        // Only the first matching row is removed; no match (index -1) removes nothing.
        courseAdapter.data.indexOfFirst { it.orderId.toString() == orderId }.takeIf { it >= 0 }?.let {
            courseAdapter.removeAt(it)
        }
        // Removing the last row switches to the empty state.
        if (courseAdapter.data.isEmpty()) showViewEmpty()
    }

    override fun initPresenter(): StudyCoursePresenter {
        return StudyCoursePresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }
}
