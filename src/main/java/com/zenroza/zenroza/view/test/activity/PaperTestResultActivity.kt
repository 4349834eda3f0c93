/*
 * Shows the report after a paper test is submitted. It reads the test data from the launching
 * intent, sends the answers through the presenter, and fills a score, accuracy or time header when
 * the result arrives, along with a five-column grid of per-question markers. initView builds a
 * PaperTestResultBean from the intent's PaperTestListInfo, and onCreate then calls
 * presenter.onSubmit. onSubmitSuccess copies the server's per-question signs into that bean's
 * index list before handing the list to TestQuestionIndexAdapter, so it depends on the fields
 * stored by initView. Grid taps and both submit buttons open TestAnalyzeActivity through analyze.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.test.TestQuestionIndexAdapter
import com.zenroza.zenroza.bean.test.CommonTestResult
import com.zenroza.zenroza.bean.test.PaperTestListInfo
import com.zenroza.zenroza.bean.test.PaperTestResultBean
import com.zenroza.zenroza.bean.test.PaperTestScore
import com.zenroza.zenroza.bean.test.ResultData
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.bean.test.TestQuestionIndex
import com.zenroza.zenroza.contract.test.PaperTestResultContract
import com.zenroza.zenroza.databinding.ActivityPaperTestResultBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.PaperTestResultPresenter
import com.zenroza.zenroza.utils.MathUtil
import com.zenroza.zenroza.utils.test.TestUtil
import java.io.Serializable

/**
 * Implements PaperTestResultContract.View so the presenter created in initPresenter can deliver
 * the submit result to onSubmitSuccess.
 */
class PaperTestResultActivity : BasicsMVPActivity<PaperTestResultPresenter, ActivityPaperTestResultBinding>(ActivityPaperTestResultBinding::inflate), PaperTestResultContract.View {

    /**
     * Test content read from the intent; when it is null, initView stops early and analyze does
     * nothing.
     */
    private var paperTestListInfo: PaperTestListInfo? = null
    /**
     * Built in initView from groupType, paperTestListInfo and time; it holds the index list that
     * the grid shows and that onSubmitSuccess marks with answer states.
     */
    private var paperTestResultBean: PaperTestResultBean? = null
    /**
     * Identifier passed to presenter.onSubmit; reelRecordId is also handed to the analysis screen
     * as a Long.
     */
    private var reelId = 0
    private var reelRecordId = 0

    /**
     * Practice type, defaulting to 1 when the extra is absent. Type 1 matches result rows by
     * question id, any other value matches by childId, and only 2 makes getCorrect rebuild the
     * index list.
     */
    private var groupType = 1

    /**
     * Elapsed time from the intent, sent with the submission and formatted by
     * TestUtil.generateTime for the time labels.
     */
    private var time = 0
    /**
     * Answers string submitted unchanged to the presenter; it is empty when the extra is missing.
     */
    private var answerList = ""
    private var score = 0.0
    private var cateName = ""

    // 题目是否完成
    private var isAllSelect = 0

    /**
     * Server result kept after submission so analyze can forward it to TestAnalyzeActivity; it is
     * null until onSubmitSuccess runs.
     */
    private var resultData: ResultData? = null

