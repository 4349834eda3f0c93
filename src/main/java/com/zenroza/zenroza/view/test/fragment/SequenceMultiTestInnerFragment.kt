/*
 * Shows one sub-question of a composite question in sequential practice mode, lets the user answer
 * it, then reveals the right answer and a paged comment thread. newInstance packs the question,
 * its position, the practice mode and an optional comment id into arguments. init builds the
 * header, right-answer views, images, option list and listeners from those arguments, leaving the
 * answer and comment areas hidden. Answers flow through submitAnswer, which may record the choice
 * through the presenter, and seeAnswer, which sets the submitted flag that locks input, marks the
 * options and loads comments; the parent SequenceMultiTestFragment can trigger the same reveal
 * through submit or showComment. Presenter callbacks then update the comment adapter for paging,
 * posting, replies, likes, deletion and sharing, with current, sortType and messageCommentId
 * shared by every comment request.
 */
package com.zenroza.zenroza.view.test.fragment

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.luck.picture.lib.entity.LocalMedia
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
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.SequenceMultiTestInnerContract
import com.zenroza.zenroza.databinding.FragmentSequenceMultiTestInnerBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.pop.test.TestAnswerPop
import com.zenroza.zenroza.pop.test.TestCommentDetailPop
import com.zenroza.zenroza.pop.test.TestCommentPop
import com.zenroza.zenroza.presenter.test.SequenceMultiTestInnerPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestListActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestSearchActivity
import com.zenroza.zenroza.view.user.UserCenterActivity
import java.util.Locale

/**
 * 顺序连续刷题-内部组合题
 */
