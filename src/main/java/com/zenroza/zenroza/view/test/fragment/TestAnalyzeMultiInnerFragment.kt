/*
 * Shows the answer-analysis page for one sub-question of a question group: the question text and
 * images, the correct answer, the user's own answer marked against it, and a paged comment section
 * with replies, likes, deletes and sharing. init reads the Bundle built by newInstance. When a
 * question is present, init runs the setup steps in a fixed order, and the option adapter must
 * exist before seeAnswer reads the user's selection from it. Requests go to the presenter, and
 * results come back through the Contract.View callbacks ending in Success, which update
 * testCommentAdapter and whichever popup is open. The fields current, pageSize and sortType are
 * the shared paging state for the comment list. commentId and the popup fields let later callbacks
 * reach the comment or popup the user last acted on.
 */
package com.zenroza.zenroza.view.test.fragment

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.statelayout.StateLayout
import com.lxj.xpopup.XPopup
import com.tencent.tauth.Tencent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenroza.base.ui.fragment.BasicsMVPFragment
import com.zenroza.commoncore.utils.AndroidFileUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.AutoFitImageAdapter
import com.zenroza.zenroza.adapter.test.NewTestOptionAdapter
import com.zenroza.zenroza.adapter.test.OptionJudgeStatusAdapter
import com.zenroza.zenroza.adapter.test.TestCommentAdapter
import com.zenroza.zenroza.adapter.test.TestOptionAdapter
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.share.ShareBean
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.OptionJudgeBean
import com.zenroza.zenroza.bean.test.OptionJudgeStatus
import com.zenroza.zenroza.bean.test.TestComment
import com.zenroza.zenroza.bean.test.TestCommentInfo
import com.zenroza.zenroza.bean.test.TestCommentList
import com.zenroza.zenroza.bean.test.TestCommentReply
import com.zenroza.zenroza.bean.test.TestCommentTwoList
import com.zenroza.zenroza.contract.test.TestAnalyzeMultiInnerContract
import com.zenroza.zenroza.databinding.FragmentTestAnalyzeMultiInnerBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.pop.test.TestCommentDetailPop
import com.zenroza.zenroza.pop.test.TestCommentPop
import com.zenroza.zenroza.presenter.test.TestAnalyzeMultiInnerPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.user.UserCenterActivity

/**
 * The binding's generated inflate function is handed to the base class, which creates the binding
 * that every method here reaches through `binding`.
 */