    /**
     * 适配器
     */
    var adapter: TestQuestionIndexAdapter? = null
    /**
     * Submits after super.onCreate, sending the identifiers, time and answers held in the fields;
     * the fourth argument is the fixed value 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onSubmit(reelId, reelRecordId, time, 2, answerList)
    }


    override fun initView() {
        initTitle("刷题报告")

        // API 33 (TIRAMISU) adds the typed getSerializableExtra overload; older versions use the
        // deprecated untyped call with a safe cast, so a value of the wrong type yields null
        // instead of throwing.
        paperTestListInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("paperTestListInfo", PaperTestListInfo::class.java)
        }else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("paperTestListInfo") as? PaperTestListInfo
        }
        // Without test content, no other extras are read and no click listeners are attached, so
        // the remaining fields keep their defaults.
        if (paperTestListInfo == null) return
        reelId = intent.getIntExtra("reelId", 0)
        groupType = intent.getIntExtra("groupType", 1)
        reelRecordId = intent.getIntExtra("reelRecordId", 0)
        time = intent.getIntExtra("time", 0)
        answerList = intent.getStringExtra("answerList") ?: ""
        score = intent.getDoubleExtra("score", 0.0)
        cateName = intent.getStringExtra("cateName") ?: ""
        isAllSelect = intent.getIntExtra("isAllSelect", 0)

        // The null check above covers the !!; the bean must exist before onSubmitSuccess, which
        // returns early without it.
        paperTestResultBean = TestUtil.generatePaperTestResultBean(groupType, paperTestListInfo!!, time)
        setListener()
    }

    override fun initPresenter(): PaperTestResultPresenter {
        return PaperTestResultPresenter(this)
    }

    private fun setListener() {
        // Both buttons open the analysis at position 0 through analyze's default argument; the
        // grid size decides which of their containers is shown.
        binding.rtvSubmit.clickWithTrigger {
            analyze()
        }
        binding.rtvSubmitBottom.clickWithTrigger {
            analyze()
        }
    }

    /**
     * 给回显对象TestQuestionIndex 设置标签与回显数据
     */
    private fun getCorrect(paperTestResultBean: PaperTestResultBean?){
        // For groupType 2 only, the bean's index list is replaced with one rebuilt from the raw
        // question list; other types keep the list made in initView.
        if (groupType != 2) return
        paperTestResultBean?.testQuestionIndices = TestUtil.getAnalyzeTestQuestionIndices(groupType, paperTestListInfo?.list).toMutableList()
    }

