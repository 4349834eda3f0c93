/*
 * Shows the report screen for a finished random practice session and lets the user review
 * questions or start a new session. Launch data arrives as intent extras written by start and read
 * back in initView. onCreate builds a local result summary from the question list and elapsed
 * time, then submits the answers through the presenter. Drawing the report waits for the presenter
 * to call submitAnswerSuccess. Asking for another session calls back into
 * getRandomTestListSuccess, which replaces this screen with a new practice screen.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.test.TestQuestionIndexAdapter
import com.zenroza.zenroza.bean.test.CommonTestResult
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.RandomTestResultBean
import com.zenroza.zenroza.bean.test.ResultData
import com.zenroza.zenroza.bean.test.TestQuestionIndex
import com.zenroza.zenroza.contract.test.RandomTestResultContract
import com.zenroza.zenroza.databinding.ActivityRandomTestResultBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.RandomTestResultPresenter
import com.zenroza.zenroza.utils.test.TestUtil

class RandomTestResultActivity :
    BasicsMVPActivity<RandomTestResultPresenter, ActivityRandomTestResultBinding>(ActivityRandomTestResultBinding::inflate),
    RandomTestResultContract.View {
    //分类目录
    private var fCateId = 0
    private var sCateId = 0

    //答案
    private var answerList: String? = ""

    //耗时
    private var time = 0

    //答题id
    private var timeId: Long = 0

    //报告展示数据
    private var resultData: ResultData? = null

    //总结果页数据
    private var resultBean: RandomTestResultBean? = null

    //总答题数据
    private var randomTestListBean: RandomTestListBean? = null

    //专业名称
    private var cateName: String? = ""
    /**
     * Submission happens only when randomTestListBean is non-null, and that field is set only in
     * initView, so the order matters: building the summary and sending the answers depend on the
     * extras having been read first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        randomTestListBean?.let {
            resultBean = TestUtil.generateRandomTestResultBean(it, time)
            presenter.submitAnswer(fCateId, sCateId, timeId, time, answerList ?: "")
        }

    }

    /**
     * Fills in the report only after a successful submission; if resultBean is null, nothing is
     * drawn and the top and bottom sections stay hidden.
     */
    override fun submitAnswerSuccess(resultData: ResultData) {
        this.resultData = resultData
        resultBean?.let { randomTestResultBean ->
            if (randomTestResultBean.selectCount != 0) {
                binding.llTopTitle.visibility = View.VISIBLE
                binding.dashLine.visibility = View.VISIBLE
                binding.tvPercent.text = "正确率"
                binding.answerPromptLayout.visibility = View.VISIBLE
                // Math.round on the float gives a whole percent, so a ratio of 66.6 shows as 67 on
                // both the progress bar and the label.
                val rightRatio = resultData.rightRatio.toFloat()
                binding.progress.setProgress(Math.round(rightRatio))
                binding.progress.setEnableProgress(true)
                binding.tvProgress.text = "${Math.round(rightRatio)}%"
                binding.tvTotalNum.text = resultData.count.toString()
                binding.tvRightNum.text = resultData.rightCount.toString()
                binding.tvErrorNum.text = resultData.errorCount.toString()
                binding.tvTotalTime.text = TestUtil.generateTime(randomTestResultBean.time)
            } else {
                // If no questions were selected, accuracy is meaningless, so the headline switches
                // to elapsed time and the score rows are hidden.
                binding.tvPercent.text = "用时"
                binding.dashLine.visibility = View.GONE
                binding.llTopTitle.visibility = View.GONE
                binding.progress.setEnableProgress(false)
                binding.answerPromptLayout.visibility = View.GONE
                binding.tvProgress.text =
                    TestUtil.generateTime(randomTestResultBean.time)
            }

            // Question numbers are laid out five per row.
            binding.recyclerview.setLayoutManager(
                GridLayoutManager(
                    context,
                    5
                )
            )
            // Colour 0 is fully transparent, so the decoration adds spacing between cells without
            // drawing visible lines.
            val build = DividerDecoration.builder(context)
                .color(0)
                .size(16, 1)
                .build()
            build.addTo(binding.recyclerview)
            // For each local question index, the first server entry with the same id sets its
            // status, with sign codes 0 to 4 mapped in turn. Any other sign leaves the status
            // unchanged, and the break skips any later entries that share the id.
            resultBean?.testQuestionIndices!!.forEach { index ->
                for (data in resultData.list!!) {
                    if (index.id == data.id) {
                        when (data.sign) {
                            0 -> index.answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                            1 -> index.answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            2 -> index.answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            3 -> index.answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE_FALSE
                            4 -> index.answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        }
                        break
                    }
                }
            }
            val testQuestionIndexAdapter =
                TestQuestionIndexAdapter(randomTestResultBean.testQuestionIndices)
            // Tapping a number opens the analysis screen at that question's position. It passes
            // the same index list that was just marked, so the statuses match the grid.
            testQuestionIndexAdapter.setOnItemClickListener { adapter, view, position ->
                randomTestListBean?.run {
                    TestAnalyzeActivity.start(
                        context,
                        CommonTestResult(
                            questionBeans,
                            resultBean?.testQuestionIndices ?: ArrayList(),
                            position,
                            cateName + "随机刷题",
                            timeId,
                            null
                        ),
                        resultData
                    )
                }
            }
            // The tip is shown when the local selected count differs from the count the server
            // reports.
            if (randomTestResultBean.selectCount != resultData.count) {
                binding.tvTopTips.visibility = View.VISIBLE
            } else {
                binding.tvTopTips.visibility = View.GONE
            }
            binding.recyclerview.adapter = testQuestionIndexAdapter
            // The top and bottom sections become visible only here, after the grid and its adapter
            // are ready.
            binding.flTop.visibility = View.VISIBLE
            binding.llBottom.visibility = View.VISIBLE
        }

    }

    /**
     * This screen is closed before the new practice session starts, so going back does not return
     * to the old report.
     */
    override fun getRandomTestListSuccess(randomTestListBean: RandomTestListBean) {
        finish()
        RandomTestActivity.start(
            context, fCateId, sCateId, cateName ?: "", randomTestListBean
        )
    }

    override fun initView() {
        initTitle("刷题报告")
        fCateId = intent.getIntExtra("fCateId", 0)
        sCateId = intent.getIntExtra("sCateId", 0)
        // The key "careName" must stay identical to the one written in start, or the category name
        // will be null.
        cateName = intent.getStringExtra("careName")
        time = intent.getIntExtra("time", 0)
        timeId = intent.getLongExtra("timeId", 0)
        answerList = intent.getStringExtra("answerList")
        // On API 33 and above the typed getSerializableExtra overload is used; older versions use
        // the untyped call with a cast.
        randomTestListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "randomTestListBean", RandomTestListBean::class.java
            )
        } else {
            intent.getSerializableExtra("randomTestListBean") as RandomTestListBean
        }
        binding.rtvSubmit.clickWithTrigger {
            randomTestListBean?.run {
                // The review button opens the analysis at position 0, the first question, and
                // passes whatever resultData holds at click time.
                TestAnalyzeActivity.start(
                    context, CommonTestResult(
                        questionBeans,
                        resultBean?.testQuestionIndices ?: ArrayList(),
                        0,
                        cateName + "随机刷题",
                        timeId,
                        null
                    ), resultData
                )
            }
        }
        // Fetches a fresh question list for the same categories; the result arrives in
        // getRandomTestListSuccess.
        binding.rtvTestAgain.clickWithTrigger {
            presenter.getRandomTestList(fCateId, sCateId)
        }
    }

    override fun initPresenter() = RandomTestResultPresenter(context)

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            fCateId: Int,
            sCateId: Int,
            time: Int,
            timeId: Long,
            answerList: String,
            cateName: String,
            randomTestListBean: RandomTestListBean
        ) {
            // Each extra key written here is read back with the same key in initView, so renaming
            // one side alone breaks the hand-off.
            val intent = Intent(context, RandomTestResultActivity::class.java)
            intent.putExtra("fCateId", fCateId)
            intent.putExtra("sCateId", sCateId)
            intent.putExtra("time", time)
            intent.putExtra("timeId", timeId)
            intent.putExtra("answerList", answerList)
            intent.putExtra("careName", cateName)
            intent.putExtra("randomTestListBean", randomTestListBean)
            context.startActivity(intent)
        }
    }
}