class TestAnalyzeMultiInnerFragment :
    BasicsMVPFragment<TestAnalyzeMultiInnerPresenter, FragmentTestAnalyzeMultiInnerBinding>(
        FragmentTestAnalyzeMultiInnerBinding::inflate
    ), TestAnalyzeMultiInnerContract.View {
    /**
     * The 1-based position shown in the "index/count" header, read from the arguments.
     */
    private var index = 0
    /**
     * Total number of sub-questions, used only in the header.
     */
    private var count = 0
    /**
     * Created only for question types 1 and 2 when the answer is an ArrayList; seeAnswer builds
     * the user's selected answer from its data, and an empty list is used when it is null.
     */
    private var optionAdapter: TestOptionAdapter? = null
    /**
     * Holds type 5 options; seeAnswer refreshes it after TestUtil has changed the option states.
     */
    private var newOptionAdapter: NewTestOptionAdapter? = null
    /**
     * The sub-question being analysed; every setup step and comment request does nothing while it
     * is null.
     */
    var questionBean: GroupQuestionInfo.SubItem? = null
    /**
     * Set by the first tap on either self-grading button; after that both buttons return early, so
     * one fragment instance submits a self-grade at most once, even if that request fails.
     */
    private var submitCorrect = false
    /**
     * Created eagerly so that setAdapterListener can attach callbacks before the RecyclerView
     * receives the adapter.
     */
    private val testCommentAdapter = TestCommentAdapter()
    /**
     * Kept across dismissals so that typed text and chosen images survive. addTopicCommentSuccess
     * destroys it and sets it to null so the next popAnswer builds a fresh one.
     */
    var answerPopView: TestCommentPop? = null
    /**
     * The comment-detail popup opened last. Callbacks check its isShow before pushing data into
     * it.
     */
    var commentDetailPop: TestCommentDetailPop? = null
    private var shareDialog: CommonShareDialog? = null
    /**
     * Replaced each time a reply box opens; replyCommentSuccess dismisses it when it is still
     * showing.
     */
    var simpleCommentPop: SimpleCommentPop? = null
    /**
     * Created once on first delete and then reused; its delete listener is replaced on every use
     * so that it always deletes the id chosen last.
     */
    var deleteWarnPop: DeleteWarnPop? = null// 删除提示弹窗
    private var myAnswerStr = ""
    /**
     * 1-based page number of the comment list. It rises on load-more and goes back to 1 on a sort
     * change or a delete.
     */
    private var current = 1
    private val pageSize = 10
    /**
     * 1 means the default order and 2 means newest, matching the tvDefault and tvNew tabs in
     * setSortType.
     */
    private var sortType = 1
    /**
     * Id of the top-level comment whose reply box or detail popup was opened last. The popup
     * listeners read this field when they run, not when the popup opened.
     */
    var commentId = 0
    var groupType = 1
    /**
     * Built lazily on first use and wraps rvComment with an empty-state layout. It calls
     * context!!, so the first access must happen while the fragment is attached; the first access
     * is in a result callback.
     */
    private val stateLayout by lazy {
        StateLayout(context!!)
            .wrap(binding.rvComment)
            .config(emptyLayoutId = R.layout.view_common_empty)
    }
    /**
     * Images picked for a new comment. Null or empty means none. The list is passed back to the
     * picker as the current selection, with at most 9 images.
     */
    var localMediaList: List<LocalMedia>? = null

    /**
     * The presenter receives this fragment as its view, so its results arrive in the override
     * methods below.
     */
    override fun initPresenter() = TestAnalyzeMultiInnerPresenter(this)

    /**
     * The arguments are expected to come from newInstance. With no arguments or no question,
     * nothing is set up and no comments are requested.
     */
    override fun init() {
        val args = arguments
        args?.let {
            // On API 33 and later the typed getSerializable overload is used; older versions cast
            // the untyped result, which gives null when the key is missing.
            if (Build.VERSION.SDK_INT >= 33) {
                questionBean = it.getSerializable(
                    "questionBean",
                    GroupQuestionInfo.SubItem::class.java
                )
            } else {
                questionBean = it.getSerializable("questionBean") as GroupQuestionInfo.SubItem?
            }
            // getInt gives 0 for a missing key, so a fragment built without newInstance shows
            // "0/0".
            groupType = it.getInt("groupType")
            index = it.getInt("index")
            count = it.getInt("count")
            // Order matters here. disableRefresh turns load-more off and seeAnswer turns it back
            // on, and initOptionOrOther creates optionAdapter before seeAnswer reads its data.
            questionBean?.let {
                initState()
                disableRefresh()
                calRightAnswer()
                displayImage()
                initOptionOrOther()
                seeAnswer()
                displayComment()
                setListener()
            }
        }
    }

    /**
     * Three independent checks each toggle one answer area. Types 1 and 2 show the choice area,
     * type 5 shows the new-type area, and types 3 and 4 show the subjective result area. Any other
     * type hides all three; type 3, for example, shows only llOtherTypeAnswerResult.
     */
    private fun initState() {
        questionBean?.let {
            //题目类型
            when (it.type) {
                //单选、多选
                1, 2 -> {
                    binding.llSelectAnswerArea.visibility = View.VISIBLE
                }

                else -> {
                    binding.llSelectAnswerArea.visibility = View.GONE
                }
            }
            when (it.type) {
                //新题型
                5 -> {
                    binding.llNewAnswerArea.visibility = View.VISIBLE
                }

                else -> {
                    binding.llNewAnswerArea.visibility = View.GONE
                }
            }
            when (it.type) {
                //主观题
                3, 4 -> {
                    binding.llOtherTypeAnswerResult.visibility = View.VISIBLE
                }

                else -> {
                    binding.llOtherTypeAnswerResult.visibility = View.GONE
                }
            }
            // For example, index 3 and count 10 display "3/10".
            binding.tvQuestionIndex.text = "$index/$count"
            binding.tvQuestionTitle.text = it.problem
        }
    }

    /**
     * Pull-to-refresh stays off for good. Load-more is enabled again by seeAnswer, and
     * getTestCommentListSuccess then keeps it on only while more comments remain.
     */
    private fun disableRefresh() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    // 展示正确答案
    private fun calRightAnswer() {
        questionBean?.let {
            when (it.type) {
                1, 2 -> {
                    binding.tvRightAnswer.text = "正确答案："
                    binding.tvRightAnswer.append(
                        SpanUtils.setTestResultSpan(
                            it.rightAnswer,
                            1
                        )
                    )
                }

                //新题型答案
                5 -> {
                    val adapter = OptionJudgeStatusAdapter()
                    binding.rvRightAnswer.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.rvRightAnswer.adapter = adapter
                    // Each character of rightAnswer becomes one uppercase chip with RIGHT status,
                    // so "ab" gives chips "A" and "B", and an empty answer gives no chips.
                    val rightList = mutableListOf<Char>()
                    it.rightAnswer.forEach { char ->
                        rightList.add(char)
                    }
                    val list = mutableListOf<OptionJudgeBean>()
                    for (element in rightList) {
                        val item = OptionJudgeBean(
                            element.toString().uppercase(),
                            OptionJudgeStatus.RIGHT
                        )
                        list.add(item)
                    }
                    adapter.setList(list)
                }

                else -> {
                    // A blank right answer for types other than 1, 2 and 5 shows the placeholder
                    // "暂无答案" instead of an empty line.
                    binding.tvOtherTypeRightAnswer.text =
                        if (TextUtils.isEmpty(it.rightAnswer)) "暂无答案" else it.rightAnswer
                }
            }
        }
    }

    // 展示图片
    private fun displayImage() {
        questionBean?.let {
            val images = it.image
            if (TextUtils.isEmpty(images) || TextUtils.isEmpty(images.trim())) {
                binding.rvImage.visibility = View.GONE
            } else {
                binding.rvImage.layoutManager = LinearLayoutManager(context)
                // "a.jpg,b.jpg" gives two rows, and tapping the second row opens the previewer at
                // index 1 over the same list.
                val imageList: MutableList<String> = images.split(",").toMutableList()
                val imageAdapter = AutoFitImageAdapter(imageList)
                imageAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                    ImagePreview.instance
                        .setContext(context)
                        .setIndex(position)
                        .setImageList(imageList)
                        .setShowDownButton(false)
                        .start()
                }
                binding.rvImage.adapter = imageAdapter
                binding.rvImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The comment list sits inside binding.nestedScrollView, so its own nested scrolling is turned
     * off. The divider starts 48dp in from the leading edge and is 4dp thick.
     */
    private fun displayComment() {
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        binding.rvComment.isNestedScrollingEnabled = false
        val decoration = DividerDecoration.builder(context)
            .insetStart(CommonUtil.dip2px(context, 48f))
            .drawableRes(R.drawable.bg_note_comment_divider)
            .size(CommonUtil.dip2px(context, 4f))
            .build()
        decoration.addTo(binding.rvComment)
        // Callbacks are attached before the adapter is set, so rows bound on the first layout
        // already have them.
        setAdapterListener()
        binding.rvComment.adapter = testCommentAdapter
    }

    /**
     * Sets up the option list or the subjective answer area according to question type; types
     * outside 1 to 5 change nothing here.
     */
    private fun initOptionOrOther() {
        questionBean?.let {
            when (it.type) {
                1, 2 -> {
                    binding.llOtherTypeAnswerArea.visibility = View.GONE
                    binding.recyclerview.visibility = View.VISIBLE
                    // Vertical scrolling is disabled so that the list lays out all its options and
                    // the outer scroll view does the scrolling.
                    binding.recyclerview.layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    // Options are bound only when answer is an ArrayList; otherwise the list has
                    // no adapter and optionAdapter stays null.
                    if (it.answer is ArrayList<*>) {
                        //单选、多选
                        if (it.type == 2 || it.type == 1) {
                            optionAdapter = TestOptionAdapter(it.testOptions)
                            binding.recyclerview.adapter = optionAdapter
                        } else {
                            newOptionAdapter = NewTestOptionAdapter(it.testOptions)
                            binding.recyclerview.adapter = newOptionAdapter
                        }
                    }
                }

                // Subjective questions show the user's own text in a disabled, non-clickable
                // field, plus any right-answer images.
                3, 4 -> {
                    //主观题
                    binding.recyclerview.visibility = View.GONE
                    binding.rvAnswerImage.layoutManager = LinearLayoutManager(context)
                    binding.rtvMyAnswer.setText(it.myAnswer)
                    binding.llOtherTypeAnswerArea.visibility = View.VISIBLE
                    binding.llOtherTypeDoResult.visibility = View.VISIBLE
                    binding.rtvMyAnswer.setClickable(false)
                    binding.rtvMyAnswer.setEnabled(false)
                    if (!TextUtils.isEmpty(it.rightAnswerImage)) {
                        // Trailing empty pieces are dropped, so "x.png,y.png," gives two images.
                        val images = it.rightAnswerImage.split(",".toRegex())
                            .dropLastWhile { str -> str.isEmpty() }.toTypedArray()
                        val imageList: MutableList<String> = images.toMutableList()
                        val imageAdapter = AutoFitImageAdapter(imageList)
                        imageAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                            ImagePreview.instance
                                .setContext(context)
                                .setIndex(position)
                                .setImageList(imageList)
                                .setShowDownButton(false)
                                .start()
                        }
                        binding.rvAnswerImage.adapter = imageAdapter
                        binding.rvAnswerImage.visibility = View.VISIBLE
                    } else {
                        binding.rvAnswerImage.visibility = View.GONE
                    }

                }

                // Type 5 uses the same non-scrolling list, but with NewTestOptionAdapter.
                5 -> {
                    binding.llOtherTypeAnswerArea.visibility = View.GONE
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.recyclerview.layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    if (it.answer is ArrayList<*>) {
                        newOptionAdapter = NewTestOptionAdapter(it.testOptions)
                        binding.recyclerview.adapter = newOptionAdapter
                    }
                }
            }
        }
    }

    /**
     * Requests page 1 of the comments and sets up load-more. It then shows the user's answer and
     * marks every option against the right answer, and finally tells a SequenceMultiTestFragment
     * parent to show its comment entry.
     */
    private fun seeAnswer() {
        questionBean?.let {
            presenter.getCommentList(it.id, current, pageSize, sortType, 0)
            binding.refreshLayout.setEnableLoadMore(true)
            // The listener captures this question and reads the shared current and sortType
            // fields, so after a sort change load-more continues in the new order starting from
            // page 2.
            binding.refreshLayout.setOnLoadMoreListener { _ ->
                current++
                presenter.getCommentList(
                    it.id,
                    current,
                    pageSize,
                    sortType,
                    0
                )
            }
            when (it.type) {
                1, 2 -> {
                    // The selected answer is built from the option adapter's data. An empty result
                    // blanks tvMyAnswer; otherwise the span flag is 1 when TestUtil judges the
                    // selection correct and 0 when it does not.
                    val selectAnswer = TestUtil.generateSelectedAnswers(
                        it.type,
                        optionAdapter?.data ?: emptyList()
                    )
                    val judgeResult = TestUtil.judgeResult(
                        it.type,
                        selectAnswer,
                        it.rightAnswer
                    )
                    if (TextUtils.isEmpty(selectAnswer)) {
                        binding.tvMyAnswer.text = ""
                    } else {
                        binding.tvMyAnswer.text = "我的答案："
                        binding.tvMyAnswer.append(
                            SpanUtils.setTestResultSpan(
                                selectAnswer,
                                if (judgeResult) 1 else 0
                            )
                        )
                    }
                }

                // 新题型答案
                else -> {
                    // Every type other than 1 and 2, so subjective types 3 and 4 as well as type
                    // 5, shows the user's answer as status chips built from myAnswer against
                    // rightAnswer.
                    val judgeAnswer = TestUtil.judgeNewOptionStatus(
                        questionBean?.myAnswer,
                        it.rightAnswer
                    )
                    val adapter = OptionJudgeStatusAdapter()
                    binding.rvMyAnswer.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.rvMyAnswer.adapter = adapter
                    adapter.setList(judgeAnswer)
                }
            }

            // Option states are changed in place by TestUtil. The matching adapter is then
            // refreshed over all rows with the payload "selectStateChange", so rows can rebind
            // only their selection state.
            when (it.type) {
                1, 2 -> {
                    TestUtil.judgeResultAndChangeState(
                        it.type,
                        questionBean?.testOptions ?: emptyList(),
                        it.rightAnswer
                    )
                    optionAdapter?.let { adapter ->
                        adapter.notifyItemRangeChanged(
                            0,
                            adapter.itemCount,
                            "selectStateChange"
                        )
                    }
                }

                5 -> {
                    TestUtil.judgeResultAndChangeState(
                        it.type,
                        questionBean?.testOptions ?: emptyList(),
                        it.rightAnswer
                    )
                    newOptionAdapter?.let { adapter ->
                        adapter.notifyItemRangeChanged(
                            0,
                            adapter.itemCount,
                            "selectStateChange"
                        )
                    }
                }
            }
            // Only a parent of type SequenceMultiTestFragment is told to show comments; under any
            // other parent this step is skipped.
            val parentFragment = parentFragment
            if (parentFragment is SequenceMultiTestFragment) {
                parentFragment.setShowComment(true, it.type)
            }
        }
    }

    /**
     * Row positions reported by TestCommentAdapter index into testCommentAdapter.data, which holds
     * only top-level comments.
     */
    private fun setAdapterListener() {
        testCommentAdapter.setListener(object : TestCommentAdapter.OnItemClickListener {

            override fun onUsernameClick(userId: Int) {
                UserCenterActivity.start(context!!, userId)
            }

            // The header callback supplies a position, so the user id is looked up from that row,
            // while the username callback supplies the id directly.
            override fun onHeaderClick(position: Int) {
                val item = testCommentAdapter.data[position]
                UserCenterActivity.start(context!!, item.userId)
            }

            // Opens a one-line reply box for a top-level comment. The send listener reads the
            // commentId field when the text is sent, so opening another reply or detail popup
            // first changes which comment receives the reply.
            override fun onCommentItemClick(position: Int) {
                val testDetail = questionBean
                testDetail?.let {
                    val item = testCommentAdapter.data[position]
                    commentId = item.id
                    simpleCommentPop = SimpleCommentPop(context, item.username).apply {
                        setListener { content ->
                            presenter.replyComment(it.id, commentId, content)
                        }
                    }
                    // The popup is destroyed on dismiss, so every reply creates a new
                    // SimpleCommentPop instance.
                    XPopup.Builder(context)
                        .autoOpenSoftInput(true)
                        .animationDuration(50)
                        .moveUpToKeyboard(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(simpleCommentPop)
                        .show()
                }
            }

            override fun onFollowClick(position: Int) {
                TODO("Not yet implemented")
            }

            // Opens the detail popup for one top-level comment. Its page loads go to
            // presenter.getCommentInfo and return in getTestCommentInfoSuccess, and replies and
            // likes made inside it return through replyCommentSuccess and giveCommentSuccess.
            override fun onAllCommentClick(position: Int) {
                val item = testCommentAdapter.data[position]
                commentId = item.id
                commentDetailPop = TestCommentDetailPop(context).apply {
                    setListener(object : TestCommentDetailPop.CommonDetailPopEventListener {
                        // The first load and later pages use the same request; the page number and
                        // type come from the popup.
                        override fun onInitData(page: Int, pageSize: Int, type: Int) {
                            presenter.getCommentInfo(commentId, page, pageSize, type)
                        }

                        override fun onLoadMore(page: Int, pageSize: Int, type: Int) {
                            presenter.getCommentInfo(commentId, page, pageSize, type)
                        }

                        // Replies to a reply inside the detail popup, sending replyId as the
                        // parent rather than commentId.
                        override fun onSendCommentReplyClick(replyId: Int, userName: String) {
                            questionBean?.let {
                                simpleCommentPop = SimpleCommentPop(
                                    this@TestAnalyzeMultiInnerFragment.context,
                                    userName
                                ).apply {
                                    setListener { content ->
                                        presenter.replyComment(
                                            it.id,
                                            replyId,
                                            content
                                        )
                                    }
                                }
                                XPopup.Builder(this@TestAnalyzeMultiInnerFragment.context)
                                    .autoOpenSoftInput(true)
                                    .animationDuration(50)
                                    .moveUpToKeyboard(true)
                                    .isViewMode(false)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .asCustom(simpleCommentPop)
                                    .show()
                            }
                        }

                        override fun onUsernameClick(userId: Int) {
                            UserCenterActivity.start(this@TestAnalyzeMultiInnerFragment.context!!, userId)
                        }

                        // Copies text through CopyUtils and shows a toast from its completion
                        // callback.
                        override fun onLongClickCopy(content: String) {
                            CopyUtils.putTextIntoClip(this@TestAnalyzeMultiInnerFragment.context, content) {
                                showToast("复制成功")
                            }
                        }

                        override fun onReport(id: Int) {
                            // Uses the same report arguments as the list's own long-press report,
                            // with this reply's id.
                            ReportActivity.start(this@TestAnalyzeMultiInnerFragment.context, 6, id)
                        }

                        // Deletes with type 2, so onDelSuccess reloads both the list and, when it
                        // is open, the detail popup.
                        override fun onDel(id: Int, position: Int) {
                            deleteWarnPop ?: run {
                                deleteWarnPop =
                                    DeleteWarnPop(this@TestAnalyzeMultiInnerFragment.context as Activity?)
                            }
                            deleteWarnPop?.setDeleteOnClickListener { presenter.delComment(id, 2) }
                            deleteWarnPop?.showAtCenter()
                        }

                        override fun onPraiseOneAnswerClick(commentId: Int, isLike: Int) {
                            // The last argument is the level: 1 is sent for the top-level comment,
                            // and giveCommentSuccess updates the list row for that level.
                            presenter.giveComment(commentId, isLike, 1)
                        }

                        override fun onPraiseComment(commentId: Int, isLike: Int) {
                            // Level 2 is used for replies, which only the open detail popup
                            // updates.
                            presenter.giveComment(commentId, isLike, 2)
                        }

                        override fun onTypeChangeClick(type: Int) {
                            // A type change reloads through the popup's own initData, which routes
                            // back here through the load callbacks.
                            commentDetailPop?.initData()
                        }
                    })
                }
                // Data is requested before the popup is shown. Because moveUpToKeyboard is false,
                // the popup does not shift above the soft keyboard.
                commentDetailPop?.initData()
                XPopup.Builder(context)
                    .hasStatusBar(true) //是否给statusbar亮色和加阴影（状态栏高度的灰色阴影）
                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                    .isViewMode(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(commentDetailPop)
                    .show()
            }

            // Toggles the like. An alikeAnswer of 1 means already liked, so type 2 is sent;
            // otherwise type 1 is sent. giveCommentSuccess then adds or removes one like
            // accordingly.
            override fun onPraiseClick(position: Int) {
                val item = testCommentAdapter.data[position]
                if (item.alikeAnswer == 1) {
                    presenter.giveComment(item.id, 2, 1)
                } else {
                    presenter.giveComment(item.id, 1, 1)
                }
            }

            override fun onTestReplyLongClickCopy(text: String) {
                CopyUtils.putTextIntoClip(context, text) {
                    showToast("复制成功")
                }
            }

            override fun onTestReplyLongClickReport(id: Int) {
                ReportActivity.start(context, 6, id)
            }

            // Deletes with type 1, which makes onDelSuccess reload page 1 of the list.
            override fun onTestReplyLongClickDel(id: Int, position: Int) {
                deleteWarnPop ?: run {
                    deleteWarnPop = DeleteWarnPop(context as Activity?)
                }
                deleteWarnPop?.setDeleteOnClickListener { presenter.delComment(id, 1) }
                deleteWarnPop?.showAtCenter()
            }

        })
    }

    /**
     * Wires the two sort tabs and the two self-grading buttons that subjective questions show.
     */
    private fun setListener() {
        binding.tvDefault.clickWithTrigger {
            setSortType(1)
        }
        binding.tvNew.clickWithTrigger {
            setSortType(2)
        }
        // Marks the user's own answer as right. It submits the text from rtvMyAnswer with grade 1,
        // while the wrong button below sends 2.
        binding.rtvRight.clickWithTrigger {
            if (submitCorrect) {
                return@clickWithTrigger
            }
            doRight()
            questionBean?.let {
                presenter.submitFillBlankAnswer(
                    it.type,
                    null,
                    null,
                    it.id,
                    binding.rtvMyAnswer.text.toString(),
                    1
                )
            }
            submitCorrect = true
        }
        binding.rtvError.clickWithTrigger {
            if (submitCorrect) {
                return@clickWithTrigger
            }
            doFalse()
            questionBean?.let {
                presenter.submitFillBlankAnswer(
                    it.type,
                    null,
                    null,
                    it.id,
                    binding.rtvMyAnswer.text.toString(),
                    2
                )
            }
            submitCorrect = true
            // Only the wrong-answer path tells the user that the question was added to the
            // wrong-question book.
            showToast("已将此题加入错题本")
        }
    }

    /**
     * Styles the right button as chosen (white on green) and greys out the wrong button, also
     * removing its border.
     */
    private fun doRight() {
        val helperRight = binding.rtvRight.helper
        val helperError = binding.rtvError.helper
        helperRight.setTextColorNormal(ContextCompat.getColor(context!!, R.color.white))
        helperRight.setBackgroundColorNormal(
            ContextCompat.getColor(
                context!!,
                R.color.color_3ec75a
            )
        )
        helperError.setTextColorNormal(ContextCompat.getColor(context!!, R.color.color_BFBFBF))
        helperError.setBackgroundColorNormal(
            ContextCompat.getColor(
                context!!,
                R.color.color_f6f7f9
            )
        )
        helperError.setBorderWidthNormal(0)
    }

    /**
     * The mirror of doRight: it greys out the right button, removes its border, and shows the
     * wrong button as white on red.
     */
    private fun doFalse() {
        val helperRight = binding.rtvRight.helper
        val helperError = binding.rtvError.helper
        helperRight.setTextColorNormal(ContextCompat.getColor(context!!, R.color.color_BFBFBF))
        helperRight.setBackgroundColorNormal(
            ContextCompat.getColor(
                context!!,
                R.color.color_f6f7f9
            )
        )
        helperRight.setBorderWidthNormal(0)
        helperError.setTextColorNormal(ContextCompat.getColor(context!!, R.color.white))
        helperError.setBackgroundColorNormal(
            ContextCompat.getColor(
                context!!,
                R.color.color_ef3d3d
            )
        )
    }

    /**
     * Restyles the tabs for type 1 or 2; any other value changes no styles but is still stored and
     * used for the request.
     */
    private fun setSortType(type: Int) {
        if (type == 1) {
            binding.tvDefault.setBackgroundResource(R.drawable.shape_sort)
            binding.tvDefault.setTextColor(ContextCompat.getColor(context!!, R.color.color_white))
            binding.tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            binding.tvNew.setBackgroundResource(R.color.transparent)
            binding.tvNew.setTextColor(ContextCompat.getColor(context!!, R.color.color_333333))
            binding.tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else if (type == 2) {
            binding.tvNew.setBackgroundResource(R.drawable.shape_sort)
            binding.tvNew.setTextColor(ContextCompat.getColor(context!!, R.color.color_white))
            binding.tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            binding.tvDefault.setBackgroundResource(R.color.transparent)
            binding.tvDefault.setTextColor(ContextCompat.getColor(context!!, R.color.color_333333))
            binding.tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        // The list restarts at page 1 in the new order, and since a page-1 result replaces the
        // whole list, old rows are not mixed with new ones.
        current = 1
        sortType = type
        questionBean?.let {
            presenter.getCommentList(it.id, current, pageSize, sortType, 0)
        }
    }

    /**
     * Opens the box for a new top-level comment. It is built once and reused until a post
     * succeeds, so the draft survives being dismissed.
     */
    fun popAnswer() {
        if (answerPopView == null) {
            answerPopView = TestCommentPop(context, "这题应该这样做...").apply {
                setAnswerPopEventListener(object : TestCommentPop.OnAnswerPopEventListener {
                    override fun onAddImage() {
                        // Up to 9 images can be picked, with the current list as the preselection.
                        // Cancelling clears the selection and resets the popup's image count to 0.
                        PictureSelectUtil.selectPhotoOrNull(
                            this@TestAnalyzeMultiInnerFragment.context,
                            localMediaList,
                            9,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    localMediaList = result
                                    val size = localMediaList?.size ?: 0
                                    answerPopView?.setImageSize(size)
                                }

                                override fun onCancel() {
                                    localMediaList = emptyList()
                                    answerPopView?.setImageSize(0)
                                }
                            })
                    }

                    // Converts each picked media item to a file path and then to files. Sending
                    // needs non-blank text or at least one image; text of "  " with no images only
                    // shows a toast.
                    override fun onSendClick(content: String?) {
                        val filePathList = mutableListOf<String>()
                        localMediaList?.indices?.forEach { index ->
                            val path = AndroidFileUtils.getFilePathFromLocalMedia(
                                this@TestAnalyzeMultiInnerFragment.context!!,
                                localMediaList!![index]
                            )
                            filePathList.add(path)
                        }
                        val localImageArrays = ImageToFileUtils.toFileLists(filePathList)
                        if (content.toString().trim().isEmpty() && localImageArrays.isEmpty()) {
                            showToast("请填写内容或插入图片")
                        } else {
                            questionBean?.let {
                                presenter.addTopicComment(it.id, content!!, localImageArrays)
                            }
                        }
                    }
                })
            }

            // isDestroyOnDismiss(false) keeps this popup alive after dismissal, which is what lets
            // the else branch show the same instance again.
            XPopup.Builder(context)
                .animationDuration(50)
                .hasStatusBar(true)
                .moveUpToKeyboard(true)
                .isViewMode(false)
                .isDestroyOnDismiss(false)
                .asCustom(answerPopView)
                .show()
        } else {
            answerPopView?.show()
        }
    }

    /**
     * The new comment is put at the top and the empty state cleared, then the view scrolls to the
     * comment header. The popup and picked images are dropped so the next comment starts empty.
     */
    override fun addTopicCommentSuccess(comment: TestComment) {
        stateLayout.showContent()
        testCommentAdapter.addData(0, comment)
        binding.nestedScrollView.smoothScrollTo(0, binding.viewComment.top)
        answerPopView?.destroy()
        answerPopView = null
        localMediaList = null
    }

    /**
     * pid is the parent comment id. The reply box is closed, the reply is added to an open detail
     * popup, and a top-level row with that id gets the reply as its preview and one more in
     * commentNum.
     */
    override fun replyCommentSuccess(testCommentReply: TestCommentReply, pid: Int) {
        // 一级回复、二级回复
        if (simpleCommentPop?.isShow == true) {
            simpleCommentPop?.dismiss()
        }
        if (commentDetailPop?.isShow == true) {
            commentDetailPop?.addData(testCommentReply)
        }
        // 一级回复，添加首条评论
        for (i in testCommentAdapter.data.indices) {
            val item = testCommentAdapter.data[i]
            if (item.id == pid) {
                item.testCommentTwoList =
                    TestCommentTwoList(
                        testCommentReply.id, testCommentReply.userId,
                        testCommentReply.userName, testCommentReply.content, testCommentReply.type,
                    )
                item.commentNum += 1
                testCommentAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * At level 1, type 1 adds a like and anything else removes one; for example, likeNum 5 with
     * type 2 becomes 4 and alikeAnswer becomes 0. The detail popup is updated as well when it is
     * showing.
     */
    override fun giveCommentSuccess(commentId: Int, type: Int, level: Int) {
        if (level == 1) {
            for (i in testCommentAdapter.data.indices) {
                val item = testCommentAdapter.data[i]
                if (item.id == commentId) {
                    if (type == 1) {
                        item.likeNum += 1
                        item.alikeAnswer = 1
                    } else {
                        item.likeNum -= 1
                        item.alikeAnswer = 0
                    }
                    // The payload "alike" lets the row rebind only its like state.
                    testCommentAdapter.notifyItemChanged(i, "alike")
                    break
                }
            }
            if (commentDetailPop?.isShow == true) {
                commentDetailPop?.setAlikeTestComment(commentId, type)
            }
        } else if (level == 2) {
            if (commentDetailPop?.isShow == true) {
                commentDetailPop?.setAlikeComment(commentId, type)
            }
        }
    }

    override fun collectSuccess(type: Int) {}

    // 分享
    private fun share() {
        questionBean?.let { detail ->
            shareDialog ?: run {
                val shareBeanArray: List<ShareBean> = listOf(
                    ShareBean.ShareType.SHARE_WECHAT.shareBean,
                    ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                    ShareBean.ShareType.SHARE_QQ.shareBean,
                    ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                    ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                    ShareBean.ShareType.SHARE_LINK.shareBean,
                    ShareBean.ShareType.SHARE_REPORT.shareBean
                )
                shareDialog = CommonShareDialog(
                    context,
                    0,
                    detail.id,
                    1,
                    1,
                    shareBeanArray
                )
            }
            shareDialog?.apply {
                setShareListener(object : CommonShareDialog.SimpleShareListener() {

                    override fun shareToWechat(id: Int) {
                        presenter.shareOutSide(
                            1,
                            id
                        )
                    }

                    override fun shareToQq(id: Int) {
                        presenter.shareOutSide(2, id)
                    }

                    override fun shareToWechatCircle(id: Int) {
                        presenter.shareOutSide(
                            3,
                            id
                        )
                    }

                    override fun shareToQqZone(id: Int) {
                        presenter.shareOutSide(
                            4,
                            id
                        )
                    }

                    override fun shareToSinaWeibo(id: Int) {
                        presenter.shareOutSide(
                            5,
                            id
                        )
                    }

                    override fun onCopyLink(id: Int) {
                        // Copy-link fetches the URL first; getShareUrlSuccess puts it on the
                        // clipboard.
                        presenter.getShareUrl(id)
                    }
                })
            }
            shareDialog?.show()
        }
    }

    override fun getShareUrlSuccess(url: String?) {
        CopyUtils.putTextIntoClip(
            context,
            url
        ) { showToast("分享链接已复制到剪切板") }
    }

    /**
     * Codes map to platforms as 1 WeChat, 2 QQ, 3 WeChat Moments, 4 QZone and 5 Weibo; any other
     * code shares nothing and leaves the dialog open. The QQ and QZone paths call
     * Tencent.setIsPermissionGranted(true) before sharing.
     */
    override fun shareOutsideSuccess(workShareBean: WorkShareBean, type: Int) {
        shareDialog?.let {
            when (type) {
                1 -> {
                    it.shareToPlatform(SHARE_MEDIA.WEIXIN, workShareBean)
                    it.dismiss()
                }

                2 -> {
                    // QQ分享检测
                    Tencent.setIsPermissionGranted(true)
                    it.shareToPlatform(SHARE_MEDIA.QQ, workShareBean)
                    it.dismiss()
                }

                3 -> {
                    it.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, workShareBean)
                    it.dismiss()
                }

                4 -> {
                    // QQ分享检测
                    Tencent.setIsPermissionGranted(true)
                    it.shareToPlatform(SHARE_MEDIA.QZONE, workShareBean)
                    it.dismiss()
                }

                5 -> {
                    it.shareToPlatform(SHARE_MEDIA.SINA, workShareBean)
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Both delete types reload page 1 with the current sort. Type 2, a delete made inside the
     * detail popup, also reloads that popup when it is showing.
     */
    override fun onDelSuccess(id: Int, type: Int) {
        if (type == 1) {
            current = 1
            questionBean?.let {
                presenter.getCommentList(
                    it.id,
                    current,
                    pageSize,
                    sortType,
                    0
                )
            }
        } else if (type == 2) {
            current = 1
            questionBean?.let {
                presenter.getCommentList(
                    it.id,
                    current,
                    pageSize,
                    sortType,
                    0
                )
            }
            if (commentDetailPop?.isShow == true) {
                commentDetailPop?.initData()
            }
        }
    }

    /**
     * Ends both loading indicators, then updates the count label, so 12 comments show "（12）" and 0
     * shows nothing. Page 1 replaces the list, and later pages are appended.
     */
    override fun getTestCommentListSuccess(data: TestCommentList) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (data.commentCount == 0) {
            binding.tvCommentNum.text = ""
        } else {
            binding.tvCommentNum.text = "（${data.commentCount}）"
        }
        val page = data.page
        if (page == 1) {
            var firstData = false
            // On page 1 a non-null firstInfo is put in front of the list; the scroll to the
            // comment header is posted so it runs after the new rows are laid out.
            data.list?.let {
                if (data.firstInfo != null) {
                    it.add(0, data.firstInfo)
                    firstData = true
                }
                testCommentAdapter.setList(it)
                if (firstData) {
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.scrollTo(0, binding.viewComment.getTop())
                    }
                }
            } ?: run {
                if (data.firstInfo != null) {
                    testCommentAdapter.setList(listOf(data.firstInfo))
                } else {
                    // With no list and no firstInfo, the adapter is cleared and the empty state is
                    // shown below.
                    testCommentAdapter.setList(null)
                }
            }
            if (testCommentAdapter.data.isEmpty()) {
                stateLayout.showEmpty()
            } else {
                stateLayout.showContent()
            }
        } else {
            // Later pages skip any comment whose id is already shown, such as the prepended
            // firstInfo or a comment inserted by addTopicCommentSuccess.
            data.list?.let { pagingDataList ->
                val existingIds = HashSet<Int>()

                var i = 0
                val size = testCommentAdapter.data.size
                while (i < size) {
                    val comment = testCommentAdapter.data[i]
                    existingIds.add(comment.id)
                    i++
                }

                val nonDuplicateList = ArrayList<TestComment>()
                var j = 0
                val filterSize = pagingDataList.size
                while (j < filterSize) {
                    val pagingComment = pagingDataList[j]
                    if (!existingIds.contains(pagingComment.id)) {
                        nonDuplicateList.add(pagingComment)
                    }
                    j++
                }

                testCommentAdapter.addData(nonDuplicateList)
            }
        }
        // Load-more stays on while fewer rows are shown than count, plus one for firstInfo. For
        // example, count 25 with firstInfo gives 26; pages of 10, 10 and 5 plus firstInfo reach 26
        // rows, and load-more turns off.
        var totalCount = data.count
        if (data.firstInfo != null) {
            totalCount += 1
        }
        binding.refreshLayout.setEnableLoadMore(testCommentAdapter.data.size < totalCount)
    }

    /**
     * Detail data goes only to the popup opened last; when no popup exists, it is dropped.
     */
    override fun getTestCommentInfoSuccess(commentInfo: TestCommentInfo) {
        commentDetailPop?.setData(commentInfo)
    }

    /**
     * Packs the arguments under the same keys that init reads. The sub-item is stored with
     * putSerializable, so it must be Serializable and is restored by init on every API level.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            groupType: Int,
            subItem: GroupQuestionInfo.SubItem?,
            index: Int,
            count: Int
        ): TestAnalyzeMultiInnerFragment {
            return TestAnalyzeMultiInnerFragment().apply {
                arguments = Bundle().apply {
                    putInt("groupType", groupType)
                    putSerializable("questionBean", subItem)
                    putInt("index", index)
                    putInt("count", count)
                }
            }
        }
    }
}
