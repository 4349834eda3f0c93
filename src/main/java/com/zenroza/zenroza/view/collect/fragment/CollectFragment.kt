/*
 * Lists one category's collected courses page by page through StatusCollectPresenter, under a
 * horizontal strip of sub-categories. Every page request carries cateId from the category
 * argument, twoCateId from the last checked sub-category, and the host activity's search text. A
 * scroll listener asks for the next page at the bottom while fewer rows than total are shown, and
 * loading keeps it to one request at a time. Cancelling a collect stores the id in cancelId,
 * removes that row on success, then reloads from page 1.
 */
package com.zenroza.zenroza.view.collect.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.zenroza.App
import com.zenroza.zenroza.adapter.common.CollectCourseAdapter
import com.zenroza.zenroza.adapter.common.CommonSubCateAdapter
import com.zenroza.zenroza.bean.collect.CourseCollectList
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.contract.collect.StatusCollectContract
import com.zenroza.zenroza.databinding.FragmentStudyCourseBinding
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.presenter.collect.StatusCollectPresenter
import com.zenroza.zenroza.view.collect.activity.CollectActivity
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import ezy.ui.layout.LoadingLayout

/**
 * One category page of CollectActivity: the collected courses matching the host's search text,
 * filtered by a strip of sub-categories. Tap opens the course, long press cancels the collect.
 */
class CollectFragment : StatusFragment<StatusCollectPresenter, FragmentStudyCourseBinding>(FragmentStudyCourseBinding::inflate),
    StatusCollectContract.View {
    /**
     * 0 when no category was passed in.
     */
    var cateId = 0
    var twoCateId = 0
    /**
     * The page last requested: page 1 replaces the list, later pages append to it.
     */
    private var current = 1
    private val pageSize = 15
    private var total = 0
    private var courseCate: AllCourseCate? = null
    private val subCateAdapter = CommonSubCateAdapter()
    private val courseAdapter = CollectCourseAdapter()
    /**
     * Carries the course id from the confirm tap to cancelCollectSuccess, which receives no id of
     * its own.
     */
    private var cancelId = 0
    /**
     * Set when a request goes out and cleared on its result or on showViewContent, so scrolling
     * cannot stack page requests.
     */
    private var loading = false

    companion object {
        @JvmStatic
        fun newInstance(courseCate: AllCourseCate?): CollectFragment {
            return CollectFragment().apply {
                arguments = Bundle().apply { putSerializable("courseCate", courseCate) }
            }
        }
    }

    override fun init() {
        // Null when newInstance was given null, which leaves cateId 0 and the strip hidden.
        courseCate = arguments?.getSerializable("courseCate") as AllCourseCate?
        cateId = courseCate?.id ?: 0
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.visibility = if (courseCate?.twoList.isNullOrEmpty()) View.GONE else View.VISIBLE
        subCateAdapter.setNewInstance(courseCate?.twoList)
        binding.recyclerView.adapter = subCateAdapter
        // Single choice: after a tap only that sub-category stays checked, then the list reloads
        // for it.
        subCateAdapter.setOnItemClickListener { _, _, position ->
            subCateAdapter.data.forEachIndexed { i, cate -> cate.checked = i == position }
            refreshCate()
        }
        binding.rvCourse.layoutManager = LinearLayoutManager(context)
        binding.rvCourse.adapter = courseAdapter
        courseAdapter.setOnItemClickListener { _, _, position ->
            App.launch(context, CourseDetailActivity::class.java, Bundle().apply {
                putInt("courseId", courseAdapter.data[position].id)
            })
        }
        courseAdapter.setOnItemLongClickListener { _, _, position ->
            val courseId = courseAdapter.data[position].id
            val pop = DeleteWarnPop(context)
            pop.setContent("确定取消收藏该课程吗？")
            // Runs only when the user confirms in the pop-up.
            pop.setDeleteOnClickListener {
                cancelId = courseId
                presenter.cancelCollect(courseId)
            }
            pop.showAtLocation(context.window.decorView, Gravity.CENTER, 0, 0)
            // Returning true consumes the long press, so no click follows.
            true
        }
        binding.rvCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) false means the list is at its bottom; e.g. with total 40
                // and pageSize 15, 30 rows shown asks for page 3, and at 40 nothing more is asked.
                if (!loading && !recyclerView.canScrollVertically(1) && courseAdapter.data.size < total) {
                    // current is advanced before the request, so getCollectListSuccess knows
                    // whether to append.
                    load(++current)
                }
            }
        })
    }

    /**
     * Empty search text when the host is not CollectActivity.
     */
    private fun content(): String = (activity as? CollectActivity)?.getContent() ?: ""

    fun refreshCate() {
        // The click handler leaves at most one item checked, so lastOrNull finds it; none checked
        // gives 0.
        twoCateId = courseCate?.twoList?.lastOrNull { it.checked }?.id ?: 0
        subCateAdapter.notifyDataSetChanged()
        onRefresh()
    }

    fun onRefresh() {
        current = 1
        load(current)
    }

    private fun load(page: Int) {
        loading = true
        presenter.getCollectList(page, pageSize, cateId, twoCateId, content())
    }

    override fun retry() {
        onRefresh()
    }

    // The presenter calls this after each page request, so a failed page no longer blocks the next.
    override fun showViewContent() {
        loading = false
        super.showViewContent()
    }

    /** Reloads on every return, so a course uncollected on its detail page is gone. */
    override fun onResume() {
        super.onResume()
        // init sends no request, so this is also where the first page is loaded.
        showViewLoading()
        onRefresh()
    }

    override fun getCollectListSuccess(searchCourseList: CourseCollectList) {
        loading = false
        // The server's count bounds the scroll paging.
        total = searchCourseList.count
        val list = searchCourseList.list ?: emptyList()
        // Page 1 replaces the rows, so a refresh drops rows that are no longer collected.
        if (current == 1) courseAdapter.setList(list) else courseAdapter.addData(list)
        // The empty view shows only when no rows are listed at all, not when a later page comes
        // back empty.
        if (courseAdapter.data.isEmpty()) showViewEmpty()
    }

    /**
     * Hands the search error to the host, which clears its search text.
     */
    override fun searchWordsError() {
        (activity as? CollectActivity)?.clearSearch()
    }

    override fun cancelCollectSuccess() {
        // Looks up the row by id rather than position, since the list may have changed while the
        // pop-up was open; an id no longer listed removes nothing.
        courseAdapter.data.indexOfFirst { it.id == cancelId }.takeIf { it >= 0 }?.let {
            courseAdapter.removeAt(it)
            total--
        }
        if (courseAdapter.data.isEmpty()) showViewEmpty()
        // Reloads page 1 so the rows and total match the server again.
        onRefresh()
    }

    override fun initPresenter(): StatusCollectPresenter {
        return StatusCollectPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }
}
