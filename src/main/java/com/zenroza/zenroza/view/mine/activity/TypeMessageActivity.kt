/*
 * Shows a paged list of messages of one category, passed in as the "type" extra by start(), and
 * opens a detail screen when a row is tapped. Page requests go out through the presenter on first
 * creation, on pull-to-refresh and on load-more; results come back through
 * getTypeMessageListSuccess. The shared current field is the page number: it is reset to 1 on
 * refresh and increased by one on load-more. toDetail sends each message to a detail screen by the
 * message's own type code, which is separate from the list's category.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.message.TypeMessage
import com.zenroza.zenroza.bean.message.TypeMessageAdapter
import com.zenroza.zenroza.bean.message.TypeMessageList
import com.zenroza.zenroza.contract.message.TypeMessageContract
import com.zenroza.zenroza.databinding.ActivityTypeMessageBinding
import com.zenroza.zenroza.presenter.message.TypeMessagePresenter
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.square.DynamicDetailActivity
import ezy.ui.layout.LoadingLayout

class TypeMessageActivity : StatusActivity<TypeMessagePresenter, ActivityTypeMessageBinding>(ActivityTypeMessageBinding::inflate),
    TypeMessageContract.View {
    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, TypeMessageActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Category of the list, read from the intent in initView; only 1 and 2 get a title, and any
     * other value leaves the title unset.
     */
    private var type = 0
    /**
     * One-based page number that goes with every request; the success callback tells a fresh list
     * from an appended page by the page echoed in the response, not by this field.
     */
    private var current = 1
    private val pageSize = 10

    private var adapter = TypeMessageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This request uses type, which is set only in initView; if initView has not run by this
        // point, the request goes out with type 0.
        presenter.getTypeMessageList(type, current, pageSize)
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            initTitle("系统通知")
        } else if (type == 2) {
            initTitle("课程通知")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A transparent divider of size 16 works only as a gap between rows, not as a visible
        // line.
        val decoration = DividerDecoration.builder(context).size(16, 1).colorRes(R.color.transparent).build()
        decoration.addTo(binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // The cast assumes every row in the adapter holds a TypeMessage.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            toDetail((adapter.data[position] as TypeMessage))
        }

        binding.refreshLayout.setOnRefreshListener {
            current = 1
            presenter.getTypeMessageList(type, current, pageSize)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so the request asks for the next page; a
            // refresh later resets it to 1.
            current++
            presenter.getTypeMessageList(type, current, pageSize)
        }
    }

    override fun initPresenter(): TypeMessagePresenter {
        return TypeMessagePresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    override fun getTypeMessageListSuccess(typeMessageList: TypeMessageList) {
        // Both indicators are stopped on every response, because this one callback serves both
        // refresh and load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Page 1 replaces the whole list, so a refresh drops rows from earlier pages, and an empty
        // or null first page switches to the empty view.
        if (typeMessageList.page==1) {
            adapter.setList(typeMessageList.list)
            if (typeMessageList.list.isNullOrEmpty()) {
                showViewEmpty()
            }
        } else {
            // Later pages are appended only when they carry rows; an empty later page leaves the
            // list as it is.
            if (!typeMessageList.list.isNullOrEmpty()) {
                adapter.addData(typeMessageList.list)
            }
        }
        // Example: with count 25 and pageSize 10, after pages 1 and 2 the adapter holds 20 rows,
        // so 25 <= 20 is false and load-more stays on; after page 3 it holds 25 rows and load-more
        // is turned off.
        binding.refreshLayout.setNoMoreData((typeMessageList.count<=adapter.data.size))
    }

    /**
     * Codes 1 to 6 open the same message screen with a fixed heading and the message title. Codes
     * 7 to 22 pass sourceId, and in most cases sourceCommentId, to a course, study, dynamic or
     * test screen. Any other code matches no branch, and the tap does nothing.
     */
    private fun toDetail(message: TypeMessage) {
        when (message.type) {
            1 -> {
                SystemMsgActivity.start(context, "系统消息", message.title)
            }
            2-> {
                SystemMsgActivity.start(context, "违规提醒", message.title)
            }
            3-> {
                SystemMsgActivity.start(context, "审核消息", message.title)
            }
            4-> {
                SystemMsgActivity.start(context, "举报反馈", message.title)
            }
            5-> {
                SystemMsgActivity.start(context, "题目纠错反馈", message.title)
            }
            6-> {
                SystemMsgActivity.start(context, "意见反馈回复", message.title)
            }
            // Codes 7, 9 and 11 open the course detail with comment id 0, so no comment is
            // targeted; code 12 passes the real sourceCommentId.
            7->{
                toCourseDetail(message.sourceId, 0)
            }
            8-> {
                toStudy(message.sourceId, message.sourceCommentId)
            }
            9->{
                toCourseDetail(message.sourceId, 0)
            }
            10-> {
                toStudy(message.sourceId, message.sourceCommentId)
            }

            11->{
                toCourseDetail(message.sourceId, 0)
            }
            12-> {
                toCourseDetail(message.sourceId, message.sourceCommentId)
            }
            13-> {
                // Code 13 opens the dynamic with comment id 0, while codes 14, 15 and 22 pass
                // sourceCommentId.
                toDynamic(message.sourceId,0)
            }
            14 -> {
                toDynamic(message.sourceId, message.sourceCommentId)
            }
            15-> {
                toDynamic(message.sourceId, message.sourceCommentId)
            }
            16->{
                toStudy(message.sourceId, message.sourceCommentId)
            }
            17 -> {
                toStudy(message.sourceId, message.sourceCommentId)
            }
            18 -> {
                toTestDetail(message.sourceId, message.sourceCommentId)
            }
            19 -> {
                toTestDetail(message.sourceId, message.sourceCommentId)
            }
            20->{
                toStudy(message.sourceId, message.sourceCommentId)
            }
            21 -> {
                toStudy(message.sourceId, message.sourceCommentId)
            }
            22-> {
                toDynamic(message.sourceId, message.sourceCommentId)
            }
        }
    }

    private fun toDynamic(dynamicId:Int, commentId:Int) {
        DynamicDetailActivity.start(context, dynamicId, commentId)
    }

    private fun toStudy(courseId:Int, commentId: Int) {
        CourseStudyActivity.start(context, courseId, commentId)
    }

    private fun toCourseDetail(courseId: Int, commentId: Int) {
        CourseDetailActivity.start(context, courseId, commentId)
    }

    private fun toTestDetail(id:Int, commentId: Int) {

    }

}
