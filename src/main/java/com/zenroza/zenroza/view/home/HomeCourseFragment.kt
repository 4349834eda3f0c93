/*
 * Loads one home category's courses into a pull-to-refresh list, page by page through
 * HomeCoursePresenter. Refresh and retry go back to page 1, and load-more moves to the next page.
 * getCourseListSuccess replaces or appends rows by the page number the response reports, then ends
 * load-more once every counted course is shown.
 */
package com.zenroza.zenroza.view.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.zenroza.adapter.home.CourseAdapter
import com.zenroza.zenroza.bean.course.CourseList
import com.zenroza.zenroza.contract.home.HomeCourseContract
import com.zenroza.zenroza.databinding.FragmentHomeCourseBinding
import com.zenroza.zenroza.presenter.home.HomeCoursePresenter
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import ezy.ui.layout.LoadingLayout

/**
 * 首页某一分类的课程列表，cateId 0 为全部课程
 */
class HomeCourseFragment : StatusFragment<HomeCoursePresenter, FragmentHomeCourseBinding>(FragmentHomeCourseBinding::inflate),
    HomeCourseContract.View {
    /**
     * Null means the request carries no category filter.
     */
    private var cateId: Int? = null
    private var current = 1
    private val pageSize = 10
    private val adapter = CourseAdapter()

    companion object {
        @JvmStatic
        fun newInstance(cateId: Int): HomeCourseFragment {
            val fragment = HomeCourseFragment()
            fragment.arguments = Bundle().apply { putInt("cateId", cateId) }
            return fragment
        }
    }

    override fun init() {
        // A missing key gives 0 from getInt, so both a missing argument and 0 become null.
        cateId = arguments?.getInt("cateId")?.takeIf { it > 0 }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setListener(object : CourseAdapter.OnItemClickListener {
            override fun onCourseItemClick(position: Int) {
                // Ignores a position that no longer fits the current data.
                if (position in adapter.data.indices) {
                    CourseDetailActivity.start(context, adapter.data[position].id, 0)
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            current = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            current++
            loadData()
        }
        showViewLoading()
        loadData()
    }

    private fun loadData() {
        presenter.getCourseList(current, pageSize, cateId, null)
    }

    override fun retry() {
        current = 1
        loadData()
    }

    override fun initPresenter(): HomeCoursePresenter = HomeCoursePresenter(this)

    override fun getMultiplesStatusView(): LoadingLayout = binding.loadingLayout

    override fun getCourseListSuccess(courseList: CourseList) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Keys on the page in the response, not on current, so a page-1 result always replaces the
        // list.
        if (courseList.page == 1) {
            adapter.setList(courseList.list)
            if (courseList.list.isNullOrEmpty()) {
                showViewEmpty()
            }
        } else if (!courseList.list.isNullOrEmpty()) {
            adapter.addData(courseList.list)
        }
        // e.g. count 25 with pageSize 10: after page 3 shows 25 rows, load-more is turned off.
        binding.refreshLayout.setNoMoreData(adapter.data.size >= courseList.count)
    }
}
