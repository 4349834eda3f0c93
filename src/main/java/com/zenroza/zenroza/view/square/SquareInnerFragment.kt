/*
 * Shows a paged, pull-to-refresh list of dynamics for one category. When hosted by
 * SquareDynamicSearchActivity, the list is filtered by that activity's search text. init reads
 * cateId, asks the presenter for the first page and sets up the RecyclerView; the presenter
 * answers through getDynamicListSuccess, which replaces or appends rows and toggles load-more.
 * RxBus events for deletions and detail edits patch the adapter in place. Those subscriptions are
 * keyed by this fragment and dropped in onDestroy. The page counter current is shared by refresh,
 * load-more and onRefresh.
 */
package com.zenroza.zenroza.view.square

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.square.DynamicAdapter
import com.zenroza.zenroza.bean.rx.RxDelDynamicSuccess
import com.zenroza.zenroza.bean.square.Dynamic
import com.zenroza.zenroza.bean.square.DynamicInfo
import com.zenroza.zenroza.bean.square.DynamicList
import com.zenroza.zenroza.contract.square.SquareInnerContract
import com.zenroza.zenroza.databinding.FragmentInnerPresenterBinding
import com.zenroza.zenroza.presenter.square.SquareInnerPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.view.user.UserCenterActivity
import com.zenroza.zenroza.widget.common.CommonViewGenerator
import ezy.ui.layout.LoadingLayout

class SquareInnerFragment : StatusFragment<SquareInnerPresenter, FragmentInnerPresenterBinding>(
    FragmentInnerPresenterBinding::inflate
), SquareInnerContract.View {
    private var cateId = 0
    /**
     * 1-based page number sent to the presenter; refresh resets it to 1 and load-more increments
     * it before requesting.
     */
    private var current = 1
    private var pageSize = 10
    private var footerView: View? = null
    /**
     * Created with the fragment, so loadData in init can run before the adapter is attached to the
     * RecyclerView.
     */
    private var adapter = DynamicAdapter()

    companion object {
        @JvmStatic
        fun newInstance(cateId: Int): SquareInnerFragment {
            val fragment = SquareInnerFragment()
            val bundle = Bundle()
            // Kept in the arguments Bundle so the category is restored when the system recreates
            // the fragment.
            bundle.putInt("cateId", cateId)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 从父容器获取搜索内容
    private fun getContent(): String {
        val parent = activity
        if (parent is SquareDynamicSearchActivity) {
            return parent.getContent()
        }
        // Any other host gets an empty search string.
        return ""
    }

    override fun init() {
        // Without arguments cateId stays 0 and no first page is requested; a later refresh still
        // loads with cateId 0.
        arguments?.let {
            cateId = it.getInt("cateId")
            loadData()
        }

        footerView = CommonViewGenerator.footerView(context)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        val decoration = DividerDecoration.builder(context)
            .drawableRes(R.drawable.bg_note_comment_divider)
            .size(CommonUtil.dip2px(context, 4f))
            .build()
        decoration.addTo(binding.recyclerView)
        initListener()

        initObserver()
    }

    private fun initObserver() {
        // Events arriving after the lifecycle reaches DESTROYED are ignored, so no adapter or
        // status view is touched then.
        val disposable1 = RxBus.getInstance().doSubscribe(RxDelDynamicSuccess::class.java, { event ->
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@doSubscribe
            }
            onDelDynamic(event.id)
        }, {

        })
        RxBus.getInstance().addSubscription(this, disposable1)

        val disposable2 = RxBus.getInstance().doSubscribe(DynamicInfo::class.java,  { event ->
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@doSubscribe
            }
            // Only the first row with a matching id is rebuilt. Its collectNum and viewNum are
            // kept from the existing row, and every other field comes from the event.
            for (i in adapter.data.indices) {
                if (adapter.data[i].id == event.id) {
                    adapter.data[i] = Dynamic(
                        event.id, event.userId, event.title,
                        event.username, event.headImg,
                        event.image, event.remark, event.likeNum,
                        adapter.data[i].collectNum, adapter.data[i].viewNum, event.fileInfo
                    )
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }, { t->
            LogUtils.e("change detail data", t?.message)
        })
        RxBus.getInstance().addSubscription(this, disposable2)
    }

    private fun onDelDynamic(id: Int) {
        // Deleting from an empty list changes nothing and does not re-show the empty status.
        if (adapter.data.isEmpty()) {
            return
        }
        for (i in adapter.data.indices) {
            if (adapter.data[i].id == id) {
                adapter.removeAt(i)
                break
            }
        }
        // Removing the last row switches the status layout to empty.
        if (adapter.data.isEmpty()) {
            showViewEmpty()
        }
    }

    private fun initListener() {
        adapter.setListener(object : DynamicAdapter.OnClickEventListener {
            override fun onAvatarClick(position: Int) {
                // position indexes adapter.data directly, so it must be a data position.
                UserCenterActivity.start(context, adapter.data[position].userId)
            }

            override fun onItemClick(position: Int) {
                val item = adapter.data[position]
                DynamicDetailActivity.start(context, item.id, 0)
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
    }

    override fun initPresenter(): SquareInnerPresenter {
        return SquareInnerPresenter(this)
    }

    public override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    override fun getDynamicListSuccess(dynamicList: DynamicList?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (dynamicList != null) {
            // Page 1 replaces the whole list and shows the empty status when it has no rows; later
            // pages only append non-empty lists.
            if (dynamicList.page == 1) {
                if (dynamicList.list == null || dynamicList.list!!.size == 0) {
                    showViewEmpty()
                }
                adapter.setList(dynamicList.list)
            } else {
                if (dynamicList.list != null && dynamicList.list!!.isNotEmpty()) {
                    adapter.addData(dynamicList.list!!)
                }
            }
            // Example with pageSize 10 and count 25: after pages 1 and 2 the adapter holds 20 <
            // 25, so load-more stays on. After page 3 it holds 25, so the footer is shown and
            // load-more is disabled.
            if (dynamicList.count > adapter.data.size) {
                hideFooterView()
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                showFooterView()
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // A null result is treated like an empty list, and load-more is turned off.
            showViewEmpty()
            hideFooterView()
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    private fun showFooterView() {
        if (footerView != null) {
            // A View can only have one parent, so the footer is detached from any previous parent
            // before it is re-added.
            if (footerView!!.parent != null) {
                (footerView!!.parent as ViewGroup).removeView(footerView)
            }
            adapter.addFooterView(footerView!!)
        }
    }

    private fun hideFooterView() {
        if (footerView != null) {
            adapter.removeFooterView(footerView!!)
        }
    }

    private fun loadData() {
        presenter.getDynamicList(current, pageSize, cateId, getContent())
    }

    /**
     * Lets callers outside the fragment reload from page 1 with the current search text.
     */
    fun onRefresh() {
        current = 1
        loadData()
    }

    override fun onDestroy() {
        // Drops both RxBus subscriptions registered under this fragment before the base class
        // tears down.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy()
    }
}
