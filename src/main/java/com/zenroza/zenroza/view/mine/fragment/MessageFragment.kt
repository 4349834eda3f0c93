/*
 * Shows one category of messages as a paged list that refreshes on pull and loads more on scroll.
 * The category `way` comes from the arguments set by newInstance. init asks the presenter for page
 * `current` of 15 messages, and getMessageListSuccess fills or extends the adapter. Tapping an
 * unread message first sends a read request. readMsgSuccess then marks that message read, updates
 * the badges on the hosting MessageActivity, and only then opens the detail screen. Messages that
 * are already read open directly. readAllMsg sends id 0, which readMsgSuccess treats as "mark all
 * loaded messages read".
 */
package com.zenroza.zenroza.view.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.zenroza.adapter.message.MessageAdapter
import com.zenroza.zenroza.bean.message.Message
import com.zenroza.zenroza.bean.message.MessageList
import com.zenroza.zenroza.contract.mine.MessageContract
import com.zenroza.zenroza.databinding.FragmentMessageBinding
import com.zenroza.zenroza.presenter.mine.MessagePresenter
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.mine.activity.MessageActivity
import com.zenroza.zenroza.view.mine.activity.SystemMsgActivity
import com.zenroza.zenroza.view.mine.activity.TypeMessageActivity
import com.zenroza.zenroza.view.square.DynamicDetailActivity
import com.zenroza.zenroza.view.test.activity.TestQuestionDetailActivity
import ezy.ui.layout.LoadingLayout

