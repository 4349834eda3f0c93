/*
 * Shows a paged list of users related to a given user, chosen by a type code, and lets the viewer
 * follow or unfollow each row. initView reads userId and type from the intent extras, and the
 * refresh layout moves the current page. loadData asks the presenter for that page, and the
 * presenter answers through getUserRelationListSuccess, which replaces or appends adapter rows and
 * switches load-more on or off. Follow taps go to presenter.userAttention, and
 * userAttentionSuccess updates the matching row in place.
 */
package com.zenroza.zenroza.view.user

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.adapter.user.UserRelationAdapter
import com.zenroza.zenroza.bean.user.UserRelationList
import com.zenroza.zenroza.contract.user.UserRelationListContract
import com.zenroza.zenroza.databinding.ActivityUserRelationListBinding
import com.zenroza.zenroza.presenter.user.UserRelationListPresenter

import ezy.ui.layout.LoadingLayout

class UserRelationListActivity : StatusActivity<UserRelationListPresenter, ActivityUserRelationListBinding>(ActivityUserRelationListBinding::inflate), UserRelationListContract.View {
    private var type = 0
    private var userId = 0
    /**
     * The 1-based page number sent with each request: pull-to-refresh resets it to 1, and each
     * load-more raises it by one.
     */
    private var current = 1
    private var pageSize = 10
    private var userRelationAdapter: UserRelationAdapter = UserRelationAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData(type, userId)
    }

    override fun initView() {
        // A missing extra defaults to 0; type 1 selects the first title and any other value the
        // second.
        userId = intent.getIntExtra("userId", 0)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            initTitle("关注")
        } else {
            initTitle("粉丝")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = userRelationAdapter

        userRelationAdapter.setListener(object : UserRelationAdapter.OnItemClickListener {
            override fun onAvatarClick(position: Int) {
                val relationItem = userRelationAdapter.data[position]
                UserCenterActivity.start(context, relationItem.userId)
            }

            override fun onFollowClick(position: Int) {
                val relationItem = userRelationAdapter.data[position]

                // Status 0 sends action 1 and any other status sends action 2;
                // userAttentionSuccess later copies the chosen action onto the row.
                if (relationItem.status == 0) {
                    presenter.userAttention(relationItem.userId, 1)
                } else {
                    presenter.userAttention(relationItem.userId, 2)
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            current = 1
            loadData(type, userId)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            current++
            loadData(type, userId)
        }
    }

    private fun loadData(type: Int, userId: Int) {
        presenter.getUserRelationList(current, pageSize, type, userId)
    }

    override fun initPresenter(): UserRelationListPresenter {
        return UserRelationListPresenter(this)
    }

    override fun getUserRelationListSuccess(userRelationList: UserRelationList?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (userRelationList!= null) {
            // The page number is taken from the response, not from current, so page 1 replaces all
            // rows while later pages are appended.
            if (userRelationList.page == 1) {
                userRelationAdapter.setList(userRelationList.list)
                if (userRelationAdapter.data.isEmpty()) {
                    showViewEmpty()
                }
            } else {
                val pageList = userRelationList.list
                if (!pageList.isNullOrEmpty()) {
                    userRelationAdapter.addData(userRelationList.list)
                }
            }
        }

        if (userRelationList==null) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            // Load-more stays on only while the total count is greater than the rows held: count
            // 25 with 20 rows keeps it on, and 30 rows turns it off.
            if (userRelationList.count <= userRelationAdapter.data.size) {
                // 完全加载完毕,关闭加载更多功能
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Finds the first row with this userId. Action 1 sets status 1 and raises fansNum by one (5
     * becomes 6); any other action sets status 0 and lowers it by one. Only that row is redrawn,
     * and with no match the list stays unchanged.
     */
    override fun userAttentionSuccess(userId: Int, type: Int) {
        var index: Int = -1
        var i = 0
        for (next in userRelationAdapter.data) {
            if (next.userId == userId) {
                index = i
                next.status = if (type==1) 1 else 0
                val fansNum = next.fansNum
                next.fansNum =if (type==1) fansNum+1 else fansNum-1
                break
            }
            i++
        }
        if (index != -1) {
            userRelationAdapter.notifyItemChanged(index)
        }
    }

    override fun getMultiplesStatusView(): LoadingLayout = binding.loadingLayout

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Int, type: Int) {
            val intent = Intent(context, UserRelationListActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
