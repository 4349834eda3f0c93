/*
 * Shows one practice question in a host activity, takes the user's answer, then reveals the
 * correct answer with a paged, sortable comment thread. The question arrives as a Serializable
 * argument, and init builds its input by type: option lists for 1 and 2, a text answer for 3 and
 * 4, and per-option true/false judging for 5. Nothing is judged until seeAnswer runs; it also sets
 * submitted, which freezes further option taps and input. User actions go to
 * SequenceSingleTestPresenter, and the overridden View callbacks patch the comment adapter and
 * popups in place rather than reloading everything. The fields current, sortType, messageCommentId
 * and commentId hold the thread's shared state; changing the sort or deleting a comment resets
 * current to 1.
 */
package com.zenroza.zenroza.view.test.fragment

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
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
import com.zenroza.zenroza.bean.test.OptionJudgeBean
import com.zenroza.zenroza.bean.test.OptionJudgeStatus
import com.zenroza.zenroza.bean.test.TestComment
import com.zenroza.zenroza.bean.test.TestCommentInfo
import com.zenroza.zenroza.bean.test.TestCommentList
import com.zenroza.zenroza.bean.test.TestCommentReply
import com.zenroza.zenroza.bean.test.TestCommentTwoList
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionStatus
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.SequenceSingleTestContract
import com.zenroza.zenroza.databinding.FragmentSequenceTestBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.pop.test.ErrorCorrectPop
import com.zenroza.zenroza.pop.test.TestAnswerPop
import com.zenroza.zenroza.pop.test.TestCommentDetailPop
import com.zenroza.zenroza.pop.test.TestCommentPop
import com.zenroza.zenroza.presenter.test.SequenceSingleTestPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestListActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestSearchActivity
import com.zenroza.zenroza.view.user.UserCenterActivity
import com.zenroza.zenroza.viewmodel.SharedViewModel

/**
 * Implements the View side of SequenceSingleTestContract; the base class inflates
 * FragmentSequenceTestBinding and takes its presenter from initPresenter.
 */