class SequenceMultiTestInnerFragment :
    BasicsMVPFragment<SequenceMultiTestInnerPresenter, FragmentSequenceMultiTestInnerBinding>(
        FragmentSequenceMultiTestInnerBinding::inflate
    ),
    SequenceMultiTestInnerContract.View {
    //题目信息
    var questionBean: GroupQuestionInfo.SubItem? = null
    /**
     * Falls back to 0 when no question bean was supplied, so callers always get an Int.
     */
    fun getQuestionId() = questionBean?.id ?: 0
    /**
     * index and count come from arguments and are only used for the header text, e.g. index 2 and
     * count 5 give "2/5".
     */
    private var index = 0
    private var count = 0

    /**
     * Always overwritten from arguments in init. A value of 4 makes submitAnswer return at once,
     * and only 1 lets answers be sent through topicOrderRecode and submitFillBlankAnswer.
     */
    private var testType = 1

    //答案
    private var optionAdapter: TestOptionAdapter? = null

    //新选项
    private var newOptionAdapter: NewTestOptionAdapter? = null
    /**
     * Created with the fragment, so displayComment can attach its listener before assigning it to
     * rvComment, and presenter callbacks can read its data list at any time.
     */
    private val testCommentAdapter: TestCommentAdapter = TestCommentAdapter()

    //分享
    private var shareDialog: CommonShareDialog? = null

    //回复评论pop
    var simpleCommentPop: SimpleCommentPop? = null
    /**
     * Kept between openings because popAnswer shows it with isDestroyOnDismiss(false). It is
     * destroyed and set to null only in addTopicCommentSuccess, so a draft survives closing the
     * popup.
     */
    var answerPopView: TestCommentPop? = null

    //评论图片
    var localMediaList: List<LocalMedia>? = null

    //提交过答案或查看解析
    private var submitted = false

    //提交或点击过纠错
    private var submitCorrect = false
    /**
     * Assigned in submitAnswer from the parent fragment; as a lateinit it would throw
     * UninitializedPropertyAccessException if read before that assignment.
     */
    private lateinit var fragmentA: SequenceMultiTestFragment

    //评论
    private var messageCommentId = 0
    /**
     * Target of the next reply: set by onCommentItemClick and onAllCommentClick, read by the reply
     * listener, and reset to 0 by setSortType.
     */
    var commentId: Int = 0      //回复评论ID
    var commentDetailPop: TestCommentDetailPop? = null
    var deleteWarnPop: DeleteWarnPop? = null
    /**
     * Set only through submit(). seeAnswer checks isInitialized before using it to record type 3,
     * 4 and 5 answers, so those records are skipped until the parent calls submit.
     */
    lateinit var testQuestionBean: TestQuestionBean
    /**
     * Draft text of the written answer, updated on every edit in TestAnswerPop and passed back
     * into it, so reopening the popup restores what was typed.
     */
    var myAnswerStr: String = ""

    //排序方式 1-综合排序 2-最新排序
    private var current = 1
    /**
     * Comments requested per page; current is the 1-based page number sent with it.
     */
    private val pageSize = 10
    private var sortType = 1
    /**
     * Lazily wraps rvComment in a StateLayout the first time a comment callback touches it, which
     * is after binding exists; the empty layout is shown when the adapter has no rows.
     */
    private val stateLayout by lazy {
        StateLayout(context).wrap(binding.rvComment).config(emptyLayout = R.layout.view_common_empty)
    }

    companion object {
        /**
         * Builds the fragment with its arguments. commentId is stored only when non-null, and init
         * then reads a missing key as 0 through getInt.
         */
        @JvmStatic
        fun newInstance(
            subItem: GroupQuestionInfo.SubItem?,
            index: Int,
            count: Int,
            testType: Int,
            commentId: Int?
        ): SequenceMultiTestInnerFragment {
            return SequenceMultiTestInnerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("questionBean", subItem)
                    putInt("index", index)
                    putInt("count", count)
                    putInt("testType", testType)
                    commentId?.let { putInt("commentId", it) }
                }
            }
        }
    }

    /**
     * Entry point for the parent: reveals the answer and comments exactly as a submission does,
     * which also sets submitted and locks the options.
     */
    fun showComment() {
        seeAnswer()
    }

    override fun initPresenter(): SequenceMultiTestInnerPresenter {
        return SequenceMultiTestInnerPresenter(this)
    }

    /**
     * Reads the arguments and builds the page only when a question bean could be deserialized. The
     * Serializable lookup uses the typed overload on API 33 and newer and a safe cast before that.
     */
    override fun init() {
        arguments?.let { bundle ->
            questionBean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
                    "questionBean",
                    GroupQuestionInfo.SubItem::class.java
                )
                else bundle.getSerializable("questionBean") as? GroupQuestionInfo.SubItem
            // Sent unchanged with every comment request; it is 0 when newInstance received no
            // commentId.
            messageCommentId = bundle.getInt("commentId")
            testType = bundle.getInt("testType")
            index = bundle.getInt("index")
            count = bundle.getInt("count")
            // Order matters: initState hides the answer and comment areas first, calRightAnswer
            // and initOptionOrOther fill views that stay hidden until seeAnswer, and
            // displayComment installs the comment adapter before setListener enables the sort tabs
            // that reload it.
            if (questionBean != null) {
                initState()
                disableRefresh()
                calRightAnswer()
                displayImage()
                initOptionOrOther()
                displayComment()
                setListener()
            }
        }
    }

    /**
     * 初始状态
     */
    private fun initState() {
        questionBean?.let { questionBean ->
            showAnswerAndComment(false, questionBean.type)
            (parentFragment as? SequenceMultiTestFragment?)?.initShowSubmitButton(questionBean.type)
            binding.tvQuestionIndex.text = "${index}/${count}"
            binding.tvQuestionTitle.text = questionBean.problem
        }
    }

    /**
     * Toggles the answer and comment areas. Each answer block is tied to its own types: 1 and 2
     * use the choice block, 5 the judge block, 3 and 4 the written-answer result block, and any
     * block not matching the type is forced to GONE.
     */
    private fun showAnswerAndComment(show: Boolean, type: Int) {
        val visible = if (show) View.VISIBLE else View.GONE
        binding.answerSpace.visibility = visible
        //答案
        if (type == 1 || type == 2) {
            binding.llSelectAnswerArea.visibility = visible
        } else {
            binding.llSelectAnswerArea.visibility = View.GONE
        }
        if (type == 5) {
            binding.llNewAnswerArea.visibility = visible
        } else {
            binding.llNewAnswerArea.visibility = View.GONE
        }
        if (type == 3 || type == 4) {
            // Inside SequenceTestListActivity or SequenceTestSearchActivity the type 3/4 result
            // block follows show; under any other activity it stays visible even before the answer
            // is revealed.
            if (activity is SequenceTestListActivity || activity is SequenceTestSearchActivity) {
                binding.llOtherTypeAnswerResult.visibility = visible
            } else {
                binding.llOtherTypeAnswerResult.visibility = View.VISIBLE
            }
        } else {
            binding.llOtherTypeAnswerResult.visibility = View.GONE
        }
        //评论
        binding.viewComment.visibility = visible
        binding.llCommentFilter.visibility = visible
        binding.commentLine.root.visibility = visible
        binding.rvComment.visibility = visible
    }

    /**
     * RefreshLayout关闭刷新
     */
    private fun disableRefresh() {
        // Pull-to-refresh stays off. Load-more is turned back on by seeAnswer and afterwards
        // toggled by getTestCommentListSuccess according to how many comments remain.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     *正确答案条计算
     */
    private fun calRightAnswer() {
        // Fills the right-answer views once at setup; they stay hidden until
        // showAnswerAndComment(true, ...) runs.
        questionBean?.let { questionBean ->
            if (questionBean.type == 1 || questionBean.type == 2) {
                //选择、多选题
                binding.tvRightAnswer.text = "正确答案："
                binding.tvRightAnswer.append(
                    SpanUtils.setTestResultSpan(
                        questionBean.rightAnswer, 1
                    )
                )
            } else if (questionBean.type == 5) {
                //简单判断题
                val adapter = OptionJudgeStatusAdapter()
                // Type 5 shows the right answer as a horizontal row of status chips instead of
                // text.
                binding.rvRightAnswer.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvRightAnswer.adapter = adapter
                val rightAnswer = questionBean.rightAnswer
                // A String becomes a list of its characters, so each character turns into one chip
                // marked RIGHT. For example "tft" gives T, F, T; uppercasing uses Locale.ROOT so
                // the result does not depend on the device language.
                val split = rightAnswer.toMutableList()
                val data = mutableListOf<OptionJudgeBean>()
                for (item in split) {
                    val optionJudgeBean = OptionJudgeBean(
                        item.toString().uppercase(Locale.ROOT), OptionJudgeStatus.RIGHT
                    )
                    data.add(optionJudgeBean)
                }
                adapter.setList(data)
            } else {
                //填空、问答
                binding.tvOtherTypeRightAnswer.text = if (TextUtils.isEmpty(
                        questionBean.rightAnswer
                    )
                ) "暂无答案" else questionBean.rightAnswer
            }
        }
    }

    /**
     * Shows the question's images from a comma-separated string, e.g. "a.jpg,b.jpg" gives two
     * rows, while a blank or whitespace-only value hides the list. Tapping an image opens
     * ImagePreview at that position over the full list, with the download button hidden.
     */
    private fun displayImage() {
        questionBean?.let { questionBean ->
            val strImage = questionBean.image
            if (TextUtils.isEmpty(strImage) || TextUtils.isEmpty(strImage.trim())) {
                binding.rvImage.visibility = View.GONE
            } else {
                binding.rvImage.layoutManager = LinearLayoutManager(context)
                val imageList = strImage.split(",").toMutableList()
                val autoFitImageAdapter = AutoFitImageAdapter(imageList)
                autoFitImageAdapter.setOnItemClickListener { _, _, position ->
                    ImagePreview.getInstance().setContext(context)
                        .setIndex(position)
                        .setImageList(imageList)
                        .setShowDownButton(false)
                        .start()
                }
                binding.rvImage.adapter = autoFitImageAdapter
                binding.rvImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up the comment list with nested scrolling off, so the enclosing nestedScrollView moves
     * it, and with dividers 4dp thick that start 48dp in. setAdapterListener runs before the
     * adapter is attached.
     */
    private fun displayComment() {
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        binding.rvComment.isNestedScrollingEnabled = false
        DividerDecoration.builder(context).insetStart(CommonUtil.dip2px(context, 48f))
            .drawableRes(R.drawable.bg_note_comment_divider).size(CommonUtil.dip2px(context, 4f))
            .build().addTo(binding.rvComment)
        setAdapterListener()
        binding.rvComment.adapter = testCommentAdapter
    }

    /**
     *初始化选项
     */
    private fun initOptionOrOther() {
        // Builds the answer input for the question type: an option list for 1, 2 and 5, or the
        // written-answer area with right-answer images for 3 and 4. Other types get neither.
        questionBean?.let { questionBean ->
            if (questionBean.type == 1 || questionBean.type == 2 || questionBean.type == 5) {
                //选择,多选
                binding.llOtherTypeAnswerArea.visibility = View.GONE
                binding.recyclerview.visibility = View.VISIBLE
                // Vertical scrolling is disabled so the list lays out every option and the page's
                // outer scroll handles movement.
                binding.recyclerview.layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                val listData: MutableList<TestOptionBean> = mutableListOf()
                // When answer is not an ArrayList, no adapter is created and the option list stays
                // empty.
                if (questionBean.answer is ArrayList<*>) {
                    if (questionBean.type == 2 || questionBean.type == 1) {
                        //多选、单选
                        var options = -1
                        (questionBean.answer as ArrayList<*>).forEach {
                            // options starts at -1 and is advanced before the type check. Each
                            // option's number therefore equals its position in the raw answer
                            // list, even when a non-String entry is skipped.
                            options++
                            if (it is String) {
                                listData.add(
                                    TestOptionBean(
                                        options,
                                        TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                        it
                                    )
                                )
                            }
                        }
                        optionAdapter = TestOptionAdapter(listData)
                        binding.recyclerview.adapter = optionAdapter
                        //点击事件
                        optionAdapter?.setOnItemClickListener { _, _, position ->
                            if (submitted) return@setOnItemClickListener
                            // Reached only while submitted is false. seeAnswer sets that flag, so
                            // the options freeze as soon as the answer is revealed.
                            val data = optionAdapter?.data?.get(position)
                            // Multiple choice only toggles the tapped option between selected and
                            // unselected. Other statuses are left unchanged, and nothing is
                            // submitted from here.
                            if (questionBean.type == 2) {
                                //多选
                                data?.let { bean ->
                                    when (bean.status) {
                                        TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT -> {
                                            bean.status =
                                                TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                        }

                                        TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT -> {
                                            bean.status =
                                                TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                                        }

                                        else -> {}
                                    }
                                    optionAdapter?.notifyItemChanged(position)
                                }
                            } else if (questionBean.type == 1) {
                                //单选
                                data?.let { bean ->
                                    when (bean.status) {
                                        // Single choice clears every option before selecting the
                                        // tapped one, so at most one stays selected; the whole
                                        // list is refreshed because two rows may change.
                                        TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT -> {
                                            for (option in listData) {
                                                option.status =
                                                    TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                                            }
                                            bean.status =
                                                TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                            optionAdapter?.notifyDataSetChanged()
                                        }

                                        TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT -> {
                                            bean.status =
                                                TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                                            optionAdapter?.notifyItemChanged(position)
                                        }

                                        else -> {}
                                    }
                                    // For single choice the first tap is final. submitAnswer runs
                                    // while the option still carries SELECT_NOT_SUBMIT, the only
                                    // status getSelectAnswer counts for types 1 and 2, and
                                    // seeAnswer then sets submitted, which blocks further taps.
                                    submitAnswer()
                                    seeAnswer()
                                }
                            }
                        }
                    } else {
                        //判断题选项
                        var options = -1
                        (questionBean.answer as ArrayList<*>).forEach {
                            options++
                            if (it is String) {
                                listData.add(
                                    TestOptionBean(
                                        options,
                                        TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                        it
                                    )
                                )
                            }
                        }
                        // Type 5 options start unjudged and are shown by NewTestOptionAdapter,
                        // which reports T or F taps through OnItemJudgeListener instead of item
                        // clicks.
                        newOptionAdapter = NewTestOptionAdapter(listData)
                        binding.recyclerview.adapter = newOptionAdapter
                        newOptionAdapter?.setJudgeListener(object :
                            NewTestOptionAdapter.OnItemJudgeListener {
                            // Each option cycles on its own. Tapping T on an unjudged or F option
                            // makes it T, and tapping T again clears it; F works the same way. For
                            // example, N then T gives T, then F gives F, then F again gives N.
                            // Nothing is submitted here.
                            override fun judge(isTrue: Boolean, position: Int) {
                                if (submitted) return
                                val data = newOptionAdapter?.data?.get(position)
                                data?.let { bean ->
                                    if (isTrue) {
                                        when (bean.judgeStatus) {
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT, TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> {
                                                bean.judgeStatus =
                                                    TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                            }

                                            TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> {
                                                bean.judgeStatus =
                                                    TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                            }

                                            else -> {}
                                        }
                                    } else {
                                        when (bean.judgeStatus) {
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT, TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> {
                                                bean.judgeStatus =
                                                    TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                            }

                                            TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> {
                                                bean.judgeStatus =
                                                    TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                            }

                                            else -> {}
                                        }
                                    }
                                    // Refreshes only the tapped row, passing the same
                                    // "selectStateChange" payload that seeAnswer sends.
                                    newOptionAdapter?.notifyItemChanged(position, "selectStateChange")
                                }
                            }
                        })
                    }
                }
            } else if (questionBean.type == 3 || questionBean.type == 4) {
                //问答，填空
                binding.recyclerview.visibility = View.GONE
                // Types 3 and 4 hide the option list. The answer is typed through TestAnswerPop on
                // rtvMyAnswer and judged by the user with rtvRight and rtvError.
                binding.llOtherTypeAnswerArea.visibility = View.VISIBLE
                //答案图片
                binding.rvAnswerImage.layoutManager = LinearLayoutManager(context)
                val strImage = questionBean.rightAnswerImage
                // A null or empty rightAnswerImage hides the answer image list.
                if (strImage == null || strImage.isEmpty()) {
                    binding.rvAnswerImage.visibility = View.GONE
                } else {
                    // Trailing empty pieces are dropped, so "a.jpg,b.jpg," gives two images.
                    // Tapping one previews the list from that position.
                    val imageList = mutableListOf(
                        *strImage.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    )
                    val autoFitImageAdapter = AutoFitImageAdapter(imageList)
                    autoFitImageAdapter.setOnItemClickListener { _, _, position ->
                        ImagePreview.getInstance().setContext(context)
                            .setIndex(position)
                            .setImageList(imageList)
                            .setShowDownButton(false)
                            .start()
                    }
                    binding.rvAnswerImage.adapter = autoFitImageAdapter
                    binding.rvAnswerImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 提交答案
     */
    private fun submitAnswer() {
        // Does nothing when testType is 4, when the parent is not a SequenceMultiTestFragment, or
        // when testType is not 1. Otherwise it records the answer with fCateId and sCateId taken
        // from the parent's testQuestionBean, and sends nothing if that bean is null.
        if (testType == 4) return
        if (parentFragment is SequenceMultiTestFragment) {
            fragmentA = parentFragment as SequenceMultiTestFragment
            val testQuestionBean = fragmentA.testQuestionBean
            questionBean?.let { questionBean ->
                if (testType == 1) {
                    val id = questionBean.id
                    val questionId = questionBean.id
                    val type = questionBean.type
                    // A null right answer is sent as an empty string. judgeIsCorrect still
                    // receives the original value, and for types 1 and 2 it scores 0 against null.
                    val rightAnswer = questionBean.rightAnswer ?: ""
                    val myAnswer = getSelectAnswer()
                    val isTrue = judgeIsCorrect(type, myAnswer, questionBean.rightAnswer)
                    testQuestionBean?.apply {
                        presenter.topicOrderRecode(
                            questionId, fCateId, sCateId, type, rightAnswer, myAnswer, isTrue
                        )
                    }
                }
            }
        }
    }

    /**
     *查看解析
     */
    private fun seeAnswer() {
        // Reveals the answer in a fixed order. First it sets submitted so the input handlers stop.
        // Then it requests the current comment page, shows the answer and comment areas and
        // enables load-more. Finally it fills in the user's answer and, for types 3, 4 and 5,
        // records it when testType is 1 and testQuestionBean is set.
        questionBean?.let { questionBean ->
            submitted = true
            //获取评论
            presenter.getCommentList(
                questionBean.id,
                current,
                pageSize,
                sortType,
                messageCommentId
            )
            //显示答案及评论
            showAnswerAndComment(true, questionBean.type)
            binding.refreshLayout.setEnableLoadMore(true)
            // Each load-more advances current before requesting, so pages go 1, 2, 3 with the same
            // sortType and messageCommentId.
            binding.refreshLayout.setOnLoadMoreListener {
                current = current.plus(1)
                //获取评论
                presenter.getCommentList(
                    questionBean.id,
                    current,
                    pageSize,
                    sortType,
                    messageCommentId
                )
            }
            // For choice questions the span flag is 1 when TestUtil.judgeResult accepts the
            // selection and 0 otherwise. An empty selection leaves the label blank.
            if (questionBean.type == 1 || questionBean.type == 2) {
                //选择、多选题，我的答案
                val myAnswer = TestUtil.generateSelectedAnswers(
                    questionBean.type,
                    optionAdapter?.data ?: emptyList()
                )
                val isTrue = if (TestUtil.judgeResult(
                        questionBean.type, myAnswer, questionBean.rightAnswer
                    )
                ) {
                    1
                } else {
                    0
                }

                if (TextUtils.isEmpty(myAnswer)) {
                    binding.tvMyAnswer.text = ""
                } else {
                    binding.tvMyAnswer.text = "我的答案："
                    binding.tvMyAnswer.append(SpanUtils.setTestResultSpan(myAnswer, isTrue))
                }
            } else {
                //判断题，我的答案
                val data: MutableList<OptionJudgeBean> = TestUtil.judgeNewOptionStatus(
                    newOptionAdapter?.data ?: emptyList(), questionBean.rightAnswer
                )
                // Every type other than 1 and 2 lands here. For types 3 and 4 newOptionAdapter is
                // null, so an empty list is judged and the my-answer chips stay empty.
                val adapter = OptionJudgeStatusAdapter()
                binding.rvMyAnswer.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvMyAnswer.adapter = adapter
                adapter.setList(data)
            }
            //选择（判断对错）
            when (questionBean.type) {
                // Re-marks all options against the right answer, then refreshes every row with the
                // shared "selectStateChange" payload.
                1, 2 -> {
                    val optionData = optionAdapter?.data ?: emptyList()
                    TestUtil.judgeResultAndChangeState(
                        questionBean.type,
                        optionData,
                        questionBean.rightAnswer
                    )
                    optionAdapter?.notifyItemRangeChanged(
                        0, optionAdapter?.itemCount ?: 0, "selectStateChange"
                    )
                }

                // Written answers are recorded with -1 as the correctness value. The user's own
                // verdict is sent separately by the rtvRight and rtvError handlers, and this
                // record goes out only after submit() has set testQuestionBean.
                3, 4 -> { //我的答案和正确答案
                    val id = questionBean.id
                    val type = questionBean.type
                    val rightAnswer = questionBean.rightAnswer
                    if (::testQuestionBean.isInitialized) testQuestionBean.apply {
                        if (testType == 1) {
                            val myAnswer = getSelectAnswer()
                            judgeIsCorrect(type, myAnswer, rightAnswer)
                            presenter.topicOrderRecode(
                                id, fCateId, sCateId, type, rightAnswer, myAnswer, -1
                            )
                        }
                    }
                }

                // Type 5 marks each option's judged state, refreshes the rows, then records the
                // T/F/N string with its score. getSelectAnswer counts both the not-submitted and
                // the submitted T and F states.
                5 -> {
                    val id = questionBean.id
                    val type = questionBean.type
                    val rightAnswer = questionBean.rightAnswer
                    TestUtil.judgeResultAndChangeState(
                        type, newOptionAdapter?.data ?: emptyList(), rightAnswer
                    )
                    newOptionAdapter?.notifyItemRangeChanged(
                        0, newOptionAdapter?.itemCount ?: 0, "selectStateChange"
                    )
                    if (::testQuestionBean.isInitialized) testQuestionBean.apply {
                        if (testType == 1) {
                            val myAnswer = getSelectAnswer()
                            val isTrue = judgeIsCorrect(type, myAnswer, rightAnswer)
                            presenter.topicOrderRecode(
                                id, fCateId, sCateId, type, rightAnswer, myAnswer, isTrue
                            )
                        }
                    }
                }
            }
            // Tells the parent to show its comment controls for this question type.
            if (parentFragment is SequenceMultiTestFragment) {
                (parentFragment as? SequenceMultiTestFragment)?.setShowComment(
                    true, questionBean.type
                )
            }
        }
    }

    /**
     * Builds the user's answer as a string. For types 1 and 2, the 1-based number of each
     * SELECT_NOT_SUBMIT option plus 64 gives a letter, so the first and third options give "AC".
     * Types 3 and 4 use rtvMyAnswer's text. Type 5 writes T, F or N per option, e.g. "TNF". Any
     * other type gives an empty string.
     */
    private fun getSelectAnswer(): String {
        var myAnswer = ""
        questionBean?.let { questionBean ->
            if (questionBean.type == 1 || questionBean.type == 2) {
                //选择、多选题
                val sb = StringBuilder()
                var options = 0
                val data = optionAdapter?.data ?: emptyList()
                for (item in data) {
                    options++
                    if (item.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                        sb.append((64 + options).toChar())
                    }
                }
                myAnswer = sb.toString()
            } else if (questionBean.type == 3 || questionBean.type == 4) {
                //问答、填空
                myAnswer = binding.rtvMyAnswer.text.toString()
            } else if (questionBean.type == 5) {
                //简单判断题
                val sb = StringBuilder()
                val data = newOptionAdapter?.data ?: emptyList()
                for (item in data) {
                    when (item.judgeStatus) {
                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT, TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_T_IS_TRUE, TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_F_IS_TRUE -> {
                            sb.append("T")
                        }

                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT, TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_T_IS_TRUE, TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_F_IS_TRUE -> {
                            sb.append("F")
                        }

                        else -> {
                            sb.append("N")   //未判断
                        }
                    }
                }
                myAnswer = sb.toString()
            }
        }
        return myAnswer
    }

    /**判断对错
     * @param type Int
     * @param myAnswer String
     * @param rightAnswer String
     * @return 1-对 0-错
     */
    private fun judgeIsCorrect(type: Int, myAnswer: String, rightAnswer: String?): Int {
        // Returns 1 or 0. Choice answers match when the lengths are equal and every chosen letter
        // appears in the right answer, so "CA" against "AC" scores 1 and "AB" against "AC" scores
        // 0. Type 5 needs an exact match, so "TNF" against "TFF" scores 0. Every other type scores
        // 1.
        var isTrue = 0
        if (type == 1 || type == 2) {
            //选择、多选题
            if (rightAnswer == null || myAnswer.length != rightAnswer.length) {
                isTrue = 0;
            } else {
                isTrue = 1
                for (c in myAnswer) {
                    if (!rightAnswer.contains(c)) {
                        isTrue = 0
                        break
                    }
                }
            }
        } else if (type == 5) {
            //简单判断题
            if (myAnswer != rightAnswer) {
                isTrue = 0;
            } else {
                isTrue = 1;
            }
        } else {
            isTrue = 1;
        }
        return isTrue
    }

    /**
     * Routes comment row actions to navigation, popups and presenter calls. Rows are looked up by
     * their adapter position at the moment of the click.
     */
    private fun setAdapterListener() {
        testCommentAdapter.setListener(object : TestCommentAdapter.OnItemClickListener {
            override fun onHeaderClick(position: Int) {
                val testCommentBean = testCommentAdapter.data[position]
                UserCenterActivity.start(context, testCommentBean.userId)
            }

            override fun onUsernameClick(userId: Int) {
                UserCenterActivity.start(context, userId)
            }

            override fun onFollowClick(position: Int) {
                TODO("Not yet implemented")
            }

            // Toggles a like on a top-level comment: it sends status 2 when the comment is already
            // liked, otherwise 1, always with type 1. giveCommentSuccess applies the result using
            // the same codes.
            override fun onPraiseClick(position: Int) {
                val testCommentBean = testCommentAdapter.data[position]
                if (testCommentBean.alikeAnswer == 1) {
                    presenter.giveComment(testCommentBean.id, 2, 1)
                } else {
                    presenter.giveComment(testCommentBean.id, 1, 1)
                }
            }

            // Stores the tapped comment as commentId before showing the reply popup, so the reply
            // is posted under that comment for the current question.
            override fun onCommentItemClick(position: Int) {
                questionBean?.let { questionBean ->
                    val testCommentBean = testCommentAdapter.data[position]
                    commentId = testCommentBean.id
                    simpleCommentPop = SimpleCommentPop(context, testCommentBean.username)
                    simpleCommentPop?.setListener { value: String ->
                        presenter.replyComment(
                            questionBean.id,
                            commentId,
                            value
                        )
                    }
                    XPopup.Builder(context).autoOpenSoftInput(true).animationDuration(50)
                        .moveUpToKeyboard(true).isViewMode(false).isDestroyOnDismiss(true)
                        .asCustom(simpleCommentPop).show()
                }
            }

            // Sets commentId and opens the comment's detail popup. Presenter callbacks later fill,
            // update or reload that popup through commentDetailPop.
            override fun onAllCommentClick(position: Int) {
                val testCommentBean = testCommentAdapter.data[position]
                commentId = testCommentBean.id
                commentDetailPop = TestCommentDetailPop(context)
                commentDetailPop?.setListener(SequenceMultiTestInnerCommentListener(this@SequenceMultiTestInnerFragment))
                commentDetailPop?.initData()
                XPopup.Builder(context).hasStatusBar(true).moveUpToKeyboard(false).isViewMode(true)
                    .isDestroyOnDismiss(true).asCustom(commentDetailPop).show()
            }

            override fun onTestReplyLongClickCopy(str: String?) {
                CopyUtils.putTextIntoClip(context, str) {
                    showToast("复制成功")
                }
            }

            override fun onTestReplyLongClickReport(commentId: Int) {
                ReportActivity.start(context, 6, commentId)
            }

            override fun onTestReplyLongClickDel(commentId: Int, parentId: Int) {
                // A single DeleteWarnPop is reused. Its listener is replaced on every long-press,
                // so confirming deletes the comment from the latest press, always with type 1.
                if (deleteWarnPop == null) deleteWarnPop = DeleteWarnPop(context)
                deleteWarnPop?.setDeleteOnClickListener {
                    presenter.delComment(commentId, 1)
                }
                deleteWarnPop?.showAtCenter()
            }
        })
    }

    /**
     * Wires the written-answer input, the two sort tabs and the right/wrong self-assessment
     * buttons.
     */
    private fun setListener() {
        //答案区域
        binding.rtvMyAnswer.clickWithTrigger {
            // The answer popup opens only while a question exists and the answer is not yet
            // revealed.
            if (questionBean == null) return@clickWithTrigger
            if (submitted) return@clickWithTrigger
            val answerPop = TestAnswerPop(context, myAnswerStr)
            answerPop.setListener(object : TestAnswerPop.OnAnswerPopClickListener {
                override fun onSubmit() {
                    // The text is copied into rtvMyAnswer before submitAnswer runs, because
                    // getSelectAnswer reads type 3 and 4 answers from that view.
                    binding.rtvMyAnswer.text = myAnswerStr
                    submitAnswer()
                    seeAnswer()
                    answerPop.dismiss()
                }

                override fun onTextChanged(str: String) {
                    myAnswerStr = str
                }
            })
            XPopup.Builder(context).autoOpenSoftInput(true).animationDuration(50)
                .moveUpToKeyboard(true).isViewMode(false).isDestroyOnDismiss(true).asCustom(answerPop)
                .show()
        }
        // 按综合排列
        binding.tvDefault.clickWithTrigger {
            setSortType(1)
        }
        // 按最新排列
        binding.tvNew.clickWithTrigger {
            setSortType(2)
        }
        //正确
        binding.rtvRight.clickWithTrigger {
            // submitCorrect makes the verdict one-shot. The first tap on either button restyles
            // both buttons and, when testType is 1, sends the typed answer with result 1 for
            // right; later taps are ignored.
            if (!submitCorrect) {
                doRight()
                questionBean?.let { questionBean ->
                    if (testType == 1) {
                        presenter.submitFillBlankAnswer(
                            questionBean.type, null, null, questionBean.id,
                            binding.rtvMyAnswer.text.toString(), 1
                        )
                    }
                }
                submitCorrect = true
            }
        }
        //错误
        binding.rtvError.clickWithTrigger {
            // Same flow as the right button, but with result 2 and a toast saying the question was
            // added to the mistake book.
            if (!submitCorrect) {
                doFalse()
                questionBean?.let { questionBean ->
                    if (testType == 1) {
                        presenter.submitFillBlankAnswer(
                            questionBean.type,
                            null,
                            null,
                            questionBean.id,
                            binding.rtvMyAnswer.text.toString(),
                            2
                        )
                    }
                }
                submitCorrect = true
                showToast("已将此题加入错题本")
            }
        }
    }

    /**
     * Highlights rtvRight and mutes rtvError, removing rtvError's border.
     */
    private fun doRight() {
        val rtvRightHelper = binding.rtvRight.helper
        val rtvErrorHelper = binding.rtvError.helper
        rtvRightHelper.textColorNormal = ContextCompat.getColor(context, R.color.white)
        rtvRightHelper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_3ec75a)
        rtvErrorHelper.textColorNormal = ContextCompat.getColor(context, R.color.color_BFBFBF)
        rtvErrorHelper.backgroundColorNormal =
            ContextCompat.getColor(context, R.color.color_f6f7f9)
        rtvErrorHelper.borderWidthNormal = 0
    }

    /**
     * Mirror of doRight: mutes rtvRight and removes its border, and highlights rtvError.
     */
    private fun doFalse() {
        val rtvRightHelper = binding.rtvRight.helper
        val rtvErrorHelper = binding.rtvError.helper
        rtvRightHelper.textColorNormal = ContextCompat.getColor(context, R.color.color_BFBFBF)
        rtvRightHelper.backgroundColorNormal =
            ContextCompat.getColor(context, R.color.color_f6f7f9)
        rtvRightHelper.borderWidthNormal = 0
        rtvErrorHelper.textColorNormal = ContextCompat.getColor(context, R.color.white)
        rtvErrorHelper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_ef3d3d)
    }

    /**
     * 设置排序类型
     *
     * @param sortType Int 排序类型 1 综合排序 2 最新排序
     */
    private fun setSortType(sortType: Int) {
        // Styles the chosen tab as selected and the other as plain, then restarts paging: current
        // goes back to 1 and commentId to 0 before page 1 is requested with the new sortType. A
        // value other than 1 or 2 changes no styling but is still stored and sent.
        when (sortType) {
            1 -> {
                // 综合排序
                binding.tvDefault.setBackgroundResource(R.drawable.shape_sort)
                binding.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // 最新排序
                binding.tvNew.setBackgroundResource(R.color.transparent)
                binding.tvNew.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            2 -> {
                // 最新排序
                binding.tvNew.setBackgroundResource(R.drawable.shape_sort)
                binding.tvNew.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // 综合排序
                binding.tvDefault.setBackgroundResource(R.color.transparent)
                binding.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        current = 1
        this.sortType = sortType
        this.commentId = 0
        if (questionBean != null) {
            presenter.getCommentList(
                questionBean!!.id,
                this.current,
                this.pageSize,
                this.sortType,
                messageCommentId
            )
        }
    }

    /**
     * 提交成功、更新UI
     */
    fun submit(testQuestionBean: TestQuestionBean) {
        // Called by the parent after it submits. The bean is stored before seeAnswer runs, so the
        // type 3, 4 and 5 branches can record with its fCateId and sCateId.
        this.testQuestionBean = testQuestionBean
        seeAnswer()
    }

    /**
     * 发布评论
     */
    fun popAnswer() {
        // Creates the comment popup once and keeps it, so later calls simply show it again with
        // the draft text and picked images intact.
        if (answerPopView == null) {
            answerPopView = TestCommentPop(context, "这题应该这样做...")
            answerPopView?.setAnswerPopEventListener(object : TestCommentPop.OnAnswerPopEventListener {
                override fun onAddImage() {
                    // Lets the user pick up to 9 images, passing in the current selection; the
                    // listener object receives this fragment.
                    PictureSelectUtil.selectPhotoOrNull(
                        context, localMediaList, 9, SequenceMultiTestInnerAddImageListener(this@SequenceMultiTestInnerFragment)
                    )
                }

                override fun onSendClick(value: String?) {
                    // Converts the picked media to file paths and then to files. A post needs
                    // trimmed text or at least one file; otherwise a toast asks for content.
                    val photoList = mutableListOf<String>()
                    localMediaList?.let {
                        for (i in 0 until it.size) {
                            photoList.add(AndroidFileUtils.getFilePathFromLocalMedia(context, it[i]))
                        }
                    }
                    val files = ImageToFileUtils.toFileLists(photoList)
                    if (value.toString().trim().isEmpty() && files.isEmpty()) {
                        showToast("请填写内容或插入图片")
                    } else {
                        questionBean?.let { questionBean ->
                            presenter.addTopicComment(questionBean.id, value!!, files)
                        }
                    }
                }
            })
            XPopup.Builder(context).animationDuration(50).hasStatusBar(true).moveUpToKeyboard(true)
                .isViewMode(false).isDestroyOnDismiss(false)
                .asCustom(answerPopView).show()
        } else {
            answerPopView?.show()
        }
    }

    /**
     *获取评论列表
     *
     * @param data
     */
    override fun getTestCommentListSuccess(data: TestCommentList) {
        // Ends any refresh or load-more spinner, then shows the total, e.g. "（12）" for 12
        // comments, or a blank label for 0.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (data.commentCount == 0) {
            binding.tvCommentNum.text = ""
        } else {
            binding.tvCommentNum.text = "（" + data.commentCount + "）"
        }
        // Page 1 replaces the list. A pinned firstInfo comment goes to the front, and after layout
        // the scroll view jumps to the comment section. Without a list, only the pinned comment is
        // shown, or nothing at all.
        if (data.page == 1) {
            //置顶评论
            if (data.list != null) {
                var hasFirst = false
                if (data.firstInfo != null) {
                    data.list.add(0, data.firstInfo)
                    hasFirst = true
                }
                testCommentAdapter.setList(data.list)
                if (hasFirst) {
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.scrollTo(0, binding.viewComment.top)
                    }
                }
            } else {
                if (data.firstInfo != null) {
                    testCommentAdapter.setList(listOf(data.firstInfo))
                } else {
                    testCommentAdapter.setList(null)
                }
            }
            // After page 1, the StateLayout switches between the empty view and the content.
            if (testCommentAdapter.data.isEmpty()) {
                stateLayout.showEmpty()
            } else {
                stateLayout.showContent()
            }
        } else {
            // Later pages skip ids already in the adapter, so a comment shown earlier, such as the
            // pinned one, is not added twice.
            if (data.list != null) {
                val idSet = HashSet<Int>()
                for (i in 0 until testCommentAdapter.data.size) {
                    idSet.add(testCommentAdapter.data[i].id)
                }
                val newList = ArrayList<TestComment>()
                for (j in 0 until data.list.size) {
                    val item = data.list[j]
                    if (!idSet.contains(item.id)) newList.add(item)
                }
                testCommentAdapter.addData(newList)
            }
        }
        // Load-more stays on while the adapter holds fewer rows than the total plus one for a
        // pinned comment. For example, count 25 with firstInfo needs 26 rows before load-more
        // turns off.
        var needCount: Int = data.count
        if (data.firstInfo != null) needCount++
        binding.refreshLayout.setEnableLoadMore(testCommentAdapter.data.size < needCount)
    }

    /**
     * Fills the detail popup if one exists; otherwise the data is dropped.
     */
    override fun getTestCommentInfoSuccess(data: TestCommentInfo) {
        commentDetailPop?.let { pop ->
            pop.setData(data)
        }
    }

    /**
     * The new comment goes to the top and the page scrolls to the comment section. The popup and
     * picked images are discarded so the next popAnswer starts fresh.
     */
    override fun addTopicCommentSuccess(data: TestComment) {
        stateLayout.showContent()
        testCommentAdapter.addData(0, data)
        binding.nestedScrollView.smoothScrollTo(0, binding.viewComment.top)
        answerPopView?.destroy()
        answerPopView = null
        localMediaList = null
    }

    /**
     * Closes the reply popup and adds the reply to the detail popup if it is showing. On the
     * parent comment matching pid, it replaces the shown reply preview with this reply and bumps
     * that comment's reply count.
     */
    override fun replyCommentSuccess(data: TestCommentReply, pid: Int) {
        simpleCommentPop?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        commentDetailPop?.let { pop ->
            if (pop.isShow) {
                pop.addData(data)
            }
        }
        // Stops at the first comment whose id matches pid; if none matches, the list is left
        // unchanged.
        val list = testCommentAdapter.data
        for (i in list.indices) {
            val testCommentBean = list[i]
            if (testCommentBean.id == pid) {
                testCommentBean.testCommentTwoList = TestCommentTwoList(
                    data.id,
                    data.userId,
                    data.userName,
                    data.content,
                    data.type,
                )
                testCommentBean.commentNum++
                testCommentAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Type 1 is a like on a top-level comment: status 1 adds a like and marks it, any other status
     * removes one, the row rebinds with the "alike" payload, and an open detail popup is told as
     * well. Type 2 only updates an open detail popup.
     */
    override fun giveCommentSuccess(id: Int, status: Int, type: Int) {
        if (type == 1) {
            val list = testCommentAdapter.data
            for (i in list.indices) {
                val testCommentBean = list[i]
                if (testCommentBean.id == id) {
                    if (status == 1) {
                        testCommentBean.likeNum++
                        testCommentBean.alikeAnswer = 1
                    } else {
                        testCommentBean.likeNum--
                        testCommentBean.alikeAnswer = 0
                    }
                    testCommentAdapter.notifyItemChanged(i, "alike")
                    break
                }
            }
            commentDetailPop?.let { pop ->
                if (pop.isShow) {
                    commentDetailPop?.setAlikeTestComment(id, status)
                }
            }
        } else if (type == 2) {
            commentDetailPop?.let { pop ->
                if (pop.isShow) {
                    commentDetailPop?.setAlikeComment(id, status)
                }
            }
        }
    }

    override fun collectSuccess(type: Int) {
    }

    /**
     * 分享
     */
    private fun share() {
        // Builds the share dialog once for this question id. The listener is reset on each call
        // and maps each platform to a way code from 1 to 5 for shareOutSide, while copy-link
        // requests the URL instead.
        questionBean?.let { questionBean ->
            if (shareDialog == null) {
                shareDialog = CommonShareDialog(
                    context, 0, questionBean.id, 1, 1, listOf(
                        ShareBean.ShareType.SHARE_WECHAT.shareBean,
                        ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                        ShareBean.ShareType.SHARE_QQ.shareBean,
                        ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                        ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                        ShareBean.ShareType.SHARE_LINK.shareBean,
                        ShareBean.ShareType.SHARE_REPORT.shareBean,
                    )
                )
            }
            shareDialog?.setShareListener(object : CommonShareDialog.SimpleShareListener() {
                override fun shareToWechat(sourceId: Int) {
                    presenter.shareOutSide(1, sourceId)
                }

                override fun shareToQq(sourceId: Int) {
                    presenter.shareOutSide(2, sourceId)
                }

                override fun shareToWechatCircle(sourceId: Int) {
                    presenter.shareOutSide(3, sourceId)
                }

                override fun shareToQqZone(sourceId: Int) {
                    presenter.shareOutSide(4, sourceId)
                }

                override fun shareToSinaWeibo(sourceId: Int) {
                    presenter.shareOutSide(5, sourceId)
                }

                override fun onCopyLink(sourceId: Int) {
                    presenter.getShareUrl(sourceId)
                }
            })
            shareDialog?.show()
        }
    }

    /**
     * Copies the returned link to the clipboard and shows a toast once the copy succeeds.
     */
    override fun getShareUrlSuccess(url: String?) {
        CopyUtils.putTextIntoClip(context, url) {
            showToast("分享链接已复制到剪切板")
        }
    }

    /**
     * Matches the way code from share() to its platform, shares the returned bean and closes the
     * dialog. Codes outside 1 to 5 do nothing.
     */
    override fun shareOutsideSuccess(bean: WorkShareBean, way: Int) {
        shareDialog?.let { dialog ->
            when (way) {
                1 -> {
                    dialog.shareToPlatform(SHARE_MEDIA.WEIXIN, bean)
                    dialog.dismiss()
                }

                2 -> {
                    // Codes 2 and 4 call Tencent.setIsPermissionGranted(true) before sharing.
                    Tencent.setIsPermissionGranted(true)
                    dialog.shareToPlatform(SHARE_MEDIA.QQ, bean)
                    dialog.dismiss()
                }

                3 -> {
                    dialog.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, bean)
                    dialog.dismiss()
                }

                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    dialog.shareToPlatform(SHARE_MEDIA.QZONE, bean)
                    dialog.dismiss()
                }

                5 -> {
                    dialog.shareToPlatform(SHARE_MEDIA.SINA, bean)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Any deletion reloads comments from page 1 with the current sort. Type 2 also reloads an open
     * detail popup.
     */
    override fun onDelSuccess(commentId: Int, type: Int) {
        if (type == 1) {
            current = 1
            if (questionBean != null) {
                presenter.getCommentList(
                    questionBean!!.id, current, pageSize, sortType, messageCommentId
                )
            }
        } else if (type == 2) {
            current = 1
            if (questionBean != null) {
                presenter.getCommentList(
                    questionBean!!.id, current, pageSize, sortType, messageCommentId
                )
            }
            commentDetailPop?.let { pop ->
                if (pop.isShow) {
                    commentDetailPop?.initData()
                }
            }
        }
    }

    /**
     * On every resume, reports this question's type and submitted state to the parent, so the
     * parent's controls match this page.
     */
    override fun onResume() {
        super.onResume()
        if (questionBean != null) {
            if (parentFragment is SequenceMultiTestFragment) {
                (parentFragment as? SequenceMultiTestFragment)?.initState(
                    questionBean!!.type, submitted
                )
            }
        }
    }
}