class MessageFragment : StatusFragment<MessagePresenter, FragmentMessageBinding>(FragmentMessageBinding::inflate),
    MessageContract.View {
    /**
     * Message category from the arguments. It is used both as the list query filter and to choose
     * which badge of MessageActivity to update (1, 2 or 3).
     */
    private var way = 0
    private var adapter = MessageAdapter()
    /**
     * One-based page number. Refresh and retry reset it to 1, and load-more increments it.
     */
    private var current = 1
    private val pageSize = 15
    override fun init() {
        // If the fragment was built without arguments, nothing loads and no listeners are
        // attached.
        arguments?.let {
            way = it.getInt("way")
            presenter.getMessageList(way, current, pageSize)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
            initListener()
        }
    }

    /**
     * Retrying always starts again from the first page.
     */
    override fun retry() {
        current = 1
        loadData()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            current = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The counter is advanced before loadData, so the request asks for the next page.
            current++
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val msg = adapter.data[position] as Message
           if (msg.status == 0) {
               //未读
               var type =
                   when (msg.way) {
                       1, 2 -> {
                           1
                       }

                       3 -> {
                           2
                       }

                       4 -> {
                           3
                       }

                       else -> {
                           0
                       }
                   }
               // Navigation waits for readMsgSuccess, which finds the message by id and then calls
               // toMessageDetail.
               presenter.readMsg(type, msg.id)
           } else {
               toMessageDetail(msg)
           }
        }
    }

    /**
     * 消息跳转
     */
    private fun toMessageDetail(msg: Message) {
        // Messages whose way is outside 1–4 open nothing.
        when (msg.way) {
            1, 2 -> {
                //点我查看详情
                TypeMessageActivity.start(context, msg.way)
            }

            3 -> {
              toDetail(msg)
            }
            4 ->{
               toDetail(msg)
            }
        }
    }

    private fun toDynamic(dynamicId: Int, commentId: Int) {
        DynamicDetailActivity.start(context, dynamicId, commentId, "messageActivity")
    }

    private fun toStudy(courseId: Int, commentId: Int) {
        CourseStudyActivity.start(context, courseId, commentId)
    }

    private fun toCourseDetail(courseId: Int, commentId: Int) {
        //课程
        CourseDetailActivity.start(context, courseId, commentId)
    }

    private fun toTestDetail(id: Int, commentId: Int) {
        TestQuestionDetailActivity.start(context, id, commentId)
    }


    /**
     * Types 1–6 open SystemMsgActivity with a fixed heading and the message title. Types 7–22 open
     * the course, study, dynamic or test screen for sourceId. Types 7, 9, 11 and 13 pass comment
     * id 0, and the rest pass sourceCommentId. Unlisted types do nothing.
     */
    private fun toDetail(msg: Message) {
        when (msg.type) {
            1 ->{
                SystemMsgActivity.start(context, "系统消息", msg.title)
            }
            2 ->{
                SystemMsgActivity.start(context, "违规提醒", msg.title)
            }
            3 ->{
                SystemMsgActivity.start(context, "审核消息", msg.title)
            }
            4 ->{
                SystemMsgActivity.start(context, "举报反馈", msg.title)
            }
            5 ->{
                SystemMsgActivity.start(context, "题目纠错反馈", msg.title)
            }
            6 ->{
                SystemMsgActivity.start(context, "意见反馈回复", msg.title)
            }
            7 -> {
                toCourseDetail(msg.sourceId, 0)
            }
            8 -> {
                toStudy(msg.sourceId, msg.sourceCommentId)
            }
            9 -> {
                toCourseDetail(msg.sourceId, 0)
            }
            10 -> {
                toStudy(msg.sourceId, msg.sourceCommentId)
            }
            11 -> {
                toCourseDetail(msg.sourceId, 0)
            }
            12 -> {
                toCourseDetail(msg.sourceId, msg.sourceCommentId)
            }
            13 -> {
                toDynamic(msg.sourceId, 0)
            }
            14 -> {
                toDynamic(msg.sourceId, msg.sourceCommentId)
            }
            15 -> {
                toDynamic(msg.sourceId, msg.sourceCommentId)
            }
            16 -> {
                toStudy(msg.sourceId, msg.sourceCommentId)
            }
            17 -> {
                toDynamic(msg.sourceId, msg.sourceCommentId)
            }
            18 -> {
                toTestDetail(msg.sourceId, msg.sourceCommentId)
            }
            19 -> {
                toTestDetail(msg.sourceId, msg.sourceCommentId)
            }

            20 -> {
                toStudy(msg.sourceId, msg.sourceCommentId)
            }

            21 -> {
                toStudy(msg.sourceId, msg.sourceCommentId)
            }
            22 -> {
                toDynamic(msg.sourceId, msg.sourceCommentId)
            }
        }

    }

    private fun loadData() {
        presenter.getMessageList(way, current, pageSize)
    }

    override fun initPresenter(): MessagePresenter {
        return MessagePresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    /**
     * Both refresh and load-more are finished whichever gesture started the request. Page 1
     * replaces the list and shows the empty state if it has no items. Later pages are appended
     * only when they have items. Load-more stays enabled while fewer items are loaded than the
     * total count. For example, 30 of 32 keeps it on, and 32 of 32 turns it off.
     */
    override fun getMessageListSuccess(messageList: MessageList) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (messageList.page == 1) {
            adapter.setList(messageList.list)
            if (messageList.list.isNullOrEmpty()) {
                showViewEmpty()
            }
        } else {
            if (!messageList.list.isNullOrEmpty()) {
                adapter.addData(messageList.list)
            }
        }
        binding.refreshLayout.setEnableLoadMore((adapter.data.size < messageList.count))
    }


    override fun readMsgSuccess(id: Int) {
        val data = adapter.data
        // A non-zero id means a single message was read. Zero means the whole category was marked
        // read.
        if (id != 0) {
            for (index in data.indices) {
                if (data[index].id == id) {
                    data[index].status = 1
                    adapter.notifyItemChanged(index)
                    // The loop stops at the first matching id, so only one message is opened.
                    toMessageDetail(data[index])
                    break
                }
            }
            //修改小红点状态
            if (way == 1) {
                var sysUnreadCount = 0
                var tipUnreadCount = 0
                if (adapter.data.isNotEmpty()) {
                    for (msg in adapter.data) {
                        if (msg.way == 1 && msg.status == 0) {
                            sysUnreadCount++
                        } else if (msg.way == 2 && msg.status == 0) {
                            tipUnreadCount++
                        }
                    }
                }
                (activity as? MessageActivity)?.let {
                    if (sysUnreadCount == 0 && tipUnreadCount == 0) {
                        //都没有未读
                        it.updateStatus(0, true)
                    }
                }
            }
            (activity as? MessageActivity)?.let {
                // For categories 2 and 3, each single read updates their badge with false. This
                // differs from the true passed in the read-all branch.
                if (way == 2) {
                    it.updateStatus(1, false)
                } else if (way == 3) {
                    it.updateStatus(2, false)
                }
            }
        } else {
            // Marks every loaded message read and redraws all rows at once. Unloaded pages are not
            // touched here.
            for (index in data.indices) {
                if (data[index].status == 0) {
                    data[index].status = 1
                }
            }
            adapter.notifyItemRangeChanged(0, data.size)
            //修改小红点状态
            (activity as? MessageActivity)?.let {
                if (way == 1) {
                    it.updateStatus(0, true)
                } else if (way == 2) {
                    it.updateStatus(1, true)
                } else if (way == 3) {
                    it.updateStatus(2, true)
                }
            }
        }
    }

    /**
     * Passes the category itself as the type, not the mapped value used on item click. The id 0 is
     * what leads readMsgSuccess into its read-all branch.
     */
    fun readAllMsg() {
        presenter.readMsg(way, 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(way: Int): MessageFragment {
            // The category is stored in the arguments, so init can read it back after the fragment
            // is created.
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putInt("way", way)
            fragment.arguments = bundle
            return fragment
        }
    }
}