class SequenceSingleTestFragment :
    BasicsMVPFragment<SequenceSingleTestPresenter, FragmentSequenceTestBinding>(
        FragmentSequenceTestBinding::inflate
    ), SequenceSingleTestContract.View {

    /**
     * Set from the arguments in init; every view-building method does nothing while it is null.
     * Comment pages and collect results overwrite its collectStatus, so it also holds the current
     * favourite state.
     */
    var questionBean: TestQuestionBean? = null
    /**
     * Adapter for types 1 and 2; it stays null for other types, which is why readers fall back to
     * an empty list.
     */
    private var optionAdapter: TestOptionAdapter? = null
    /**
     * Adapter for type 5, whose options carry a judgeStatus rather than a status.
     */
    private var newOptionAdapter: NewTestOptionAdapter? = null
    /**
     * A new popup is created on each "all comments" tap; the callbacks update it only while it is
     * showing.
     */
    internal var commentDetailPop: TestCommentDetailPop? = null
    /**
     * Reply input for a top-level comment; replyCommentSuccess dismisses it.
     */
    internal var simpleCommentPop: SimpleCommentPop? = null
    /**
     * Created once and reused; its delete listener is replaced on each long-press so that it
     * targets the latest comment.
     */
    internal var deleteWarnPop: DeleteWarnPop? = null
    /**
     * Built on the first correction tap and reused; correctSuccess dismisses it.
     */
    private var errorCorrectPop: ErrorCorrectPop? = null
    /**
     * Images picked for a new comment. They are handed back to PictureSelectUtil on the next pick
     * and cleared after a comment posts.
     */
    internal var localMediaList: List<LocalMedia>? = null
    /**
     * One adapter serves the whole thread: page 1 replaces its data and later pages append to it.
     */
    private val testCommentAdapter = TestCommentAdapter()
    /**
     * Read from the arguments. Value 1 sends answer records, 2 shows the remove button, 2 and 3
     * use questionId for collect and correction, and 4 makes submitAnswer return at once.
     */
    private var testType = 1
    /**
     * Comment page number, starting at 1. Load-more increments it, and a sort change or a delete
     * resets it to 1.
     */
    private var current = 1
    /**
     * Page size sent with every comment query.
     */
    private val pageSize = 10
    /**
     * Holds 1 or 2. setSortType sets it from the two sort tabs, and every comment query sends it.
     */
    private var sortType = 1

    /**
     * Comment id from the arguments. A non-zero value makes init reveal the answer at once, and it
     * is forwarded with comment queries except the reloads after a delete, which send 0.
     */
    private var messageCommentId = 0
    /**
     * Activity-scoped, so the instance is shared with the host and any sibling fragments; only its
     * fragmentData is observed here.
     */
    private var sharedViewModel: SharedViewModel? = null
    /**
     * Id of the comment last tapped for a reply or for details. A reply reads it at send time, and
     * setSortType clears it to 0.
     */
    internal var commentId = 0
    /**
     * Text the free-text answer popup opens with.
     */
    internal var myAnswerStr = ""
    /**
     * Built on the first share and reused, so it keeps the question id it was created with.
     */
    private var shareDialog: CommonShareDialog? = null
    /**
     * Set after the first right or wrong self-assessment, so neither button acts twice.
     */
    private var submitCorrect = false
    /**
     * Set by seeAnswer. Once it is true, option taps and judgements are ignored and the answer
     * popup no longer opens.
     */
    private var submitted = false

    /**
     * Created on first use by wrapping rvComment with an empty-state layout; showEmpty and
     * showContent swap between the list and that layout.
     */
    private val stateLayout: StateLayout by lazy {
        StateLayout(context).wrap(binding.rvComment)
            .config(null, R.layout.view_common_empty)
    }

    companion object {
        /**
         * Packs the question, test type and optional comment id under the keys init reads back.
         * commentId defaults to 0, which means no comment to jump to.
         */
        @JvmStatic
        fun newInstance(
            questionBean: TestQuestionBean,
            testType: Int,
            commentId: Int = 0
        ): SequenceSingleTestFragment {
            val args = Bundle().apply {
                putSerializable("questionBean", questionBean)
                putInt("testType", testType)
                putInt("commentId", commentId)
            }
            return SequenceSingleTestFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Called by the base class to obtain the presenter this fragment calls through presenter.
     */
    override fun initPresenter(): SequenceSingleTestPresenter {
        return SequenceSingleTestPresenter(this)
    }

    /**
     * Builds the whole screen from the arguments, and the order matters. Adapters and listeners
     * must exist before seeAnswer reads option data and loads comments, and disableRefresh must
     * run before seeAnswer turns load-more back on. Without arguments, or with a null question,
     * only the view-model observer is registered.
     */
    override fun init() {
        // viewLifecycleOwner is only available once the fragment's view exists, so this call
        // relies on init running after view creation.
        refreshData()
        arguments?.let { arg ->
            messageCommentId = arg.getInt("commentId")
            // On API 33 and above the typed getSerializable overload is used; below that the
            // deprecated untyped call is cast.
            questionBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getSerializable(
                    "questionBean",
                    TestQuestionBean::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arg.getSerializable("questionBean") as TestQuestionBean
            }
            testType = arg.getInt("testType")
            // With the question missing nothing is built, and the layout keeps its defaults.
            if (questionBean != null) {
                disableRefresh() //去掉刷新时loading
                initState()

                // Fills the right-answer area now; it stays hidden until seeAnswer calls
                // showAnswerAndComment(true, ...).
                calRightAnswer()
                displayImage()

                initOptionOrOther()
                // displayComment attaches testCommentAdapter before any comment page can arrive.
                displayComment()
                setListener()

                //来自跳转的题目要先显示答案
                if (messageCommentId != 0) {
                    seeAnswer()
                }
            }
        }
    }

    /**
     * Observes the shared fragmentData and refreshes the index counter whenever the host posts a
     * value; the posted value itself is ignored.
     */
    private fun refreshData() {
        // ViewModelProvider keyed on requireActivity returns the single instance held by the host
        // activity, so a post from elsewhere reaches this observer.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        sharedViewModel?.fragmentData?.observe(viewLifecycleOwner) {
            updateIndex()
        }
    }

    /**
     * Renders the stored right answer in a form that fits the type: a styled span for 1 and 2, a
     * row of RIGHT badges for 5, and plain text for the rest.
     */
    private fun calRightAnswer() {
        questionBean?.let {
            when (it.type) {
                1, 2 -> {
                    binding.tvRightAnswer.text = "正确答案："
                    // Appended after the label text. The result flag passed is 1, the same value
                    // seeAnswer passes for a correct answer.
                    binding.tvRightAnswer.append(SpanUtils.setTestResultSpan(it.rightAnswer, 1))
                }
                5 -> { //new type
                    // A new horizontal adapter is created on each call.
                    val adapter = OptionJudgeStatusAdapter()
                    binding.rvRightAnswer.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.rvRightAnswer.adapter = adapter

                    // Each character becomes one uppercase badge, so a right answer of "tf" yields
                    // T then F. A null right answer leaves the list empty.
                    val rightStr = it.rightAnswer
                    val chars = rightStr?.toMutableList()
                    val statuses = mutableListOf<OptionJudgeBean>()
                    chars?.forEach { char ->
                        statuses.add(
                            OptionJudgeBean(
                                char.toString().uppercase(),
                                OptionJudgeStatus.RIGHT
                            )
                        )
                    }
                    adapter.setList(statuses)
                }
                else -> {
                    // A null or empty right answer shows the placeholder text instead.
                    binding.tvOtherTypeRightAnswer.text =
                        if (TextUtils.isEmpty(it.rightAnswer)) "暂无答案" else it.rightAnswer
                }
            }
        }
    }

    /**
     * Shows the question's comma-separated images in rvImage and opens a full-screen preview at
     * the tapped position; with no images the list is hidden.
     */
    private fun displayImage() {
        questionBean?.let {
            if (!it.image.isNullOrEmpty()) {
                binding.rvImage.layoutManager = LinearLayoutManager(context)
                val imageList = mutableListOf<String>()
                // dropLastWhile removes only trailing empty entries. "a.png,b.png," gives two
                // images, but an empty entry in the middle would remain.
                it.image.split(",".toRegex()).dropLastWhile { s -> s.isEmpty() }.toCollection(imageList)
                val adapter = AutoFitImageAdapter(imageList)
                // The preview receives the same list the adapter shows, so position indexes both.
                adapter.setOnItemClickListener { _, _, position ->
                    ImagePreview.getInstance()
                        .setContext(context)
                        .setIndex(position)
                        .setImageList(imageList)
                        .setShowDownButton(false)
                        .start()
                }
                binding.rvImage.adapter = adapter
                binding.rvImage.visibility = View.VISIBLE
            } else {
                binding.rvImage.visibility = View.GONE
            }
        }
    }

    /**
     * Prepares rvComment. Nested scrolling is off so the list scrolls with the enclosing
     * nestedScrollView, which the success callbacks scroll to viewComment.
     */
    private fun displayComment() {
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        binding.rvComment.isNestedScrollingEnabled = false
        // Dividers are 4dp high and inset 48dp from the start edge; CommonUtil.dip2px converts
        // both to pixels.
        DividerDecoration.builder(context).insetStart(
            CommonUtil.dip2px(context, 48f)
        ).drawableRes(R.drawable.bg_note_comment_divider).size(CommonUtil.dip2px(context, 4f)).build()
            .addTo(binding.rvComment)
        // Item listeners are set on the field's adapter instance, which is reused for every page.
        setAdapterListener()
        binding.rvComment.adapter = testCommentAdapter
    }

    /**
     * Pull-to-refresh stays off permanently. Load-more stays off only until seeAnswer enables it;
     * after that getTestCommentListSuccess turns it on or off by count.
     */
    private fun disableRefresh() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Sets the pre-answer state. Answer and comment areas are hidden, the bottom bar is hidden,
     * the title gets its type suffix, and the submit label and visibility follow the type.
     */
    private fun initState() {
        if (testType == 2) {
            binding.tvRemove.visibility = View.VISIBLE
        } else {
            binding.tvRemove.visibility = View.GONE
        }

        // The bottom container appears only once seeAnswer reveals the answer.
        binding.llBottomContainer.visibility = View.GONE
        questionBean?.let {
            val questionTypeDesc = when (it.type) {
                1 -> "单选"
                2 -> "多选"
                3 -> "填空"
                4 -> "简答"
                else -> ""
            }
            // Hides the answer and comment areas before the type-specific setup; seeAnswer later
            // passes true.
            showAnswerAndComment(false, it.type)
            updateIndex()
            //题目类型(新类型不展示)
            val titleTest =
                if (it.type != 5 && questionTypeDesc.isNotEmpty()) "（$questionTypeDesc）" else ""
            binding.tvQuestionTitle.text = "${it.problem} $titleTest"

            // Choice-style types 1, 2 and 5 get one label and the text types get the other.
            binding.tvSubmit.text =
                if (it.type == 1 || it.type == 2 || it.type == 5) "选好了" else "提交答案"
            // Type 1 hides the submit bar because tapping an option submits at once, while 2, 3
            // and 4 show it. Type 5 matches no branch, so its bar keeps the visibility it already
            // has.
            when (it.type) {
                1 -> {
                    binding.llSubmit.visibility = View.GONE
                }
                2, 3, 4 -> {
                    binding.llSubmit.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows or hides the answer and comment areas. Each answer area follows show only for its own
     * type family and is forced to GONE otherwise, so at most one answer area is ever visible.
     */
    private fun showAnswerAndComment(show: Boolean, type: Int) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.answerSpace.visibility = visibility
        if (type == 1 || type == 2) {
            binding.llSelectAnswerArea.visibility = visibility
        } else {
            binding.llSelectAnswerArea.visibility = View.GONE
        }
        if (type == 5) {
            binding.llNewAnswerArea.visibility = visibility
        } else {
            binding.llNewAnswerArea.visibility = View.GONE
        }
        if (type == 3 || type == 4) {
            // For types 3 and 4 the result area follows show only inside the three sequence-test
            // activities. Under any other host it is visible even before the answer is revealed.
            if (activity is SequenceTestListActivity || activity is SequenceTestActivity || activity is SequenceTestSearchActivity) {
                binding.llOtherTypeAnswerResult.visibility = visibility
            } else {
                binding.llOtherTypeAnswerResult.visibility = View.VISIBLE
            }
        } else {
            binding.llOtherTypeAnswerResult.visibility = View.GONE
        }
        // The comment header, filter, divider and list always share one visibility.
        binding.viewComment.visibility = visibility
        binding.llCommentFilter.visibility = visibility
        binding.commentLine.root.visibility = visibility
        binding.rvComment.visibility = visibility
    }

    /**
     * Builds the answer input for the type. Types 3 and 4 get a text-answer area with optional
     * reference images, 1 and 2 get a TestOptionAdapter, and 5 gets a NewTestOptionAdapter; other
     * types get none of these.
     */
    private fun initOptionOrOther() {
        questionBean?.let {
            when (it.type) {
                3, 4 -> {
                    // Text types hide the option list and show the answer area.
                    binding.recyclerview.visibility = View.GONE
                    binding.llOtherTypeAnswerArea.visibility = View.VISIBLE
                    binding.rvAnswerImage.layoutManager = LinearLayoutManager(context)
                    // Answer images use the same comma split and trailing-empty trimming as
                    // displayImage, shown in rvAnswerImage.
                    it.rightAnswerImage.let { answerImages ->
                        if (!answerImages.isNullOrEmpty()) {
                            val imageList = mutableListOf<String>()
                            answerImages.split(",".toRegex()).dropLastWhile { s -> s.isEmpty() }
                                .toCollection(imageList)
                            val adapter = AutoFitImageAdapter(imageList)
                            adapter.setOnItemClickListener { _, _, position ->
                                ImagePreview.getInstance()
                                    .setContext(context)
                                    .setIndex(position)
                                    .setImageList(imageList)
                                    .setShowDownButton(false)
                                    .start()
                            }
                            binding.rvAnswerImage.adapter = adapter
                            binding.rvAnswerImage.visibility = View.VISIBLE
                        } else {
                            binding.rvAnswerImage.visibility = View.GONE
                        }
                    }
                }
                1, 2, 5 -> { //5:new type
                    binding.llOtherTypeAnswerArea.visibility = View.GONE
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.recyclerview.layoutManager = LinearLayoutManager(context)
                    val answers = mutableListOf<TestOptionBean>()
                    // Options are built only when answerList is an ArrayList; otherwise the
                    // recycler view gets no adapter.
                    if (it.answerList is ArrayList<*>) {
                        if (it.type == 2 || it.type == 1) {
                            (it.answerList as ArrayList<*>).forEachIndexed { index, any ->
                                when (any) {
                                    is String -> {
                                        // Only String entries become options. The index is the
                                        // entry's position in answerList, so a non-String entry
                                        // leaves a gap in the indices.
                                        answers.add(
                                            TestOptionBean(
                                                index,
                                                OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                                any
                                            )
                                        )
                                    }
                                }
                            }
                            optionAdapter = TestOptionAdapter(answers)
                            binding.recyclerview.adapter = optionAdapter
                            optionAdapter?.setOnItemClickListener { _, _, position ->
                                if (submitted) {
                                    return@setOnItemClickListener
                                }
                                val optionBean = optionAdapter?.data?.get(position)
                                // Multiple choice toggles the tapped option between selected and
                                // unselected; any other status is left alone.
                                if (it.type == 2) {
                                    optionBean?.let { bean ->
                                        if (bean.status == OptionStatus.NOT_SELECT_NOT_SUBMIT) {
                                            bean.status = OptionStatus.SELECT_NOT_SUBMIT
                                        } else if (bean.status == OptionStatus.SELECT_NOT_SUBMIT) {
                                            bean.status = OptionStatus.NOT_SELECT_NOT_SUBMIT
                                        }
                                        optionAdapter?.notifyItemChanged(position)
                                    }
                                } else if (it.type == 1 && optionBean != null) {
                                    if (optionBean.status == OptionStatus.SELECT_NOT_SUBMIT) {
                                        optionBean.status = OptionStatus.NOT_SELECT_NOT_SUBMIT
                                        optionAdapter?.notifyItemChanged(position)
                                    } else {
                                        if (optionBean.status == OptionStatus.NOT_SELECT_NOT_SUBMIT) {
                                            answers.forEach { bean ->
                                                bean.status = OptionStatus.NOT_SELECT_NOT_SUBMIT
                                            }
                                            optionBean.status = OptionStatus.SELECT_NOT_SUBMIT
                                            optionAdapter?.notifyDataSetChanged()
                                        }
                                    }
                                    // 单选题选中即交卷
                                    submitAnswer()
                                    // submitAnswer runs first, so getSelectAnswer reads the user's
                                    // statuses before seeAnswer passes the same option data to
                                    // TestUtil.judgeResultAndChangeState.
                                    seeAnswer()
                                }
                            }
                        } else {
                            (it.answerList as ArrayList<*>).forEachIndexed { index, any ->
                                when (any) {
                                    is String -> {
                                        // Type 5 options start unjudged; their index is again the
                                        // position in answerList.
                                        answers.add(
                                            TestOptionBean(
                                                index,
                                                TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                                any
                                            )
                                        )
                                    }
                                }
                            }
                            newOptionAdapter = NewTestOptionAdapter(answers)
                            binding.recyclerview.adapter = newOptionAdapter
                            newOptionAdapter?.setJudgeListener(object : NewTestOptionAdapter.OnItemJudgeListener {
                                // isTrue picks the T side, otherwise the F side. Tapping the side
                                // already chosen clears it, and tapping the other side switches
                                // it: from JUDGE_F a true tap gives JUDGE_T, and another true tap
                                // gives NOT_JUDGE. Any other status is left untouched.
                                override fun judge(isTrue: Boolean, position: Int) {
                                    if (submitted) {
                                        return
                                    }
                                    val optionBean = newOptionAdapter?.data?.get(position)
                                    if (optionBean != null) {
                                        if (isTrue) {
                                            when (optionBean.judgeStatus) {
                                                TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT ->
                                                    optionBean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                                TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT ->
                                                    optionBean.judgeStatus = TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                                TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT ->
                                                    optionBean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                                else -> {}
                                            }
                                        } else {
                                            when (optionBean.judgeStatus) {
                                                TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT ->
                                                    optionBean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                                TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT ->
                                                    optionBean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                                TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT ->
                                                    optionBean.judgeStatus = TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                                else -> {}
                                            }
                                        }
                                        // The "selectStateChange" payload reaches the adapter's
                                        // partial bind, so it can redraw just the judgement state
                                        // of that row.
                                        newOptionAdapter?.notifyItemChanged(position, "selectStateChange")
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Reveals the result. It marks the question submitted, loads comment page current, shows the
     * answer and comment areas and the bottom bar, fills in the user's answer, and has TestUtil
     * mark the options. It also registers the load-more listener.
     */
    private fun seeAnswer() {
        questionBean?.let {
            submitted = true
            // A questionId of 0 falls back to id, so questionId 0 with id 42 loads the comments of
            // 42.
            val questionId = if (it.questionId == 0) it.id else it.questionId
            presenter.getCommentList(questionId, current, pageSize, sortType, messageCommentId)
            binding.llSubmit.visibility = View.GONE
            showAnswerAndComment(true, it.type)
            binding.llBottomContainer.visibility = View.VISIBLE
            binding.refreshLayout.setEnableLoadMore(true)
            // Each load-more increments current before requesting the next page; setSortType and
            // onDelSuccess set it back to 1.
            binding.refreshLayout.setOnLoadMoreListener {
                current++
                presenter.getCommentList(questionId, current, pageSize, sortType, messageCommentId)
            }
            when (it.type) {
                1, 2 -> {
                    // TestUtil builds the answer string from the option statuses and judges it
                    // against rightAnswer. An empty answer leaves the label blank; otherwise the
                    // span is styled with result, 1 for correct and 0 for wrong.
                    val userAnswer =
                        TestUtil.generateSelectedAnswers(it.type, optionAdapter?.data ?: emptyList())
                    //题目结果(对错)
                    val result =
                        if (TestUtil.judgeResult(
                                it.type,
                                userAnswer,
                                it.rightAnswer
                            )
                        ) 1 else 0

                    binding.run {
                        if (TextUtils.isEmpty(userAnswer)) {
                            tvMyAnswer.text = ""
                        } else {
                            tvMyAnswer.text = "我的答案："
                            tvMyAnswer.append(SpanUtils.setTestResultSpan(userAnswer, result))
                        }
                    }
                }
                else -> {
                    // All other types, 3 and 4 included, land here. For those newOptionAdapter is
                    // null, so an empty list is judged and rvMyAnswer gets an empty badge row.
                    val statuses = TestUtil.judgeNewOptionStatus(
                        newOptionAdapter?.data ?: emptyList(),
                        it.rightAnswer
                    )
                    val adapter = OptionJudgeStatusAdapter()
                    binding.rvMyAnswer.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.rvMyAnswer.adapter = adapter
                    adapter.setList(statuses)
                }
            }
            // Option marking runs only after the answer text above was built from the same option
            // data.
            when (it.type) {
                1, 2 -> {
                    TestUtil.judgeResultAndChangeState(
                        it.type,
                        optionAdapter?.data ?: emptyList(),
                        it.rightAnswer
                    )
                    // Every row is rebound with the payload so that each option redraws its judged
                    // state.
                    optionAdapter?.notifyItemRangeChanged(
                        0,
                        optionAdapter?.itemCount ?: 0,
                        "selectStateChange"
                    )
                }
                5 -> {
                    TestUtil.judgeResultAndChangeState(
                        it.type,
                        newOptionAdapter?.data ?: emptyList(),
                        it.rightAnswer
                    )
                    newOptionAdapter?.notifyItemRangeChanged(
                        0,
                        newOptionAdapter?.itemCount ?: 0,
                        "selectStateChange"
                    )
                }
            }
        }
    }

    /**
     * Wires the submit, comment, my-answer, sort, collect, share, correction, remove and
     * self-assessment buttons.
     */
    private fun setListener() {
        binding.llSubmit.clickWithTrigger {
            questionBean?.let {
                // Records the answer before seeAnswer marks the options and sets submitted. For
                // types 3 and 4 under testType 1, the recorded answer is the empty string from
                // getSelectAnswer.
                submitAnswer()
                seeAnswer()
            }
        }

        //发表评论
        binding.tvReplyContainer.clickWithTrigger {
            showCommentPop()
        }

        //显示我的答案弹窗
        binding.rtvMyAnswer.clickWithTrigger {
            questionBean?.let {
                // Opens only before the answer is revealed. The popup starts with myAnswerStr and
                // is destroyed on dismiss.
                if (!submitted) {
                    val testAnswerPop = TestAnswerPop(context, myAnswerStr)
                    testAnswerPop.setListener(object : TestAnswerPop.OnAnswerPopClickListener {
                        override fun onConfirmClickListener(content: String) {
                            when (it.type) {
                                3, 4 -> {
                                    // removeSuffix strips one trailing comma, so "a,b," becomes
                                    // "a,b". Other types ignore the confirmed text.
                                    binding.rtvMyAnswer.text = content.removeSuffix(",")
                                }
                            }
                        }
                    })

                    XPopup.Builder(context)
                        .autoOpenSoftInput(true)
                        .animationDuration(50)
                        .moveUpToKeyboard(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(testAnswerPop)
                        .show()
                }
            }
        }

        binding.tvDefault.clickWithTrigger {
            setSortType(1)
        }

        binding.tvNew.clickWithTrigger {
            setSortType(2)
        }

        binding.tvCollect.clickWithTrigger {
            // For testType 2 or 3 the question is collected by questionId, otherwise by id. A
            // collectStatus of 1 sends 2, anything else sends 1, and collectSuccess applies the
            // outcome.
            questionBean?.let { bean ->
                val sourceId =
                    if (testType == 2 || testType == 3) bean.questionId else bean.id
                if (bean.collectStatus == 1) {
                    presenter.collect(2, sourceId)
                } else {
                    presenter.collect(1, sourceId)
                }
            }
        }

        binding.tvShare.clickWithTrigger {
            share()
        }

        // The popup is built once. Its listener reads questionBean and testType when the text is
        // sent, not when the popup is built.
        binding.tvCorrect.clickWithTrigger {
            if (errorCorrectPop == null) {
                errorCorrectPop = ErrorCorrectPop(context).apply {
                    setListener { text ->
                        questionBean?.let { bean ->
                            val questionId =
                                if (testType == 2 || testType == 3) bean.questionId else bean.id
                            presenter.correct(questionId, text)
                        }
                    }
                }
            }
            errorCorrectPop?.showAtCenter()
        }

        // Has an effect only under SequenceTestListActivity; the button is visible only when
        // testType is 2.
        binding.tvRemove.clickWithTrigger {
            removeCurrent()
        }

        // Self-assessment for text answers. The first tap on either button recolours both, and
        // only testType 1 sends the typed answer with 1 for right; later taps do nothing.
        binding.rtvRight.clickWithTrigger {
            if (!submitCorrect) {
                doRight()
                questionBean?.let {
                    if (testType == 1) {
                        presenter.submitFillBlankAnswer(
                            3,
                            null,
                            null,
                            it.id,
                            binding.rtvMyAnswer.text.toString(),
                            1
                        )
                    }
                }
                submitCorrect = true
            }
        }
        // Works like the right button but sends 2. The toast shows for every test type, including
        // when nothing was sent.
        binding.rtvError.clickWithTrigger {
            if (!submitCorrect) {
                doFalse()
                questionBean?.let {
                    if (testType == 1) {
                        presenter.submitFillBlankAnswer(
                            3,
                            null,
                            null,
                            it.id,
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
     * Gives the right button a green fill with white text, and turns the error button grey with
     * its border removed.
     */
    private fun doRight() {
        val rtvRightHelper = binding.rtvRight.helper
        val rtvErrorHelper = binding.rtvError.helper

        rtvRightHelper.setTextColorNormal(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        rtvRightHelper.setBackgroundColorNormal(
            ContextCompat.getColor(context, R.color.color_3ec75a)
        )

        rtvErrorHelper.setTextColorNormal(
            ContextCompat.getColor(
                context,
                R.color.color_BFBFBF
            )
        )
        rtvErrorHelper.setBackgroundColorNormal(
            ContextCompat.getColor(context, R.color.color_f6f7f9)
        )
        rtvErrorHelper.setBorderWidthNormal(0)
    }

    /**
     * The reverse of doRight: the error button turns red with white text, and the right button
     * turns grey with no border.
     */
    private fun doFalse() {
        val rtvRightHelper = binding.rtvRight.helper
        val rtvErrorHelper = binding.rtvError.helper
        rtvRightHelper.setTextColorNormal(
            ContextCompat.getColor(
                context,
                R.color.color_BFBFBF
            )
        )
        rtvRightHelper.setBackgroundColorNormal(
            ContextCompat.getColor(context, R.color.color_f6f7f9)
        )
        rtvRightHelper.setBorderWidthNormal(0)

        rtvErrorHelper.setTextColorNormal(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        rtvErrorHelper.setBackgroundColorNormal(
            ContextCompat.getColor(context, R.color.color_ef3d3d)
        )
    }

    /**
     * Asks SequenceTestListActivity to drop this question by its questionId; under any other host
     * nothing happens.
     */
    private fun removeCurrent() {
        questionBean?.let {
            (activity as? SequenceTestListActivity)?.shiftError(it.questionId)
        }
    }

    /**
     * Comment composer kept across dismissals because it is shown with isDestroyOnDismiss(false),
     * and reopened with show(). addTopicCommentSuccess destroys it and nulls the field, so the
     * next open builds a new one.
     */
    internal var answerPopView: TestCommentPop? = null

    //显示评论窗口
    private fun showCommentPop() {
        if (answerPopView == null) {
            answerPopView = TestCommentPop(context).also { pop ->
                pop.setAnswerPopEventListener(object : TestCommentPop.OnAnswerPopEventListener {
                    override fun onSendClick(content: String?) {
                        // Picked media become file paths and then files. Sending blank text with
                        // no files shows a toast and stops.
                        val selectList = mutableListOf<String>()
                        localMediaList?.forEach {
                            selectList.add(AndroidFileUtils.getFilePathFromLocalMedia(context, it))
                        }
                        val fileList = ImageToFileUtils.toFileLists(selectList)
                        if (content.toString().trim().isEmpty() && fileList.isEmpty()) {
                            showToast("请填写内容或插入图片")
                            return
                        }
                        questionBean?.let {
                            // Posts under questionId, or under id when questionId is 0.
                            val id = if (it.questionId == 0) it.id else it.questionId
                            presenter.addTopicComment(id, content!!, fileList)
                        }
                    }

                    override fun onAddImage() {
                        // The picker is capped at 9 images. The result replaces localMediaList and
                        // its size is shown on the popup; cancelling keeps the earlier selection.
                        PictureSelectUtil.selectPhotoOrNull(
                            context,
                            localMediaList,
                            9,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    localMediaList = result
                                    answerPopView?.setImageSize(localMediaList?.size ?: 0)
                                }

                                override fun onCancel() {

                                }
                            })
                    }
                })
            }
            // Shown with isDestroyOnDismiss(false), so the else branch can show the same instance
            // again.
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
     * Highlights the chosen tab, then restarts the thread at page 1 with the new sort. A type
     * other than 1 or 2 changes no styling but is still stored and sent.
     */
    private fun setSortType(type: Int) {
        when (type) {
            1 -> {
                binding.tvDefault.setBackgroundResource(R.drawable.shape_sort)
                binding.tvDefault.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_white
                    )
                )
                binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvNew.setBackgroundResource(R.color.transparent)
                binding.tvNew.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            2 -> {
                binding.tvNew.setBackgroundResource(R.drawable.shape_sort)
                binding.tvNew.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_white
                    )
                )
                binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvDefault.setBackgroundResource(R.color.transparent)
                binding.tvDefault.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        // The page resets so the reload replaces the list rather than appending to it.
        current = 1
        sortType = type
        // 提前把点击评论记录reset
        commentId = 0
        questionBean?.let {
            val id = if (it.questionId == 0) it.id else it.questionId
            presenter.getCommentList(id, current, pageSize, sortType, messageCommentId)
        }
    }

    //设置评论的点击事件
    private fun setAdapterListener() {
        // Routes comment-row events. Name and avatar taps open UserCenterActivity, a row tap opens
        // a reply input, "all comments" opens the detail popup, and long-press actions copy,
        // report or delete.
        testCommentAdapter.setListener(object : TestCommentAdapter.OnItemClickListener {
            override fun onUsernameClick(userId: Int) {
                UserCenterActivity.start(context, userId)
            }

            override fun onHeaderClick(position: Int) {
                val comment = testCommentAdapter.data[position]
                UserCenterActivity.start(context, comment.userId)
            }

            override fun onFollowClick(position: Int) {
            }

            // Stores the tapped comment's id in commentId. The reply is sent with whatever
            // commentId holds at send time.
            override fun onCommentItemClick(position: Int) {
                questionBean?.let { bean ->
                    val comment = testCommentAdapter.data[position]
                    commentId = comment.id
                    simpleCommentPop =
                        SimpleCommentPop(context, comment.username).apply {
                            setListener { text ->
                                val id = if (bean.questionId == 0) bean.id else bean.questionId
                                presenter.replyComment(id, commentId, text)
                            }
                        }

                    XPopup.Builder(context)
                        .autoOpenSoftInput(true)
                        .animationDuration(50)
                        .moveUpToKeyboard(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(simpleCommentPop)
                        .show()
                }
            }

            // Each tap builds a fresh detail popup with a SequenceSingleTestCommentListener bound
            // to this fragment, and runs initData before showing it.
            override fun onAllCommentClick(position: Int) {
                val comment = testCommentAdapter.data[position]
                commentId = comment.id
                commentDetailPop = TestCommentDetailPop(context).also {
                    it.setListener(SequenceSingleTestCommentListener(this@SequenceSingleTestFragment))
                    it.initData()
                }
                XPopup.Builder(context)
                    .hasStatusBar(true)
                    .moveUpToKeyboard(false)
                    .isViewMode(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(commentDetailPop).show()
            }

            // An alikeAnswer of 1 means the comment is already liked, so 2 is sent to undo the
            // like. The last argument, 1, matches the top-level branch of giveCommentSuccess.
            override fun onPraiseClick(position: Int) {
                val comment = testCommentAdapter.data[position]
                if (comment.alikeAnswer == 1) { //点了赞
                    presenter.giveComment(comment.id, 2, 1)
                } else {
                    presenter.giveComment(comment.id, 1, 1)
                }
            }

            override fun onTestReplyLongClickCopy(text: String?) {
                CopyUtils.putTextIntoClip(context, text) {
                    showToast("复制成功")
                }
            }

            override fun onTestReplyLongClickReport(commentId: Int) {
                ReportActivity.start(context, 6, commentId)
            }

            // Reuses one warning popup but replaces its listener each time, so confirming deletes
            // the comment from this long-press. Type 1 matches the first branch of onDelSuccess.
            override fun onTestReplyLongClickDel(commentId: Int, position: Int) {
                if (deleteWarnPop == null) {
                    deleteWarnPop = DeleteWarnPop(context)
                }
                deleteWarnPop?.let {
                    it.setDeleteOnClickListener {
                        presenter.delComment(commentId, 1)
                    }
                }
                deleteWarnPop?.showAtCenter()
            }

        })
    }

    /**
     * Closes the correction popup if it is still open.
     */
    override fun correctSuccess() {
        errorCorrectPop?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }
    /**
     * Last total shown in the index. It starts at 0, so a host total of 0 never sets the text.
     */
    private var count = 0
    /**
     * Reads the question total from the host activity and rewrites "index/total" only when the
     * total has changed; index 3 with total 50 shows 3/50. Under any other host the index is
     * hidden. initState, onResume and the shared view-model observer all call it.
     */
    private fun updateIndex() {
        val newCount = when (activity) {
            is SequenceTestActivity -> (activity as SequenceTestActivity).getCount()
            is SequenceTestListActivity -> (activity as SequenceTestListActivity).getCount()
            is SequenceTestSearchActivity -> (activity as SequenceTestSearchActivity).count
            else -> {
                binding.tvQuestionIndex.visibility = View.GONE
                0
            }
        }

        if (count != newCount) {
            count = newCount
            questionBean?.let {
                binding.tvQuestionIndex.setText("${it.index}/${count}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateIndex()
    }
    /**
     * Applies a comment page. It ends the refresh and load-more spinners, copies collectStatus
     * onto the question, and sets the count label, which is blank for 0.
     */
    override fun getTestCommentListSuccess(commentList: TestCommentList) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        questionBean?.let {
            it.collectStatus = commentList.collectStatus
        }
        setCollectStatus()

        if (commentList.commentCount == 0) {
            binding.tvCommentNum.text = ""
        } else {
            binding.tvCommentNum.text = "（${commentList.commentCount}）"
        }
        // Page 1 replaces the list. A firstInfo comment goes to position 0 and the scroll view
        // moves to the comment header; with no list, either firstInfo alone or an empty list is
        // shown.
        if (commentList.page == 1) {
            val list = commentList.list
            val firstInfo = commentList.firstInfo
            if (list != null) {
                var needScroll = false
                if (firstInfo != null) {
                    needScroll = true
                    list.add(0, firstInfo)
                }
                testCommentAdapter.setList(list)
                if (needScroll) {
                    // post waits for layout, so viewComment.top holds its laid-out position when
                    // the scroll runs.
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.scrollTo(
                            0,
                            binding.viewComment.top
                        )
                    }
                }
            } else if (firstInfo != null) {
                testCommentAdapter.setList(
                    mutableListOf(firstInfo)
                )
            } else {
                testCommentAdapter.setList(null)
            }

            // The empty view replaces the list only when page 1 leaves the adapter empty.
            if (testCommentAdapter.data.isEmpty()) {
                stateLayout.showEmpty()
            } else {
                stateLayout.showContent()
            }
        } else {
            // Later pages append only comments whose id is not yet listed, so a comment already
            // present, such as the pinned firstInfo, is not added twice.
            if (commentList.list != null) {
                val oldComments = HashSet<Int>()
                for (i in 0 until testCommentAdapter.data.size) {
                    oldComments.add(testCommentAdapter.data[i].id)
                }
                val noCareComments = ArrayList<TestComment>()
                for (testComment in commentList.list) {
                    if (!oldComments.contains(testComment.id)) {
                        noCareComments.add(testComment)
                    }
                }
                testCommentAdapter.addData(noCareComments)
            }
        }

        // Load-more stays on while fewer rows are shown than count, plus one when firstInfo
        // exists. With count 12 and a firstInfo the target is 13, so 11 rows after page 1 keep it
        // on and 13 rows after page 2 turn it off.
        var totalCount = commentList.count
        if (commentList.firstInfo != null) {
            totalCount++
        }
        if (testCommentAdapter.data.size < totalCount) {
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * 设置是否收藏的UI
     */
    private fun setCollectStatus() {
        // Only collectStatus 1 shows the selected icon; any other value shows the unselected one.
        questionBean?.let {
            if (it.collectStatus == 1) {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.ic_like_select,
                    0,
                    0
                )
            } else {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.ic_like_unselect,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Details reach the detail popup only while one exists.
     */
    override fun getTestCommentInfoSuccess(commentInfo: TestCommentInfo) {
        if (commentDetailPop != null) {
            commentDetailPop?.setData(commentInfo)
        }
    }

    /**
     * A posted comment goes to the top of the list and the empty view is hidden. The composer is
     * then destroyed and its image selection cleared, so the next comment starts from a new popup.
     */
    override fun addTopicCommentSuccess(comment: TestComment) {
        stateLayout.showContent()
        testCommentAdapter.addData(0, comment)
        binding.nestedScrollView.smoothScrollTo(
            0,
            binding.viewComment.top
        )
        answerPopView?.destroy()
        answerPopView = null
        localMediaList = null
    }

    /**
     * Closes the reply input and adds the reply to the detail popup if it is showing. On the list
     * row whose id equals pid, the new reply becomes the shown reply and commentNum goes up by 1;
     * a pid not in the list changes no row.
     */
    override fun replyCommentSuccess(
        commentReply: TestCommentReply,
        pid: Int
    ) {
        if (simpleCommentPop != null) {
            if (simpleCommentPop?.isShow == true) {
                simpleCommentPop?.dismiss()
            }
        }
        if (commentDetailPop != null) {
            if (commentDetailPop?.isShow == true) {
                commentDetailPop?.addData(commentReply)
            }
        }
        // Linear scan by id that stops at the first match.
        val data = testCommentAdapter.data
        for (i in data.indices) {
            val testComment = data[i]
            if (testComment.id == pid) {
                testComment.testCommentTwoList = TestCommentTwoList(
                    commentReply.id,
                    commentReply.userId,
                    commentReply.userName,
                    commentReply.content,
                    commentReply.type
                )
                testComment.commentNum = testComment.commentNum + 1
                testCommentAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Type 1 marks the question collected and any other type clears it. Under
     * SequenceTestListActivity, type 2 also asks the activity to remove this fragment before the
     * icon is refreshed.
     */
    override fun collectSuccess(type: Int) {
        questionBean?.let {
            it.collectStatus = if (type == 1) 1 else 0
            if (type == 2) {
                if (activity is SequenceTestListActivity) {
                    (activity as SequenceTestListActivity).removeFragment()
                }
            }
            setCollectStatus()
        }
    }

    /**
     * Level 1 means a top-level comment. The matching row's likeNum goes up by 1 for type 1 and
     * down by 1 otherwise, alikeAnswer follows, only that row is rebound with the "alike" payload,
     * and an open detail popup is told too. Level 2 concerns only the detail popup.
     */
    override fun giveCommentSuccess(commentId: Int, type: Int, level: Int) {
        if (level == 1) {
            run {
                val data = testCommentAdapter.data
                var i = 0
                val size = data.size
                while (i < size) {
                    val testComment = data[i]
                    // A comment missing from the list leaves the list untouched.
                    if (testComment.id == commentId) {
                        if (type == 1) {
                            testComment.likeNum = testComment.likeNum + 1
                            testComment.alikeAnswer = 1
                        } else {
                            testComment.likeNum = testComment.likeNum - 1
                            testComment.alikeAnswer = 0
                        }
                        testCommentAdapter.notifyItemChanged(i, "alike")
                        break
                    }
                    i++
                }
            }
            if (commentDetailPop != null) {
                if (commentDetailPop?.isShow == true) {
                    commentDetailPop?.setAlikeTestComment(commentId, type)
                }
            }
        } else if (level == 2) {
            if (commentDetailPop != null) {
                if (commentDetailPop?.isShow == true) {
                    commentDetailPop?.setAlikeComment(commentId, type)
                }
            }
        }
    }

    /**
     * Builds the share dialog once for this question's id with seven targets, then sets a new
     * listener each time it opens. Platform targets call shareOutSide with a channel code from 1
     * to 5, which shareOutsideSuccess maps back to a platform; copying the link asks the presenter
     * for a URL.
     */
    private fun share() {
        questionBean?.let {
            if (shareDialog == null) {
                val shareList = listOf(
                    ShareBean.ShareType.SHARE_WECHAT.shareBean,
                    ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                    ShareBean.ShareType.SHARE_QQ.shareBean,
                    ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                    ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                    ShareBean.ShareType.SHARE_LINK.shareBean,
                    ShareBean.ShareType.SHARE_REPORT.shareBean,
                )
                shareDialog = CommonShareDialog(
                    context,
                    0,
                    it.id,
                    1,
                    1,
                    shareList,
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
     * Copies the returned URL to the clipboard and shows a toast once the copy is done.
     */
    override fun getShareUrlSuccess(url: String?) {
        CopyUtils.putTextIntoClip(context, url) {
            showToast("分享链接已复制到剪切板")
        }
    }

    /**
     * Maps way back to the platform chosen in share: 1 WEIXIN, 2 QQ, 3 WEIXIN_CIRCLE, 4 QZONE, 5
     * SINA. The dialog shares shareBean and then closes; other values do nothing.
     */
    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        when (way) {
            1 -> {
                shareDialog?.shareToPlatform(SHARE_MEDIA.WEIXIN, shareBean)
                shareDialog?.dismiss()
            }
            2 -> {
                // Both Tencent targets, QQ and QZONE, call Tencent.setIsPermissionGranted(true)
                // before sharing.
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

    /**
     * Type 1 reloads page 1 of the thread. Type 2 reloads it too and re-initialises the detail
     * popup if it is showing.
     */
    override fun onDelSuccess(commentId: Int, type: Int) {
        if (type == 1) {
            current = 1
            questionBean?.let {
                // Reloads page 1 with the question id (id when questionId is 0) and 0 in place of
                // messageCommentId, so the earlier pinned comment is not requested again.
                val id = if (it.questionId == 0) it.id else it.questionId
                presenter.getCommentList(id, current, pageSize, sortType, 0)
            }
        } else if (type == 2) {
            current = 1
            questionBean?.let {
                val id = if (it.questionId == 0) it.id else it.questionId
                presenter.getCommentList(id, current, pageSize, sortType, 0)
            }
            if (commentDetailPop != null) {
                if (commentDetailPop?.isShow == true) {
                    commentDetailPop?.initData()
                }
            }
        }
    }

    /**
     * Encodes the user's current choice as a string. For 1 and 2 it is the letter of each selected
     * option in list order, so options 0 and 2 give "AC". For 5 it is one character per option, T,
     * F or N for unjudged, such as "TNF". Other types, or a missing adapter, give an empty string.
     */
    private fun getSelectAnswer(): String {
        var selectAnswer = ""
        questionBean?.let {
            when (it.type) {
                1, 2 -> {
                    if (it.type == 2) {
                        val sb = StringBuilder()
                        optionAdapter?.let { optionAdapter ->
                            for (i in 0 until optionAdapter.data.size) {
                                val optionBean = optionAdapter.getItem(i)
                                if (optionBean.status == OptionStatus.SELECT_NOT_SUBMIT) {
                                    val answer = 'A' + i
                                    sb.append(answer)
                                }
                            }
                        }
                        selectAnswer = sb.toString()
                    } else {
                        val sb = StringBuilder()
                        optionAdapter?.let { optionAdapter ->
                            run {
                                for ((i, optionBean) in optionAdapter.data.withIndex()) {
                                    if (optionBean.status == OptionStatus.SELECT_NOT_SUBMIT) {
                                        val answer = 'A' + i
                                        sb.append(answer)
                                    }
                                }
                            }
                        }
                        selectAnswer = sb.toString()
                    }
                }
                5 -> { //new type
                    val sb = StringBuilder()
                    newOptionAdapter?.let { newOptionAdapter ->
                        run {
                            for (optionBean in newOptionAdapter.data) {
                                if (optionBean.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT) {
                                    sb.append("T")
                                } else if (optionBean.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT) {
                                    sb.append("F")
                                } else {
                                    sb.append("N")
                                }
                            }
                        }
                    }
                    selectAnswer = sb.toString()
                }
            }
        }
        return selectAnswer
    }

    /**
     * Returns 1 for correct and 0 otherwise. For 1 and 2 the lengths must match and every selected
     * letter must occur in rightAnswer, so "CA" against "AC" is correct and "AB" against "AC" is
     * not; a null rightAnswer is wrong. Type 5 needs an exact string match, and any other type
     * counts as correct.
     */
    private fun judgeIsCorrect(type: Int, selectAnswer: String, rightAnswer: String?): Int {
        var right = 0
        when (type) {
            1, 2 -> {
                //选择题
                if (rightAnswer != null && selectAnswer.length == rightAnswer.length) {
                    right = 1
                    for (c in selectAnswer.toCharArray()) {
                        val isExist = rightAnswer.contains(c)
                        if (!isExist) {
                            right = 0
                            break
                        }
                    }
                }
            }
            5 -> { //new type
                if (selectAnswer != rightAnswer) {
                    return 0
                } else {
                    return 1
                }
            }
            else -> {
                right = 1
            }
        }
        return right
    }

    /**
     * Records the answer only when testType is 1. It sends questionId (or id when that is 0), both
     * category ids, the type, the right answer or an empty string, the encoded answer and the 0 or
     * 1 verdict. testType 4 returns at once, and other test types send nothing.
     */
    private fun submitAnswer() {
        if (testType == 4) return

        if (testType == 1) {
            questionBean?.let {
                val questionId = if (it.questionId == 0) it.id else it.questionId
                val answer = getSelectAnswer()
                val isCorrect =
                    judgeIsCorrect(it.type, answer, it.rightAnswer)
                presenter.topicOrderRecode(
                    questionId,
                    it.fCateId,
                    it.sCateId,
                    it.type,
                    it.rightAnswer ?: "",
                    answer,
                    isCorrect
                )
            }
        }

    }
}
