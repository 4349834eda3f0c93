/*
 * Shows a paged list of test questions, titled as the good-question list when the type extra is 1
 * and as the wrong-question list otherwise, with rows the user can collect, remove or share.
 * Requests go out through TestListPresenter and come back through the TestListContract.View
 * callbacks, which update the adapter's rows. Before any loaded page reaches the adapter,
 * initOption turns each question's raw answer strings into option beans. Removals wait in
 * pendingShifts until the server confirms them. EventBus events delete rows by id while the
 * activity is registered, between onCreate and onDestroy.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.test.TestListItemAdapter
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.share.ShareBean
import com.zenroza.zenroza.bean.test.GoodWrongList
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionJudgeStatus
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionStatus
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.TestListContract
import com.zenroza.zenroza.databinding.ActivityTestListBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.TestListPresenter
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.viewmodel.EventBean
import ezy.ui.layout.LoadingLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestListActivity : StatusActivity<TestListPresenter, ActivityTestListBinding>(ActivityTestListBinding::inflate),
    TestListContract.View {

    private val adapter: TestListItemAdapter = TestListItemAdapter()
    private var type = 0         // 1好题列表 0错题本列表
    private var cateId = 0
    /**
     * Current answer visibility. It is copied into every option that initOption builds, so later
     * pages match the toggle, and into every existing option when the toggle flips.
     */
    private var answerVisible = false
    private var pageSize = 10
    private var shareDialog: CommonShareDialog? = null
    /**
     * The question the cached shareDialog was built for; share() rebuilds the dialog when a
     * different question is shared.
     */
    private var shareQuestionId: Int? = null
    /**
     * Rows whose removal request is in flight, keyed by the adapter position they had when the
     * request was sent.
     */
    private val pendingShifts = mutableMapOf<Int, TestQuestionBean>()

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, cateId: Int) {
            val intent = Intent(context, TestListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("cateId", cateId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy unregisters, so onEventBus only receives events while
        // this activity exists.
        EventBus.getDefault().register(this)
        loadData(1, pageSize, null, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: EventBean?) {
        if (event == null) return
        updateUI(event.id)
    }

    /**
     * Removes only the first row whose id matches the event id, then stops. An id that matches no
     * row changes nothing.
     */
    private fun updateUI(id: Int) {
        for (item in adapter.data) {
            if (item.id == id) {
                adapter.remove(item)
                break
            }
        }
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        cateId = intent.getIntExtra("cateId", 0)
        val title = if (type == 1) "好题列表" else "错题列表"
        binding.apply {
            tvTitle.text = title
            recyclerview.layoutManager = LinearLayoutManager(context)
            // The detail screen receives a one-based position, so the first row is opened as 1.
            adapter.setOnItemClickListener { _, _, position ->
                SequenceTestListActivity.start(
                    context, type, cateId, position + 1
                )
            }
            recyclerview.adapter = adapter
            adapter.setListener(object : TestListItemAdapter.OnItemClickListener {
                override fun remove(position: Int) {
                    // The row is remembered before the request, so shiftErrorSuccess can find it
                    // again after other rows have moved.
                    pendingShifts[position] = adapter.data[position]
                    presenter.shiftError(position, adapter.data[position].questionId)
                }

                override fun good(position: Int) {
                    // Toggles the collect state: a row with collectStatus 1 sends way 2, and any
                    // other value sends way 1. goodSuccess later applies the result.
                    val way = if (adapter.data[position].collectStatus == 1) 2 else 1
                    presenter.good(position, way, adapter.data[position].questionId)
                }

                override fun share(position: Int) {
                    this@TestListActivity.share(adapter.data[position])
                }
            })
            refreshLayout.setOnRefreshListener {
                loadData(1, pageSize, null, null)
            }
            // Pages after the first send the last row's id as a cursor with no page number. With
            // an empty list there is no cursor, so page 1 is requested instead.
            refreshLayout.setOnLoadMoreListener {
                val lastItem = adapter.data.lastOrNull()
                val id = lastItem?.id
                if (id != null) {
                    loadData(null, pageSize, 2, id)
                } else {
                    loadData(1, pageSize, 2, null)
                }
            }
            // Flips visibility on every loaded option in place, then redraws all rows with the
            // "canSeeAnswer" payload, so the adapter can rebind just that part. Rows without
            // options are skipped.
            llChangeSeeAnswer.clickWithTrigger {
                answerVisible = !answerVisible
                binding.ivSeeAnswer.setImageResource(
                    if (answerVisible) R.mipmap.ic_eye_visible else R.mipmap.ic_eye_invisible
                )
                for (item in adapter.data){
                    if (item.testOptions.isNullOrEmpty()) continue
                    for (option in item.testOptions){
                        option.canSeeAnswer = answerVisible
                    }
                }
                adapter.notifyItemRangeChanged(0, adapter.data.size, "canSeeAnswer")
            }
            ivBack.clickWithTrigger { finish() }
        }
    }

    private fun share(questionBean: TestQuestionBean?) {
        if (questionBean == null) return
        // The dialog is built for the question it is opened for, and reused while that question
        // stays the same. Its listener is replaced on every call.
        if (shareDialog == null || shareQuestionId != questionBean.questionId) {
            val list = listOf(
                ShareBean.ShareType.SHARE_WECHAT.shareBean,
                ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                ShareBean.ShareType.SHARE_QQ.shareBean,
                ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                ShareBean.ShareType.SHARE_LINK.shareBean,
                ShareBean.ShareType.SHARE_REPORT.shareBean
            )
            shareDialog = CommonShareDialog(
                this, 0, questionBean.questionId, 1, 1, list
            )
            shareQuestionId = questionBean.questionId
        }
        // The codes 1 to 5 passed to shareOutside come back as way in shareOutsideSuccess, which
        // maps each code to its SHARE_MEDIA target. Copying a link goes through getShareUrl
        // instead.
        shareDialog?.setShareListener(object : CommonShareDialog.SimpleShareListener(){
            override fun shareToWechat(sourceId: Int) {
                presenter.shareOutside(1, sourceId)
            }

            override fun shareToQq(sourceId: Int) {
                presenter.shareOutside(2, sourceId)
            }

            override fun shareToWechatCircle(sourceId: Int) {
                presenter.shareOutside(3, sourceId)
            }

            override fun shareToQqZone(sourceId: Int) {
                presenter.shareOutside(4, sourceId)
            }

            override fun shareToSinaWeibo(sourceId: Int) {
                presenter.shareOutside(5, sourceId)
            }

            override fun onCopyLink(sourceId: Int) {
                presenter.getShareUrl(sourceId)
            }
        })
        shareDialog?.show()
    }

    /**
     * Reads the type and cateId fields, so it sends the values initView took from the intent once
     * they are set.
     */
    private fun loadData(current: Int?, pageSize: Int, way: Int?, id: Int?) {
        presenter.getTestList(type, cateId, current, pageSize, way, id)
    }

    /**
     * Both refresh indicators are stopped first, so a null result never leaves a spinner running.
     * A null current means a cursor page, which is appended.
     */
    override fun getTestListSuccess(current: Int?, goodWrongList: GoodWrongList?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (goodWrongList == null) return
        initOption(goodWrongList.list)
        // Page 1 replaces the whole list and shows the empty view if nothing came back. Other
        // pages append only when they have rows.
        if (current == 1) {
            adapter.setList(goodWrongList.list)
            if (goodWrongList.list.isNullOrEmpty()) {
                showViewEmpty()
            }
        } else if (!goodWrongList.list.isNullOrEmpty()) {
            adapter.addData(goodWrongList.list)
        }
        // Load-more turns off once the shown rows reach the server's count. For example, with
        // count 25, pages of 10, 10 and 5 bring the size to 25 and disable it.
        if (adapter.data.size >= goodWrongList.count){
            binding.refreshLayout.setEnableLoadMore(false)
        }else{
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Fills types and testOptions on each question in place. Grouped questions get only types.
     * Question types other than 1, 2 and 5, or an answerList that is not a List, end up with an
     * empty option list.
     */
    private fun initOption(list: List<TestQuestionBean>?) {
        if (list.isNullOrEmpty()) return
        for (item in list) {
            if (item.isGroup == 1) {
                item.types = type
                continue
            }
            val options: ArrayList<TestOptionBean> = ArrayList<TestOptionBean>()
            val answerList = item.answerList
            // Only String elements become options, but each option keeps its position in
            // answerList as its index. Types 1 and 2 start as unselected options, and type 5
            // starts as unjudged options.
            if (answerList is List<*>) {
                answerList.forEachIndexed { index, any ->
                    if (any is String) {
                        when (item.type) {
                            1, 2 -> {
                                val optionBean = TestOptionBean(index, OptionStatus.NOT_SELECT_NOT_SUBMIT, any as String)
                                optionBean.canSeeAnswer = answerVisible
                                options.add(
                                    optionBean
                                )
                            }
                            5 -> {
                                val optionBean =
                                    TestOptionBean(index, OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT, any as String)
                                optionBean.canSeeAnswer = answerVisible
                                options.add(optionBean)
                            }
                        }
                    }
                }
                // 解析正确选项
                val rightAnswer = item.rightAnswer
                if (!rightAnswer.isNullOrEmpty()) {
                    when (item.type) {
                        1, 2 -> {
                            // Each character of rightAnswer is turned into an option index by
                            // TestUtil.getOptionIndex, and the option at that index is marked
                            // correct. An index past the built options is ignored.
                            for (char in rightAnswer) {
                                val index = TestUtil.getOptionIndex(char)
                                if (index < options.size) {
                                    options[index].status = OptionStatus.SELECT_TRUE
                                }
                            }
                        }
                        5 -> {
                            // Character i of rightAnswer sets the judgement of option i: 'T' marks
                            // true as correct and 'F' marks false as correct. Any other character
                            // leaves that option unjudged.
                            for (i in rightAnswer.indices) {
                                val char = rightAnswer[i]
                                if (char == 'T') {
                                    options[i].judgeStatus = OptionJudgeStatus.JUDGE_T_SUBMIT_T_IS_TRUE
                                } else if (char == 'F') {
                                    options[i].judgeStatus = OptionJudgeStatus.JUDGE_F_SUBMIT_F_IS_TRUE
                                }
                            }
                        }
                    }
                }
            }
            item.types = type
            item.testOptions = options
        }
    }

    /**
     * Handles the result for the first row whose questionId matches. On the good list, type 2
     * removes the row. On other lists, the row's collectStatus is set to 1 for type 1 and to 2
     * otherwise, and only that row is redrawn.
     */
    override fun goodSuccess(id: Int, type: Int) {
        adapter.data.forEachIndexed { i, questionBean ->
            if (questionBean.questionId == id){
                if (this.type == 1){
                    if (type == 2){
                        adapter.removeAt(i)
                        if (adapter.data.size == 0) {
                            showViewEmpty()
                        }
                    }
                }else{
                    if (type == 1){
                        questionBean.collectStatus = 1
                    }else{
                        questionBean.collectStatus = 2
                    }
                    adapter.notifyItemChanged(i, "collectStatus")
                }
                // forEachIndexed is inline, so this return leaves goodSuccess itself. That also
                // stops the loop right after a removal has shifted the indices.
                return
            }
        }
    }

    override fun shiftErrorSuccess(position: Int) {
        // The position is the one captured when the request was sent; the row is found again by
        // the item that was at that position then.
        val item = pendingShifts.remove(position)
        // Matching is by identity, not by position. For example, with rows A, B, C and removals
        // pending for positions 1 and 2, once B is removed C sits at index 1, and looking up C
        // still finds it. An unknown position removes nothing, but the toast still shows.
        val index = if (item == null) -1 else adapter.data.indexOfFirst { it === item }
        if (index >= 0) {
            adapter.removeAt(index)
        }
        showToast("移除成功")
        if (adapter.data.isEmpty()) {
            showViewEmpty()
        }
    }

    override fun getShareUrlSuccess(url: String?) {
        // The toast appears from the callback passed to CopyUtils, not directly after the call.
        CopyUtils.putTextIntoClip(this, url) {
            showToast("分享链接已复制到剪切板")
        }
    }

    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        // The share is sent through the dialog, so there is nothing to do without one. Each branch
        // closes the dialog after handing the content to its target.
        if (shareDialog == null) return
        when (way) {
            1 -> {
                shareDialog?.shareToPlatform(SHARE_MEDIA.WEIXIN, shareBean)
                shareDialog?.dismiss()
            }
            2 -> {
                // Ways 2 and 4 set the Tencent permission flag before sharing. The other ways do
                // not touch it.
                Tencent.setIsPermissionGranted(true)
                shareDialog?.shareToPlatform(SHARE_MEDIA.QQ, shareBean)
                shareDialog?.dismiss()
            }
            3 -> {
                shareDialog?.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean)
                shareDialog?.dismiss()
            }
            4 -> {
                Tencent.setIsPermissionGranted(true)
                shareDialog?.shareToPlatform(SHARE_MEDIA.QZONE, shareBean)
                shareDialog?.dismiss()
            }
            5 -> {
                shareDialog?.shareToPlatform(SHARE_MEDIA.SINA, shareBean)
                shareDialog?.dismiss()
            }
        }
    }

    override fun initPresenter(): TestListPresenter {
        return TestListPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to UMShareAPI so the share SDK can finish the flows it started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
