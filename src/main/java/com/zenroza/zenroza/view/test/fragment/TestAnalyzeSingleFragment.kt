/*
 * Shows the analysis of one already-answered question: its stem, images, options or free-text
 * answer, the user's answer judged against the right answer, and a paged comment thread under it.
 * init reads the serialized question from the arguments and, when it is present, runs the setup
 * helpers in a set order; seeAnswer reads the option adapter that initOptionOrOther builds. Clicks
 * and popup callbacks call presenter methods, and the presenter answers through the
 * TestAnalyzeSingleContract.View callbacks at the bottom, which update the comment adapter, the
 * popups and the question bean. The paging fields current, pageSize, sortType and commentId are
 * shared by the first load, the load-more listener, sorting and the delete refresh, and commentId
 * is also reused as the target of replies and of the detail popup.
 */
package com.zenroza.zenroza.view.test.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.zenroza.base.ui.fragment.BasicsMVPFragment
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.statelayout.StateLayout
import com.lxj.xpopup.XPopup
import com.tencent.tauth.Tencent
import com.umeng.socialize.bean.SHARE_MEDIA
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
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.TestAnalyzeSingleContract
import com.zenroza.zenroza.databinding.FragmentTestAnalyzeSingleBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.pop.test.ErrorCorrectPop
import com.zenroza.zenroza.pop.test.TestCommentDetailPop
import com.zenroza.zenroza.pop.test.TestCommentPop
import com.zenroza.zenroza.presenter.test.TestAnalyzeSinglePresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.test.activity.TestAnalyzeActivity
import com.zenroza.zenroza.view.user.UserCenterActivity
import kotlin.jvm.JvmStatic

class TestAnalyzeSingleFragment : BasicsMVPFragment<TestAnalyzeSinglePresenter, FragmentTestAnalyzeSingleBinding>(FragmentTestAnalyzeSingleBinding::inflate), TestAnalyzeSingleContract.View {
    /**
     * Set once from the arguments in init; every later handler null-checks it before using it.
     */
    private var questionBean: TestQuestionBean? = null
    private var optionAdapter: TestOptionAdapter? = null
    private var newOptionAdapter: NewTestOptionAdapter? = null
    /**
     * 1-based page index for the comment list; setSortType and onDelSuccess reset it to 1, and the
     * load-more listener increments it.
     */
    private var current = 1
    private val pageSize = 10
    /**
     * Comment order sent to the presenter: 1 matches the tvDefault tab and 2 matches the tvNew
     * tab.
     */
    private var sortType = 1
    private val testCommentAdapter = TestCommentAdapter()
    /**
     * Passed as the last argument of every getCommentList call. Sorting sets it to 0, but tapping
     * a comment or opening its replies overwrites it with that comment's id, and later load-more
     * requests send whatever value it holds at that time.
     */
    private var commentId = 0
    /**
     * Rebuilt each time a reply box is opened and destroyed when dismissed; replyCommentSuccess
     * dismisses whichever one is current.
     */
    private var simpleCommentPop: SimpleCommentPop? = null
    /**
     * Kept alive between openings so a half-written comment survives a dismiss;
     * addTopicCommentSuccess destroys it and sets it back to null.
     */
    private var answerPopView: TestCommentPop? = null
    /**
     * Images picked for the new top-level comment; it is also passed back to the picker as the
     * current selection, and it is cleared after a successful post.
     */
    private var localMediaList: List<LocalMedia>? = null
    private var shareDialog: CommonShareDialog? = null
    /**
     * Rebuilt every time a comment's full reply list is opened; the presenter callbacks check
     * isShow before pushing data into it.
     */
    private var commentDetailPop: TestCommentDetailPop? = null
    private var errorCorrectPop: ErrorCorrectPop? = null
    private var deleteWarnPop: DeleteWarnPop? = null
    /**
     * Becomes true after the first tap on either self-judge button, so later taps on both buttons
     * are ignored for the life of this fragment.
     */
    private var submitCorrect = false
    /**
     * Lazy, so rvComment is wrapped only on first access, from getTestCommentListSuccess or
     * addTopicCommentSuccess, after the binding exists; the empty state uses view_common_empty.
     */
    private val stateLayout by lazy {
        StateLayout(context).wrap(binding.rvComment)
                .config(emptyLayoutId = R.layout.view_common_empty)
    }

    /**
     * Copied from the host activity in initState; 1 shows the question's index in the counter, and
     * any other value shows onToOneIndex instead.
     */
    var groupType = 1

