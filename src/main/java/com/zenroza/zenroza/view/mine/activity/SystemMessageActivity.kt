/*
 * Shows the paged list of system notifications and opens each message's target. The presenter
 * delivers pages to getMessageListSuccess and read confirmations to readMessageSuccess.
 * Pull-to-refresh and load-more drive the page counter. Tapping an unread item first asks the
 * presenter to mark it read, and the detail opens only from the success callback. Tapping a read
 * item opens the detail at once. The right title button marks every loaded item read through the
 * same callback with a null id.
 */
package com.zenroza.zenroza.view.mine.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.App
import com.zenroza.zenroza.adapter.message.CommonMessageAdapter
import com.zenroza.zenroza.bean.message.CourseMessage
import com.zenroza.zenroza.bean.message.CourseMessageList
import com.zenroza.zenroza.contract.message.SystemMessageContract
import com.zenroza.zenroza.databinding.ActivitySystemMessageBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.message.SystemMessagePresenter
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.course.activity.SeriesCourseStudyActivity
import ezy.ui.layout.LoadingLayout

/**
 * Description:系统通知
 *
 */

class SystemMessageActivity : StatusActivity<SystemMessagePresenter, ActivitySystemMessageBinding>(ActivitySystemMessageBinding::inflate), SystemMessageContract.View {

    /**
     * Passed to every list request, and nothing shown here changes it from 0.
     */
    private var type = 0

    private val adapter = CommonMessageAdapter()

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before requesting.
     */
    private var current = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getMessageList(type, current)
    }

    override fun initView() {
        initTitle("系统通知")
        initRightTitle("一键已读")
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        initListener()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            current = 1
            presenter.getMessageList(type, current)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            current ++
            presenter.getMessageList(type, current)
        }

        //一键已读
        binding.titleBar.rightTitle.setOnClickListener(object : FastClickListener(){
            override fun onClick() {
                presenter.readMsg(null, 4)
            }
        })

        // Unread items (status 0) defer navigation to readMessageSuccess, so the detail opens only
        // after the server confirms the read.
        adapter.setOnItemClickListener { adapter, _, position ->
            val messageBean = this.adapter.data[position]
            if (messageBean.status == 0){
                presenter.readMsg(messageBean.id, 4)
            }else{
                seeMessageDetail(messageBean)
            }
        }
    }

    /**
     * Inside apply, unqualified names resolve on the message first. Codes 1, 2, 12 and 13 open a
     * plain text page with a fixed heading and the message title as body. The other listed codes
     * go to jumpSource, and unlisted codes such as 10 do nothing.
     */
    private fun seeMessageDetail(messageBean: CourseMessage) {
        messageBean.apply {
            when(type){
                // 系统通知
                1 -> jumpSystemDetail("系统消息", title)
                // 审核消息
                2 -> jumpSystemDetail("审核消息", title)
                3, 4, 5, 6, 7, 8, 9, 11 -> jumpSource(messageBean)
                // 意见反馈回应
                12 -> jumpSystemDetail("意见反馈回应", title)
                // 举报反馈回应
                13 -> jumpSystemDetail("举报反馈回应", title)
                14, 15, 16, 17, 18, 19, 20, 21 -> jumpSource(messageBean)
            }
        }
    }

    /**
     * 查看系统通知详情
     * */
    private fun jumpSystemDetail(title:String, content:String?) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("content", content)
        App.launch(context, SystemMsgActivity::class.java, bundle)
    }

    /**
     * 跳转消息来源详情
     * */
    private fun jumpSource(messageBean: CourseMessage) {
        messageBean.apply {
            val bundle = Bundle()
            // Every branch passes sourceId as "courseId". Only 5 and 21 add "commentId".
            when (type) {
                16 -> {
                    bundle.putInt("courseId", sourceId)
                    // A courseType other than 1, 2 or 3 launches nothing.
                    when (courseType) {
                        1, 2 -> App.launch(context, CourseStudyActivity::class.java, bundle)
                        3 -> App.launch(context, SeriesCourseStudyActivity::class.java, bundle)
                    }
                }
                5 -> {
                    bundle.putInt("courseId", sourceId)
                    bundle.putInt("commentId", sourceCommentId)
                    App.launch(context, CourseStudyActivity::class.java, bundle)
                }
                21 -> {
                    bundle.putInt("courseId", sourceId)
                    bundle.putInt("commentId", sourceCommentId)
                    App.launch(context, CourseDetailActivity::class.java, bundle)
                }
                17, 18 -> {
                    bundle.putInt("courseId", sourceId)
                    App.launch(context, CourseDetailActivity::class.java, bundle)
                }
                // 其他 跳转课程详情
                else -> {
                    bundle.putInt("courseId", sourceId)
                    App.launch(context, CourseDetailActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * A non-null id marks the matching item read, refreshes its row with the "status" payload and
     * opens its detail; if no item matches, nothing changes. A null id, from the mark-all button,
     * sets every loaded item's status to 1.
     */
    override fun readMessageSuccess(id: Int?) {
        var position = 0
        id?.apply {
            for (e in adapter.data) {
                val mid = e.id
                if (mid == id) {
                    e.status = 1
                    adapter.notifyItemChanged(position, "status")
                    seeMessageDetail(e)
                    return
                }
                position++
            }
            return
        }
        // Skips the range notification when the list is empty.
        if (adapter.data.size == 0) return
        for (e in adapter.data) e.status = 1
        adapter.notifyItemRangeChanged(0, adapter.data.size, "status")
    }

    /**
     * Both finish calls run on every response, so whichever indicator is active stops.
     */
    override fun getMessageListSuccess(courseMessageList: CourseMessageList) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Page 1 replaces the list, and a null page-1 list also shows the empty view. Later pages
        // are appended only when non-null.
        if (courseMessageList.page == 1){
            if (courseMessageList.list == null) showViewEmpty()
            adapter.setList(courseMessageList.list)
        }else if (courseMessageList.list != null){
            adapter.addData(courseMessageList.list)
        }
        // Paging stops once loaded items reach the server count: with count 25 and pages of 10,
        // sizes go 10, 20, 25, and the flag turns on at 25.
        binding.refreshLayout.setNoMoreData(courseMessageList.count <= adapter.data.size)
    }

    override fun initPresenter(): SystemMessagePresenter {
        return SystemMessagePresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout = binding.llLoading
}