    /**
     * Fills the header from the server result, then marks each grid cell with its answer state and
     * binds the adapter.
     */
    override fun onSubmitSuccess(paperTestScore: PaperTestScore?) {
        resultData = paperTestScore?.resultData

        // The tip shows whenever the locally counted selections differ from the server's count,
        // including when resultData is null but selectCount is not.
        if(paperTestResultBean?.selectCount != resultData?.count){
            binding.tvTopTips.visibility = VISIBLE
        }else{
            binding.tvTopTips.visibility = GONE
        }
        val resultData = paperTestScore?.resultData
        // The run block with return@run lets a null result skip only the header panels; the grid
        // below is still built from paperTestResultBean.
        run {
            if (resultData == null) {
                return@run
            }
            // Picks one of three layouts: scored (isSelect 1 with a score), accuracy (isSelect 1
            // without a score) or time only (isSelect 0); any other isSelect leaves the header as
            // laid out.
            if (resultData.isSelect == 1 && resultData.score != null) {
                binding.tvPercent.text = "得分"
                binding.tvProgress.visibility = GONE
                binding.llScoreInfo.visibility = VISIBLE
                binding.llTestInfo.visibility = VISIBLE
                binding.tvTestInfo.visibility = VISIBLE
                binding.tvTopTips.text =
                    "*赋分方法:\n每题2分，包括4个选项。答对0或1个选项得0分；答对两个选项得0.2分；答对3个选项得1分；答对四个选项得2分。"
                binding.tvTopTips.gravity = Gravity.START
                binding.tvTopTips.visibility = VISIBLE
                binding.answerPromptLayout.visibility = VISIBLE
                var index = 0
                var total = "0.00"
                // 排名，未匹配到时为 -1
                var rank = -1
                // index counts entries from 1, and rank is overwritten on every entry whose score
                // string equals the formatted own score, so ties give the last matching position.
                // For example, scores 5.00, 3.00, 3.00 with an own score of 3 give rank 3, and no
                // match leaves -1. Both sides go through MathUtil.format so the strings compare in
                // the same format.
                paperTestScore?.scoreList!!.forEach { item ->
                    index++
                    val myScore: String? = resultData.score?.let { MathUtil.format(it.toFloat()) }
                    total = MathUtil.mathAdd(total, item.score).toDouble().let { MathUtil.format(it) }
                    if (myScore == item.score) {
                        rank = index
                    }
                }
                val size = paperTestScore?.scoreList?.size?:0
                // The average is the running total divided by the list size; an empty list shows
                // 0.00 instead of dividing by zero.
                val average: String = if (size != 0) {
                    MathUtil.divide(total, size.toDouble()).toDouble().let { MathUtil.format(it) }
                } else {
                    "0.00"
                }
                binding.tvRank.text = "$rank/$size"
                binding.tvAverage.text = average
                binding.tvMyScore.text = resultData.score
                // The first entry of scoreList is the value shown as the maximum.
                binding.tvMax.text = paperTestScore?.scoreList?.getOrNull(0)?.score
                binding.tvTotalScore.text = "/${paperTestResultBean?.totalScore}"
                // Own score as a percentage of the paper total; for example, 36 of 50 gives 72.0,
                // shown as 72 on the progress bar and as 72% in the label.
                val percent: Double =
                    resultData.score!!.toDouble() * 100 / paperTestResultBean?.totalScore!!
                binding.progress.progress =
                    Math.round(percent).toInt()
                binding.progress.enableProgress = true
                binding.tvProgress.text = "${Math.round(percent)}%"
                binding.tvTotalNum.text = resultData.count.toString()
                binding.tvRightNum.text = resultData.rightCount.toString()
                binding.tvErrorNum.text = resultData.errorCount.toString()
                binding.tvTotalTime.text =
                    TestUtil.generateTime(time)
            } else if (resultData.isSelect == 1) {
                binding.tvPercent.text = "正确率"
                binding.llTestInfo.visibility = GONE
                binding.tvProgress.visibility = VISIBLE
                binding.llScoreInfo.visibility = GONE
                binding.tvTestInfo.visibility = GONE
                binding.llTestInfo.visibility = GONE
                binding.llTopTitle.visibility = VISIBLE
                binding.dvLine.visibility = VISIBLE

                binding.answerPromptLayout.visibility = VISIBLE
                binding.answerHint1.text = "答案错误"
                binding.answerHint2.text = "不完全正确"
                binding.answerHint3.text = "答案正确"
                // rightRatio is used as a percentage already, so 66.6 rounds to 67 for both the
                // bar and the label.
                val percent: Float = resultData.rightRatio!!.toFloat()
                binding.progress.progress =
                    Math.round(percent)
                binding.progress.enableProgress = true
                binding.tvProgress.text = "${Math.round(percent)}%"
                binding.tvTotalNum.text = resultData.count.toString()
                binding.tvRightNum.text = resultData.rightCount.toString()
                binding.tvErrorNum.text = resultData.errorCount.toString()
                binding.tvTotalTime.text =
                    TestUtil.generateTime(time)
            } else if (resultData.isSelect == 0) {
                binding.tvPercent.text = "用时"
                binding.answerPromptLayout.visibility = GONE
                binding.tvTestInfo.visibility = GONE
                binding.llTestInfo.visibility = GONE
                binding.tvProgress.visibility = VISIBLE
                binding.llScoreInfo.visibility = GONE
                binding.llTopTitle.visibility = GONE
                binding.dvLine.visibility = GONE
                // The time-only layout keeps a full bar with progress disabled and shows the
                // formatted time in place of a percentage.
                binding.progress.progress = 100
                binding.progress.enableProgress = false
                binding.tvProgress.text =
                    TestUtil.generateTime(time)
            }
        }
        // Without a bean there is no index list, so the grid and adapter stay unset.
        if (paperTestResultBean == null) return
        getCorrect(paperTestResultBean)
        // Lays out five question cells per row, separated by transparent dividers.
        binding.recyclerview.layoutManager = GridLayoutManager(context, 5)
        val decoration =
            DividerDecoration.builder(context).color(Color.TRANSPARENT).size(16, 1)
                .build()
        decoration.addTo(binding.recyclerview)
        if (paperTestScore != null) {
            val resultDataChild: ResultData? = paperTestScore.resultData
            if (resultDataChild != null) {
                // Both branches turn the server sign into an answer state: 0 is not submitted, 1
                // correct, 2 wrong, 3 partly correct and 4 not answered yet. Every sign, unknown
                // ones included, breaks out of the inner loop at the first row whose id matches.
                // Later duplicate rows are therefore ignored, and an unknown sign leaves the state
                // unchanged.
                when (groupType) {
                    1 -> {
                        for (index in paperTestResultBean?.testQuestionIndices!!) {
                            for (resultList in resultDataChild.list!!) {
                                if (index.id == resultList.id) {
                                    when (resultList.sign) {
                                        0 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                                            break
                                        }
                                        1 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                                            break
                                        }
                                        2 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                                            break
                                        }
                                        3 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_TRUE_FALSE
                                            break
                                        }
                                        4 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                                            break
                                        }
                                        else -> break
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        for (index in paperTestResultBean?.testQuestionIndices!!) {
                            for (resultList in resultDataChild.list!!) {
                                // A non-zero childId is the matching key, and a childId of 0 falls
                                // back to the question id. A null childId gives a null key that
                                // matches no row.
                                val id: Int? =
                                    if (index.childId == null || index.childId != 0) index.childId else index.id
                                if (id != null && id == resultList.id) {
                                    when (resultList.sign) {
                                        0 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                                            break
                                        }
                                        1 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                                            break
                                        }
                                        2 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                                            break
                                        }
                                        3 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.ANSWER_TRUE_FALSE
                                            break
                                        }
                                        4 -> {
                                            index.answerStatus =
                                                TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                                            break
                                        }
                                        else -> break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter shares the bean's list, so the states set above appear in the grid;
        // groupType is copied so cells render for the same practice type.
        adapter = TestQuestionIndexAdapter(paperTestResultBean?.testQuestionIndices ?: mutableListOf()).also { it ->
            it.groupType = groupType
        }
        // Tapping a cell opens the analysis at that cell's position.
        adapter?.setOnItemClickListener { _, _, position ->
            analyze(position)
        }
        binding.recyclerview.adapter = adapter
        // More than 25 cells (five full rows) move the submit button below the grid; otherwise it
        // stays above.
        if (adapter?.data?.size!! > 25) {
            binding.llSubmitTop.visibility = GONE
            binding.llSubmitBottom.visibility = VISIBLE
        } else {
            binding.llSubmitTop.visibility = VISIBLE
            binding.llSubmitBottom.visibility = GONE
        }
        binding.flTopView.visibility = VISIBLE
        binding.rlBottomView.visibility = VISIBLE
    }

    /**
     * 跳转到解析界面
     *
     * @param position
     */
    private fun analyze(position: Int = 0) {
        // Rows with isGroup -1 are dropped from the question list passed on. The position and the
        // tapped item both come from the adapter's list, and the same position is sent with the
        // filtered data.
        if(paperTestListInfo == null) return
        val data: MutableList<TestQuestionBean> = ArrayList()
        if (paperTestListInfo?.list != null && paperTestListInfo?.list?.isNotEmpty() == true) {
            for (bean in paperTestListInfo?.list!!) {
                if (bean.isGroup != -1) {
                    data.add(bean)
                }
            }
        }

        // The title joins cateName with a fixed suffix; the record id is widened to Long, and the
        // current resultData, possibly null, is forwarded.
        TestAnalyzeActivity.start(this, groupType, CommonTestResult(data, paperTestListInfo?.testQuestionIndices, position, "${cateName}套卷刷题", null, reelRecordId.toLong()), adapter?.getItem(position)!!, resultData)
    }

    /**
     * 跳转到答题结果
     * @param groupType 练习类型
     * @param reelId 试卷刷题id
     * @param reelRecordId 刷题记录id
     * @param time 用时
     * @param answerList 答案
     * @param score 得分
     * @param cateName 名称
     * @param paperTestListInfo 数据
     * @param isAllSelect 题目是否完成
     */
    companion object {
        /**
         * Starts the screen with every value as an intent extra, using the same keys that initView
         * reads.
         */
        @JvmStatic
        fun start(context: Context,
            groupType: Int,
            reelId: Int,
            reelRecordId: Int,
            time: Int,
            answerList: String,
            score: Double,
            cateName: String,
            paperTestListInfo: PaperTestListInfo,
            isAllSelect: Int) {
            Intent(context, PaperTestResultActivity::class.java).apply {
                putExtra("reelId", reelId)
                putExtra("groupType", groupType)
                putExtra("reelRecordId", reelRecordId)
                putExtra("time", time)
                putExtra("answerList", answerList)
                putExtra("score", score)
                putExtra("cateName", cateName)
                // The cast selects the Serializable putExtra overload, which initView's
                // getSerializableExtra reads back.
                putExtra("paperTestListInfo", paperTestListInfo as Serializable)
                putExtra("isAllSelect", isAllSelect)
                context.startActivity(this)
            }
        }
    }
}