    companion object {
        @JvmStatic
        fun newInstance(questionBean: TestQuestionBean): TestAnalyzeSingleFragment {
            // Stores the bean under the "questionBean" key, which is the same key that init reads
            // back.
            val fragment = TestAnalyzeSingleFragment()
            val bundle = Bundle()
            bundle.putSerializable("questionBean", questionBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init() {
        arguments?.run {
            // From API 33 the typed getSerializable overload is used, and the older untyped call
            // is deprecated there; older devices take the cast path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                questionBean = getSerializable("questionBean", TestQuestionBean::class.java)
            } else {
                questionBean = getSerializable("questionBean") as TestQuestionBean
            }
            // All setup is skipped when no bean was passed, so the views keep their layout
            // defaults. initOptionOrOther has to run before seeAnswer, and disableRefresh runs
            // after seeAnswer, which turns load-more off again until the first comment page
            // arrives.
            if (questionBean != null) {
                initState()
                displayImage()
                initOptionOrOther()
                seeAnswer()
                calRightAnswer()
                disableRefresh()
                displayComment()
                setListener()
            }
        }
    }

    override fun initPresenter(): TestAnalyzeSinglePresenter {
        return TestAnalyzeSinglePresenter(this)
    }

    /**
     * Shows one of three answer areas according to the question type and writes the position
     * counter. Example: type 2, index 3, with a TestAnalyzeActivity host whose count is 10 and
     * groupType is 1, gives the select area and "3/10". Any other host leaves groupType at 1 and
     * count at 0, so it shows "3/0".
     */
    private fun initState() {
        questionBean?.run {
            var count = 0
            val groupType = if (activity is TestAnalyzeActivity) (activity as TestAnalyzeActivity).groupType else 1
            if (activity is TestAnalyzeActivity) {
                count = (activity as TestAnalyzeActivity).count
            }
            this@TestAnalyzeSingleFragment.groupType = groupType
            if (type == 1 || type == 2) {
                binding.llSelectAnswerArea.visibility = View.VISIBLE
            } else {
                binding.llSelectAnswerArea.visibility = View.GONE
            }
            if (type == 5) {
                binding.llNewAnswerArea.visibility = View.VISIBLE
            } else {
                binding.llNewAnswerArea.visibility = View.GONE
            }
            if (type == 3 || type == 4) {
                binding.llOtherTypeAnswerResult.visibility = View.VISIBLE
            } else {
                binding.llOtherTypeAnswerResult.visibility = View.GONE
            }
            // The local groupType has been copied into the field just above, so this comparison
            // uses the same value.
            if (this@TestAnalyzeSingleFragment.groupType == 1) {
                binding.tvQuestionIndex.text = "$index/$count"
            } else {
                binding.tvQuestionIndex.text = "$onToOneIndex/$count"
            }
            binding.tvQuestionTitle.text = problem
        }
    }

    /**
     * Splits the comma-separated image string into a vertical list; tapping an image opens a
     * full-screen preview at that position with downloading disabled.
     */
    private fun displayImage() {
        questionBean?.run {
            if (!TextUtils.isEmpty(image)) {
                binding.rvImage.layoutManager = LinearLayoutManager(context)
                // The regex split keeps empty pieces at the end, and dropLastWhile removes them:
                // "a.jpg,b.jpg," becomes [a.jpg, b.jpg].
                val images: MutableList<String> = image.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
                val autoFitImageAdapter = AutoFitImageAdapter(images)
                autoFitImageAdapter.setOnItemClickListener { _, _, i ->
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(i)
                            .setImageList(images)
                            .setShowDownButton(false)
                            .start()
                }
                binding.rvImage.adapter = autoFitImageAdapter
                binding.rvImage.visibility = View.VISIBLE
            } else {
                binding.rvImage.visibility = View.GONE
            }

        }
    }

    /**
     * Types 1, 2 and 5 render options in recyclerview, and types 3 and 4 show the user's written
     * answer and the reference answer images. Any other type changes neither area.
     */
    private fun initOptionOrOther() {
        questionBean?.run {
            if (type == 1 || type == 2 || type == 5) {
                binding.llOtherTypeAnswerArea.visibility = View.GONE
                binding.recyclerview.visibility = View.VISIBLE
                binding.recyclerview.layoutManager = LinearLayoutManager(context)
                // The option adapters are created only when answerList is an ArrayList; otherwise
                // they stay null, and seeAnswer then judges an empty selection.
                if (answerList is ArrayList<*>) {
                    if (type == 2 || type == 1) {
                        // Types 1 and 2 share TestOptionAdapter, and type 5 uses
                        // NewTestOptionAdapter; both are built from testOptions, which seeAnswer
                        // later changes in place.
                        optionAdapter = TestOptionAdapter(testOptions)
                        binding.recyclerview.adapter = optionAdapter
                    } else {
                        newOptionAdapter = NewTestOptionAdapter(testOptions)
                        binding.recyclerview.adapter = newOptionAdapter
                    }
                }
            } else if (type == 3 || type == 4) {
                binding.recyclerview.visibility = View.GONE
                binding.llOtherTypeAnswerArea.visibility = View.VISIBLE
                binding.rvAnswerImage.layoutManager = LinearLayoutManager(context)
                binding.rtvMyAnswer.text = myAnswer
                binding.llOtherTypeAnswerArea.visibility = View.VISIBLE
                binding.llOtherTypeDoResult.visibility = View.VISIBLE
                // The stored answer is shown read-only, because this screen only reviews it.
                binding.rtvMyAnswer.isClickable = false
                binding.rtvMyAnswer.isEnabled = false
                val answerImage = rightAnswerImage
                // Same comma split as displayImage, applied to rightAnswerImage; with no images
                // the list is hidden.
                if (!answerImage.isNullOrEmpty()) {
                    val images: MutableList<String> = answerImage.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
                    val autoFitImageAdapter = AutoFitImageAdapter(images)
                    autoFitImageAdapter.setOnItemClickListener { _, _, i ->
                        ImagePreview.getInstance()
                                .setContext(context)
                                .setIndex(i)
                                .setImageList(images)
                                .setShowDownButton(false)
                                .start()
                    }
                    binding.rvAnswerImage.adapter = autoFitImageAdapter
                    binding.rvAnswerImage.visibility = View.VISIBLE
                } else {
                    binding.rvAnswerImage.visibility = View.GONE

                }
            }
        }
    }

    /**
     * Pull-to-refresh is not used on this screen. Load-more is switched back on by
     * getTestCommentListSuccess once it knows whether more pages exist.
     */
    private fun disableRefresh() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun displayComment() {
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is disabled so the comment list scrolls as part of nestedScrollView
        // instead of by itself.
        binding.rvComment.isNestedScrollingEnabled = false
        // The divider is indented 48dp from the start and is 4dp thick, both converted to pixels
        // for the current density.
        val commentDecoration = DividerDecoration.builder(context)
                .insetStart(CommonUtil.dip2px(context, 48f))
                .drawableRes(R.drawable.bg_note_comment_divider)
                .size(CommonUtil.dip2px(context, 4f))
                .build()
        commentDecoration.addTo(binding.rvComment)
        // The item listener is attached before the adapter is set on the list.
        setAdapterListener()
        binding.rvComment.adapter = testCommentAdapter
    }

    /**
     * Wires the bottom-bar actions and the two self-judge buttons. Every handler goes through
     * clickWithTrigger rather than a plain click listener.
     */
    private fun setListener() {
        binding.tvReplyContainer.clickWithTrigger {
            showCommentPop()
        }

        binding.tvDefault.clickWithTrigger {
            setSortType(1)
        }
        binding.tvNew.clickWithTrigger {
            setSortType(2)
        }

        binding.tvShare.clickWithTrigger {
            share()
        }

        binding.tvCollect.clickWithTrigger {
            // collectStatus 1 means already collected, so the tap sends 2 to undo it; any other
            // value sends 1. As elsewhere, questionId is used unless it is 0, in which case the
            // bean's own id is used.
            questionBean?.let {
                if (it.collectStatus == 1) {
                    presenter.collect(2,if (it.questionId==0) it.id else it.questionId)
                } else {
                    presenter.collect(1,if (it.questionId==0) it.id else it.questionId)
                }
            }
        }

        binding.tvCorrect.clickWithTrigger {
            // The correction popup is built once and reused, and the text typed into it is sent
            // with the bean's id; correctSuccess dismisses it.
            if (errorCorrectPop == null) {
                errorCorrectPop = ErrorCorrectPop(context)
                errorCorrectPop?.setListener { text ->
                    questionBean?.let {
                        presenter.correct(it.id, text)
                    }
                }
            }
            errorCorrectPop?.showAtCenter()
        }

        binding.rtvRight.clickWithTrigger {
            // Self-judging a written answer as right colours the buttons and submits the answer
            // text with result 1.
            if (!submitCorrect){
                doRight()
                questionBean?.let{
                    if (activity is TestAnalyzeActivity) {
                        val testId = (activity as TestAnalyzeActivity).timeId
                        val reelRecordId = (activity as TestAnalyzeActivity).reelRecordId
                        // A non-zero timeId picks mode 1 with that id, and otherwise a non-zero
                        // reelRecordId picks mode 2. When both are 0, mode 1 is sent with
                        // reelRecordId, which is 0 at that point.
                        when {
                            testId!=0L -> presenter.submitFillBlankAnswer(1,testId,null,it.id,binding.rtvMyAnswer.text.toString(),1)
                            reelRecordId!=0L -> presenter.submitFillBlankAnswer(2,null,reelRecordId,it.id,binding.rtvMyAnswer.text.toString(),1)
                            else ->presenter.submitFillBlankAnswer(1,null,reelRecordId,it.id,binding.rtvMyAnswer.text.toString(),1)
                        }
                    }
                }
                // Set even when the host is not a TestAnalyzeActivity and nothing was submitted.
                submitCorrect=true
            }
        }

        binding.rtvError.clickWithTrigger {
            // Mirror of the right button: colours the wrong state, submits with result 2 and shows
            // a toast.
            if (!submitCorrect){
                doFalse()
                questionBean?.let{
                    if (activity is TestAnalyzeActivity) {
                        val testId = (activity as TestAnalyzeActivity).timeId
                        val reelRecordId = (activity as TestAnalyzeActivity).reelRecordId
                        when {
                            testId!=0L -> presenter.submitFillBlankAnswer(1,testId,null,it.id,binding.rtvMyAnswer.text.toString(),2)
                            reelRecordId!=0L -> presenter.submitFillBlankAnswer(2,null,reelRecordId,it.id,binding.rtvMyAnswer.text.toString(),2)
                            else ->presenter.submitFillBlankAnswer(1,null,reelRecordId,it.id,binding.rtvMyAnswer.text.toString(),2)
                        }
                    }
                }
                submitCorrect=true
                showToast("已将此题加入错题本")
            }
        }

    }

    /**
     * Highlights the right button in green and greys out the error button, dropping the error
     * button's border. doFalse is the reverse and leaves the error button red.
     */
    private fun doRight() {
        val right1 = binding.rtvRight.helper
        val error1 = binding.rtvError.helper
        right1.setTextColorNormal(ContextCompat.getColor(context, R.color.white))
        right1.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_3ec75a))
        error1.setTextColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
        error1.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_f6f7f9))
        error1.setBorderWidthNormal(0)
    }

    private fun doFalse() {
        val right1 = binding.rtvRight.helper
        val error1 = binding.rtvError.helper
        right1.setTextColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
        right1.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_f6f7f9))
        right1.setBorderWidthNormal(0)
        error1.setTextColorNormal(ContextCompat.getColor(context, R.color.white))
        error1.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_ef3d3d))
    }


    /**
     * 分享
     */
    private fun share() {
        // The dialog is built once, with seven entries in the order shown. The share listener is
        // set again on every call, and each platform callback forwards a way code from 1 to 5 that
        // shareOutsideSuccess maps back to a platform.
        questionBean?.let {
            if (shareDialog == null) {
                val platformType = listOf(
                        ShareBean.ShareType.SHARE_WECHAT.shareBean,
                        ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                        ShareBean.ShareType.SHARE_QQ.shareBean,
                        ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                        ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                        ShareBean.ShareType.SHARE_LINK.shareBean,
                        ShareBean.ShareType.SHARE_REPORT.shareBean
                )

                // The bean's id is passed to the dialog, and each callback receives it back as
                // sourceId.
                shareDialog = CommonShareDialog(context, 0, it.id, 1, 1, platformType)
            }
            shareDialog?.run {
                setShareListener(object : CommonShareDialog.SimpleShareListener() {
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

                    // Copying the link first asks the presenter for a URL; getShareUrlSuccess then
                    // puts that URL on the clipboard.
                    override fun onCopyLink(sourceId: Int) {
                        presenter.getShareUrl(sourceId)
                    }
                })
            }

            shareDialog?.show()
        }

    }

    /**
     * On the first call it builds the comment popup with destroy-on-dismiss turned off, so later
     * calls only show it again with its typed text and picked images intact.
     */
    private fun showCommentPop() {
        if (answerPopView == null) {
            val destroyOnDismiss = false
            answerPopView = TestCommentPop(context)
            answerPopView?.setAnswerPopEventListener(object : TestCommentPop.OnAnswerPopEventListener {
                override fun onAddImage() {
                    // Opens the picker with at most 9 images, preselecting localMediaList.
                    // Cancelling clears the selection and resets the popup's image count to 0.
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
                                    localMediaList = listOf()
                                    answerPopView?.setImageSize(0)
                                }
                            }
                    )
                }

                // Converts the picked media to file paths and then to files. It refuses to send
                // when the trimmed text is empty and there are no files; otherwise it posts
                // against questionId, or against id when questionId is 0.
                override fun onSendClick(text: String?) {
                    val selectImages = mutableListOf<String>()
                    localMediaList?.forEach {
                        selectImages.add(AndroidFileUtils.getFilePathFromLocalMedia(context, it))
                    }
                    val files = ImageToFileUtils.toFileLists(selectImages)
                    if (text.toString().trim().isEmpty()&&files.isEmpty()){
                        showToast("请填写内容或插入图片")
                        return
                    }else{
                        questionBean?.run {
                            presenter.addTopicComment(if (questionId==0) id else questionId,text!!, files)
                        }
                    }

                }
            })
            // animationDuration 50 makes the popup appear almost at once, and moveUpToKeyboard
            // lifts it above the soft keyboard while typing.
            XPopup.Builder(context)
                    .animationDuration(50)
                    .hasStatusBar(true)
                    .moveUpToKeyboard(true)
                    .isViewMode(false)
                    .isDestroyOnDismiss(destroyOnDismiss)
                    .asCustom(answerPopView)
                    .show()
        } else {
            answerPopView?.show()
        }
    }

    /**
     * Restyles the two sort tabs, with 1 highlighting the default tab and 2 the newest tab. It
     * then restarts paging at page 1 with commentId 0 and reloads; any other value changes no
     * styling but still reloads with that sort type.
     */
    private fun setSortType(type: Int) {
        when (type) {
            1 -> {
                binding.tvDefault.setBackgroundResource(R.drawable.shape_sort)
                binding.tvDefault.setTextColor(
                        ContextCompat.getColor(context, R.color.color_white)
                )
                binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvNew.setBackgroundResource(R.color.transparent)
                binding.tvNew.setTextColor(
                        ContextCompat.getColor(context, R.color.color_333333)
                )
                binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            2 -> {
                binding.tvNew.setBackgroundResource(R.drawable.shape_sort)
                binding.tvNew.setTextColor(
                        ContextCompat.getColor(context, R.color.color_white)
                )
                binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                binding.tvDefault.setBackgroundResource(R.color.transparent)
                binding.tvDefault.setTextColor(
                        ContextCompat.getColor(context, R.color.color_333333)
                )
                binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            else -> {
            }
        }

        current = 1
        sortType = type
        commentId = 0
        questionBean?.run {
            presenter.getCommentList(if (questionId==0) id else questionId, current, pageSize, sortType, commentId)
        }
    }

    /**
     * Types 1 and 2 append the right answer as a span with flag 1. Type 5 turns each character
     * into an uppercased chip marked RIGHT, so "ab" gives chips A and B. Every other type shows
     * the text, or "暂无答案" when it is empty.
     */
    private fun calRightAnswer() {
        questionBean?.run {
            if (type == 1 || type == 2) {
                binding.tvRightAnswer.text = "正确答案："
                binding.tvRightAnswer.append(SpanUtils.setTestResultSpan(rightAnswer, 1))
            } else if (type == 5) {
                val rightAdapter = OptionJudgeStatusAdapter()
                binding.rvRightAnswer.apply {
                    layoutManager = LinearLayoutManager(this@TestAnalyzeSingleFragment.context, RecyclerView.HORIZONTAL, false)
                    adapter = rightAdapter
                }
                // A null rightAnswer gives a null list, and the guard below then leaves the chip
                // list empty.
                val strList = rightAnswer?.toMutableList()
                val list = mutableListOf<OptionJudgeBean>()
                if (!strList.isNullOrEmpty()) {
                    for (s in strList) {
                        list.add(OptionJudgeBean(s.toString().uppercase(), OptionJudgeStatus.RIGHT))
                    }
                }
                rightAdapter.setList(list)
            } else {
                binding.tvOtherTypeRightAnswer.text = if (TextUtils.isEmpty(rightAnswer)) "暂无答案" else rightAnswer

            }
        }
    }

    /**
     * Loads the first comment page, registers load-more, and fills in the user's answer with its
     * judged state.
     */
    private fun seeAnswer() {
        questionBean?.let {
            // The id is captured once here, so the load-more listener below keeps using it.
            val paperId = if (it.questionId==0) it.id else it.questionId
            presenter.getCommentList(paperId, current, pageSize, sortType, commentId)
            binding.refreshLayout.setEnableLoadMore(true)
            // Each load-more request asks for the next page, using the sortType and commentId
            // values at the time of the request.
            binding.refreshLayout.setOnLoadMoreListener {
                current++
                presenter.getCommentList(paperId, current, pageSize, sortType, commentId)
            }
            if (it.type == 1 || it.type == 2) {
                // For types 1 and 2 the selected answer is rebuilt from the option rows; the
                // result of judging it picks span flag 1 for right or 0 for wrong. An empty
                // selection clears the line.
                val generateSelectedAnswers = TestUtil.generateSelectedAnswers(it.type, optionAdapter?.data ?: listOf())
                val type = TestUtil.judgeResult(it.type, generateSelectedAnswers, it.rightAnswer)
                if (TextUtils.isEmpty(generateSelectedAnswers)) {
                    binding.tvMyAnswer.setText("")
                } else {
                    binding.tvMyAnswer.text = "我的答案："
                    binding.tvMyAnswer.append(SpanUtils.setTestResultSpan(generateSelectedAnswers, if (type) 1 else 0))
                }
            } else {
                // Every type other than 1 and 2, including the written types 3 and 4, gets status
                // chips built from myAnswer compared with rightAnswer.
                val resultList = TestUtil.judgeNewOptionStatus(questionBean?.myAnswer, it.rightAnswer)
                val myAnswerAdapter = OptionJudgeStatusAdapter()
                binding.rvMyAnswer.apply {
                    layoutManager = LinearLayoutManager(this@TestAnalyzeSingleFragment.context, RecyclerView.HORIZONTAL, false)
                    adapter = myAnswerAdapter
                }
                myAnswerAdapter.setList(resultList)
            }
            when {
                it.type == 1 || it.type == 2 -> {
                    // judgeResultAndChangeState updates the option beans in place. The ranged
                    // notify with the "selectStateChange" payload lets the adapter rebind only the
                    // selection state, without a full rebind.
                    TestUtil.judgeResultAndChangeState(it.type,questionBean?.testOptions ?: listOf(), it.rightAnswer)
                    optionAdapter?.notifyItemRangeChanged(0, optionAdapter?.itemCount ?: 0, "selectStateChange")
                }

                it.type == 5 -> {
                    TestUtil.judgeResultAndChangeState(it.type,questionBean?.testOptions ?: listOf(), it.rightAnswer)
                    newOptionAdapter?.notifyItemRangeChanged(0, newOptionAdapter?.itemCount ?: 0, "selectStateChange")
                }

            }
        }
    }

    /**
     * 设置点赞以及回复adapter监听
     */
    private fun setAdapterListener() {
        // Every position argument indexes testCommentAdapter.data, and each row is cast to
        // TestComment.
        testCommentAdapter.setListener(object : TestCommentAdapter.OnItemClickListener {
            override fun onHeaderClick(position: Int) {
                // 头像监听
                val testComment = testCommentAdapter.data[position] as TestComment

                // Opens the profile of the user who wrote the tapped comment.
                UserCenterActivity.start(context, testComment.userId)
            }

            override fun onFollowClick(position: Int) {

            }

            // Replying to a top-level comment stores its id in commentId and opens a reply box
            // titled with its author's name. The reply is posted against the question and that
            // comment.
            override fun onCommentItemClick(position: Int) {
                // item 点击事件监听
                questionBean?.let { bean ->
                    val testComment = testCommentAdapter.data[position] as TestComment
                    commentId = testComment.id
                    simpleCommentPop = SimpleCommentPop(context, testComment.username)
                    simpleCommentPop?.setListener { text ->
                        presenter.replyComment(if (bean.questionId==0) bean.id else bean.questionId, commentId, text)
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

            // alikeAnswer 1 means the user already liked it, so type 2 removes the like; otherwise
            // type 1 adds it. Level 1 marks a top-level comment, and giveCommentSuccess updates
            // the count.
            override fun onPraiseClick(position: Int) {
                // 点赞监听
                val comment = testCommentAdapter.data[position] as TestComment
                if (comment.alikeAnswer == 1) {
                    presenter.giveComment(comment.id, 2, 1)
                } else {
                    presenter.giveComment(comment.id, 1, 1)
                }
            }

            // Stores the comment's id and opens a fresh detail popup. The popup's load callbacks
            // read the commentId field when they run rather than a captured copy, so a later tap
            // on another row changes what they fetch.
            override fun onAllCommentClick(position: Int) {
                // 查看全部回复，详情pop监听
                commentId = (testCommentAdapter.data[position] as TestComment).id
                commentDetailPop = TestCommentDetailPop(context)
                commentDetailPop?.setListener(
                        object : TestCommentDetailPop.CommonDetailPopEventListener {
                            override fun onInitData(page: Int, pageSize: Int, type: Int) {
                                presenter.getCommentInfo(commentId, page, pageSize, type)
                            }

                            override fun onLoadMore(page: Int, pageSize: Int, type: Int) {
                                presenter.getCommentInfo(commentId, page, pageSize, type)
                            }

                            // A reply to a sub-reply is posted with the sub-reply's id as its
                            // target.
                            override fun onSendCommentReplyClick(replyId: Int, userName: String) {
                                // 子评论回复点击事件
                                questionBean?.let { bean ->
                                    simpleCommentPop = SimpleCommentPop(context, userName)
                                    simpleCommentPop?.setListener { text ->
                                        presenter.replyComment(if (bean.questionId==0) bean.id else bean.questionId, replyId, text)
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

                            // Likes on the main comment inside the popup use level 1, and likes on
                            // replies use level 2. giveCommentSuccess uses the level to choose
                            // what to update.
                            override fun onPraiseOneAnswerClick(commentId: Int, type: Int) {
                                // 一级评论点赞
                                presenter.giveComment(
                                        commentId,
                                        type,
                                        1
                                )
                            }

                            override fun onPraiseComment(commentId: Int, type: Int) {
                                // 二级评论点赞
                                presenter.giveComment(
                                        commentId,
                                        type,
                                        2
                                )
                            }

                            // The warning popup is created once and shared with the reply-delete
                            // action below; its delete listener is replaced on every call. Type 2
                            // makes onDelSuccess reload both the list and this popup.
                            override fun onDel(commentId: Int, position: Int) {
                                // 删除自己的
                                if (deleteWarnPop == null) {
                                    deleteWarnPop = DeleteWarnPop(context)
                                }
                                deleteWarnPop?.setDeleteOnClickListener {
                                    presenter.delComment(commentId, 2)
                                }
                                deleteWarnPop?.showAtCenter()
                            }

                            // Report category 6 is used both here and for long-pressed replies.
                            override fun onReport(commentId: Int) {
                                // 举报点击事件
                                ReportActivity.start(context, 6, commentId)
                            }

                            override fun onLongClickCopy(content: String) {
                                CopyUtils.putTextIntoClip(context, content) {
                                    showToast("复制成功")
                                }
                            }

                            // A change of type inside the popup reloads it through its own
                            // initData.
                            override fun onTypeChangeClick(type: Int) {
                                commentDetailPop?.initData()
                            }

                            override fun onUsernameClick(userId: Int) {
                                UserCenterActivity.start(context, userId)
                            }
                        }
                )
                commentDetailPop?.initData()
                XPopup.Builder(context)
                        .hasStatusBar(true)
                        .moveUpToKeyboard(false)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(commentDetailPop)
                        .show()
            }

            override fun onTestReplyLongClickCopy(content: String) {
                CopyUtils.putTextIntoClip(context, content) {
                    showToast("复制成功")
                }
            }

            override fun onTestReplyLongClickReport(commentId: Int) {
                ReportActivity.start(context, 6, commentId)
            }

            // Deleting one of the user's replies from the main list uses type 1, which makes
            // onDelSuccess reload only the comment list.
            override fun onTestReplyLongClickDel(commentId: Int, position: Int) {
                // 删除自己的回复
                if (deleteWarnPop == null) {
                    deleteWarnPop = DeleteWarnPop(context)
                }
                deleteWarnPop?.setDeleteOnClickListener {
                    presenter.delComment(commentId, 1)
                }
                deleteWarnPop?.showAtCenter()
            }

            override fun onUsernameClick(userId: Int) {
                // 用户名称监听
                UserCenterActivity.start(context, userId)
            }
        })
    }

    /**
     * Closes the correction popup if it is still open; the popup itself is kept for reuse.
     */
    override fun correctSuccess() {
        errorCorrectPop?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Handles every comment page. It stops both loading indicators, shows the count in brackets or
     * nothing when it is 0, and takes the collect state from the response.
     */
    override fun getTestCommentListSuccess(commentList: TestCommentList) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        commentList.run {
            if (commentList.commentCount==0){
                binding.tvCommentNum.text=""
            }else{
                binding.tvCommentNum.text="（${commentList.commentCount}）"
            }

            questionBean?.collectStatus = collectStatus
            setCollectStatus()
            val page = commentList.page
            // Page 1 replaces the list. The pinned firstInfo comment is inserted at the head, and
            // when it exists the view scrolls to the comment section after layout. An empty result
            // shows the empty state.
            if (page == 1) {
                val hasFirst = commentList.firstInfo != null
                if (commentList.list != null) {
                    if (commentList.firstInfo != null) {
                        commentList.list!!.add(0, commentList.firstInfo!!)
                    }
                    testCommentAdapter.setList(commentList.list!!)
                    if (hasFirst) {
                        binding.nestedScrollView.post {
                            binding.nestedScrollView.scrollTo(
                                    0, binding.viewComment.top
                            )
                        }
                    }
                } else {
                    if (commentList.firstInfo != null) {
                        testCommentAdapter.setList(listOf(commentList.firstInfo!!))
                    } else {
                        testCommentAdapter.setList(null)
                    }
                }
                if (testCommentAdapter.data.isEmpty()) {
                    stateLayout.showEmpty()
                } else {
                    stateLayout.showContent()
                }
            } else {
                if (commentList.list != null) {
                    val duplicate = mutableSetOf<Int>()
                    for (i in testCommentAdapter.data.indices) {
                        val note =
                                testCommentAdapter.data[i] as TestComment
                        duplicate.add(note.id)
                    }
                    val noteList = mutableListOf<TestComment>()
                    for (i in commentList.list!!.indices) {
                        val note =
                                commentList.list!![i]
                        if (!duplicate.contains(note.id)) {
                            noteList.add(note)
                        }
                    }
                    testCommentAdapter.addData(noteList)
                }
            }
            // firstInfo is counted as one extra row. Example: count 12 with firstInfo gives 13,
            // and after page 1 has 11 rows, 11 < 13 keeps load-more enabled.
            val count = if (commentList.firstInfo != null) {
                commentList.count + 1
            } else {
                commentList.count
            }

            binding.refreshLayout.setEnableLoadMore(testCommentAdapter.data.size < count)
        }

    }

    /**
     * Swaps the top drawable of the collect button: the selected icon for collectStatus 1 and the
     * unselected icon otherwise.
     */
    private fun setCollectStatus() {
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
     * Reply pages requested by the detail popup come back here and are handed straight to the
     * popup.
     */
    override fun getTestCommentInfoSuccess(commentInfo: TestCommentInfo) {
        commentDetailPop?.setData(commentInfo)
    }

    /**
     * A new top-level comment goes to the head of the list, and the content view is shown in case
     * the empty state was up. The view scrolls to the comment section, and the comment popup and
     * picked images are dropped so the next comment starts empty.
     */
    override fun addTopicCommentSuccess(comment: TestComment) {
        stateLayout.showContent()
        testCommentAdapter.addData(0, comment)
        binding.nestedScrollView.smoothScrollTo(0, binding.viewComment.getTop())

        answerPopView?.let {
            it.destroy()
        }
        answerPopView = null
        localMediaList = null
    }


    /**
     * Closes the reply box, appends the reply to the detail popup when it is open, and updates the
     * parent row whose id equals pid. That row's preview reply becomes the new one and its reply
     * count goes up by 1; only the first match is updated.
     */
    override fun replyCommentSuccess(commentReply: TestCommentReply, pid: Int) {
        simpleCommentPop?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        commentDetailPop?.let {
            if (it.isShow) {
                it.addData(commentReply)
            }
        }
        val data = testCommentAdapter.data
        for (i in data.indices) {
            val testComment =
                    data[i] as TestComment
            if (testComment.id == pid) {
                testComment.testCommentTwoList =
                        TestCommentTwoList(commentReply.id, commentReply.userId, commentReply.userName, commentReply.content, commentReply.type)
                testComment.commentNum = testComment.commentNum + 1
                testCommentAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * type 1 means now collected (status 1), and any other type means not collected (status 0);
     * the icon follows.
     */
    override fun collectSuccess(type: Int) {
        questionBean?.let {
            it.collectStatus = if (type == 1) {
                1
            } else {
                0
            }
            setCollectStatus()
        }
    }

    /**
     * Level 1 updates the matching top-level row: type 1 adds a like and sets alikeAnswer to 1,
     * and anything else removes one and clears it. The "alike" payload rebinds only that part of
     * the row, and the open detail popup is kept in step. Level 2 rows live only in the popup.
     */
    override fun giveCommentSuccess(commentId: Int, type: Int, level: Int) {
        if (level == 1) {
            val data = testCommentAdapter.data
            for (i in 0 until data.size) {
                val testComment =
                        data[i] as TestComment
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
            }
            if (commentDetailPop != null && commentDetailPop?.isShow!!) {
                commentDetailPop?.setAlikeTestComment(commentId, type)
            }
        } else if (level == 2) {
            if (commentDetailPop != null && commentDetailPop?.isShow!!) {
                commentDetailPop?.setAlikeComment(commentId, type)
            }
        }
    }

    override fun getShareUrlSuccess(url: String?) {
        CopyUtils.putTextIntoClip(context, url) {
            showToast("分享链接已复制到剪切板")
        }
    }

    /**
     * way matches the codes sent from share: 1 WEIXIN, 2 QQ, 3 WEIXIN_CIRCLE, 4 QZONE, 5 SINA.
     * After sharing, the dialog is dismissed, and any other way does nothing. The QQ and QZONE
     * routes call Tencent.setIsPermissionGranted(true) first.
     */
    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        shareDialog?.let {
            when (way) {
                1 -> {
                    shareDialog!!.shareToPlatform(SHARE_MEDIA.WEIXIN, shareBean)
                    shareDialog!!.dismiss()
                }

                2 -> {
                    Tencent.setIsPermissionGranted(true)
                    shareDialog!!.shareToPlatform(SHARE_MEDIA.QQ, shareBean)
                    shareDialog!!.dismiss()

                }

                3 -> {
                    shareDialog!!.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean)
                    shareDialog!!.dismiss()

                }

                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    shareDialog!!.shareToPlatform(SHARE_MEDIA.QZONE, shareBean)
                    shareDialog!!.dismiss()
                }

                5 -> {
                    shareDialog!!.shareToPlatform(SHARE_MEDIA.SINA, shareBean)
                    shareDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Both delete types restart the comment list at page 1 and request it with commentId 0,
     * leaving the commentId field as it is. Type 2 also reloads the detail popup when it is
     * showing, and other types do nothing.
     */
    override fun onDelSuccess(commentId: Int, type: Int) {
        if (type == 1) {
            current = 1
            questionBean?.let {
                presenter.getCommentList(if (it.questionId == 0) it.id else it.questionId, current, pageSize, sortType, 0)
            }
        } else if (type == 2) {
            current = 1
            questionBean?.let {
                presenter.getCommentList(if (it.questionId == 0) it.id else it.questionId, current, pageSize, sortType, 0)
            }
            if (commentDetailPop?.isShow == true) {
                commentDetailPop?.initData()
            }
        }
    }

}
