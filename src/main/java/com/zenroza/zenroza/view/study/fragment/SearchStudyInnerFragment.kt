/*
 * Searches the user's own courses in one category, fifteen per page, using the host activity's
 * search text and the checked sub-category chip. refreshCate and onRefresh reset to page 1. A
 * scroll listener requests the next page when the list can't scroll further down and fewer rows
 * than the server's total are shown. The listener shares total and loadingMore with the presenter
 * callbacks: searchCourseSuccess sets total and clears loadingMore, and showViewContent also
 * clears loadingMore.
 */
package com.zenroza.zenroza.view.study.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.zenroza.adapter.common.CommonSubCateAdapter
import com.zenroza.zenroza.adapter.common.SearchCourseAdapter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.search.SearchCourseList
import com.zenroza.zenroza.contract.study.SearchStudyInnerContract
import com.zenroza.zenroza.databinding.FragmentStudyCourseBinding
import com.zenroza.zenroza.presenter.study.SearchStudyInnerPresenter
import com.zenroza.zenroza.view.mine.fragment.StudyCourseFragment
import com.zenroza.zenroza.view.study.activity.SearchMyStudyActivity
import ezy.ui.layout.LoadingLayout

/**
 * One category page of SearchMyStudyActivity: the user's own courses matching the host's search
 * text, filtered by a strip of sub-categories. Tap opens the study screen.
 */
class SearchStudyInnerFragment : StatusFragment<SearchStudyInnerPresenter, FragmentStudyCourseBinding>(FragmentStudyCourseBinding::inflate),
    SearchStudyInnerContract.View {
    var cateId = 0
    var twoCateId = 0
    private var current = 1
    private val pageSize = 15
    private var courseCate: AllCourseCate? = null
    private val subCateAdapter = CommonSubCateAdapter()
    private val courseAdapter = SearchCourseAdapter()

    companion object {
        @JvmStatic
        fun newInstance(courseCate: AllCourseCate?): SearchStudyInnerFragment {
            return SearchStudyInnerFragment().apply {
                arguments = Bundle().apply { putSerializable("courseCate", courseCate) }
            }
        }
    }

    override fun init() {
        courseCate = arguments?.getSerializable("courseCate") as AllCourseCate?
        cateId = courseCate?.id ?: 0
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.visibility = if (courseCate?.twoList.isNullOrEmpty()) View.GONE else View.VISIBLE
        subCateAdapter.setNewInstance(courseCate?.twoList)
        binding.recyclerView.adapter = subCateAdapter
        subCateAdapter.setOnItemClickListener { _, _, position ->
            subCateAdapter.data.forEachIndexed { i, cate -> cate.checked = i == position }
            refreshCate()
        }
        binding.rvCourse.layoutManager = LinearLayoutManager(context)
        binding.rvCourse.adapter = courseAdapter
        courseAdapter.setOnItemClickListener { _, _, position ->
            val course = courseAdapter.data[position]
            // Opens the study screen with the same type rule as StudyCourseFragment.
            StudyCourseFragment.openStudy(context, course.id, course.type)
        }
        binding.rvCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The next page when the end is reached and more remain.
                if (!loadingMore && !recyclerView.canScrollVertically(1) && courseAdapter.data.size < total) {
                    // Set before the request, so further scroll events while it runs don't request
                    // the same page again.
                    loadingMore = true
                    // The page number is raised first, so searchCourseSuccess appends the result.
                    search(++current)
                }
            }
        })
        showViewLoading()
        refreshCate()
    }

    /**
     * Server count from the last result; it stays 0 until a result arrives, which keeps the
     * listener from paging before then.
     */
    private var total = 0
    private var loadingMore = false

    /**
     * The search text is empty when the host isn't SearchMyStudyActivity or returns null.
     */
    private fun content(): String = (activity as? SearchMyStudyActivity)?.getContent() ?: ""

    fun refreshCate() {
        // The last checked chip wins; with none checked, the filter is 0.
        twoCateId = courseCate?.twoList?.lastOrNull { it.checked }?.id ?: 0
        subCateAdapter.notifyDataSetChanged()
        onRefresh()
    }

    fun onRefresh() {
        // A reset also drops any pending paging flag, so scrolling can request pages again.
        loadingMore = false
        current = 1
        search(current)
    }

    private fun search(page: Int) {
        presenter.searchMyStudy(page, pageSize, cateId, twoCateId, content(), 0)
    }

    override fun retry() {
        onRefresh()
    }

    // The presenter calls this after each page request, so a failed page no longer blocks the next.
    override fun showViewContent() {
        loadingMore = false
        super.showViewContent()
    }

    override fun searchCourseSuccess(courseList: SearchCourseList?) {
        loadingMore = false
        // Each result overwrites total; a null result sets 0 and so stops further paging.
        total = courseList?.count ?: 0
        val list = courseList?.list ?: emptyList()
        // Page 1 replaces the rows; later pages append.
        if (current == 1) courseAdapter.setList(list) else courseAdapter.addData(list)
        if (courseAdapter.data.isEmpty()) showViewEmpty()
    }

    override fun initPresenter(): SearchStudyInnerPresenter {
        return SearchStudyInnerPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }
}
