/*
 * Shows a paged list of dynamics for the userId and type passed through newInstance, with
 * load-more only. refresh sets the page to 1 and load-more advances it; both send page, size,
 * type, search text and userId through loadData. getDynamicListSuccess replaces or appends rows
 * based on the page in the response. Inside DynamicSearchActivity every resume reloads with that
 * activity's search text; elsewhere only the first resume loads. Two RxBus subscriptions remove
 * deleted dynamics, and onDestroy releases them.
 */
package com.zenroza.zenroza.view.user

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.square.DynamicAdapter
import com.zenroza.zenroza.bean.rx.RxDelDynamicSuccess
import com.zenroza.zenroza.bean.rx.RxDelUserDynamicSuccess
import com.zenroza.zenroza.bean.square.DynamicList
import com.zenroza.zenroza.contract.user.DynamicContract
import com.zenroza.zenroza.databinding.FragmentDynamicBinding
import com.zenroza.zenroza.presenter.user.DynamicPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.view.square.DynamicDetailActivity
import ezy.ui.layout.LoadingLayout

class DynamicFragment : StatusFragment<DynamicPresenter, FragmentDynamicBinding>(FragmentDynamicBinding::inflate), DynamicContract.View {

    private var type = 0
    private var userId = 0
    /**
     * One-based page index: refresh resets it to 1, and load-more increments it before requesting.
     */
    private var current = 1
    private var pageSize = 10

    private var adapter = DynamicAdapter()

    private var isFirst = true

    override fun init() {
        arguments?.let {
            userId = it.getInt("userId")
            type = it.getInt("type")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh is off; reloading from page 1 happens only through refresh().
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener {
            current++
            loadData()
        }

        adapter.setListener(object : DynamicAdapter.OnClickEventListener {
            override fun onAvatarClick(position: Int) {
                val dynamic = adapter.data[position]
                UserCenterActivity.start(context, dynamic.userId)
            }

            override fun onItemClick(position: Int) {
                val dynamic = adapter.data[position]
                DynamicDetailActivity.start(context, dynamic.id, 0)
            }
        })

        // 分割线
        val dividerDecoration = DividerDecoration.builder(context)
            .drawableRes(R.drawable.bg_note_comment_divider)
            .size(CommonUtil.dip2px(context, 4F))
            .build()
        dividerDecoration.addTo(binding.recyclerView)

        initObserver()
    }

    /**
     * 删除
     */
    private fun onDelSuccess(dynamicId: Int) {
        // An empty list has nothing to remove, so the empty view is not shown again.
        if (adapter.data.isEmpty()) {
            return
        }

        var pos = -1
        // Linear search by id; only the first match is removed, and an id not in the list does
        // nothing.
        for (i in adapter.data.indices) {
            if (adapter.data[i].id == dynamicId) {
                pos = i
                break
            }
        }
        if (pos != -1) {
            adapter.removeAt(pos)
            // Removing the last row switches to the empty view.
            if (adapter.data.isEmpty()) {
                showViewEmpty()
            }
        }
    }

    private fun initObserver() {
        val delSubscription = RxBus.getInstance().doSubscribe(RxDelUserDynamicSuccess::class.java, {
            // Events arriving after the fragment is destroyed are dropped before they touch the
            // adapter.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@doSubscribe
            // User-scoped deletions apply only to this fragment's user; RxDelDynamicSuccess below
            // removes by id for any user.
            if (it.userId == userId) {
                onDelSuccess(it.dynamicId)
            }
        }, {})
        val delSubscription2 = RxBus.getInstance().doSubscribe(RxDelDynamicSuccess::class.java, {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@doSubscribe
            onDelSuccess(it.id)
        }, {})

        // Both are keyed by this fragment, so the single unSubscribe(this) in onDestroy releases
        // them together.
        RxBus.getInstance().addSubscription(this, delSubscription)
        RxBus.getInstance().addSubscription(this, delSubscription2)
    }

    private fun getContent(): String {
        // Outside the search activity the query is empty.
        return if (activity is DynamicSearchActivity) {
            (activity as DynamicSearchActivity).getContent()
        } else {
            ""
        }
    }

    fun refresh() {
        current = 1
        loadData()
    }

    private fun loadData() {
        presenter.getHomeDynamicList(current, pageSize, type, getContent(), userId)
    }

    override fun getDynamicListSuccess(data: DynamicList?) {
        binding.refreshLayout.finishLoadMore()

        if (data != null) {
            // The response's own page decides the action: page 1 replaces the rows, and later
            // pages are appended.
            if (data.page == 1) {
                if (data.list == null || data.list.size == 0) {
                    showViewEmpty()
                }
                adapter.setList(data.list)
            } else {
                data.list?.let {
                    adapter.addData(it)
                }
            }
            // Load-more stops once the adapter holds the server's total. For example, with count
            // 25 and pageSize 10, pages 1–3 give 10+10+5 = 25 rows, and 25 <= 25 disables it.
            binding.refreshLayout.setNoMoreData(data.count <= adapter.data.size)
        } else {
            // A null response shows the empty view and disables load-more.
            showViewEmpty()
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    override fun initPresenter(): DynamicPresenter {
        return DynamicPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    override fun onResume() {
        super.onResume()
        // In search the query may have changed, so each resume reloads from page 1; elsewhere the
        // list loads only once.
        if (activity is DynamicSearchActivity) {
            refresh()
        } else {
            if (isFirst) {
                refresh()
                isFirst = false
            }
        }
    }

    override fun onDestroy() {
        // Subscriptions are released before the superclass teardown.
        RxBus.getInstance().unSubscribe(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(userId: Int, type: Int) = DynamicFragment().apply {
            // init reads these keys back; a missing key reads as 0.
            arguments = Bundle().apply {
                putInt("userId", userId)
                putInt("type", type)
            }
        }
    }
}
