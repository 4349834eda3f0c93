/*
 * Runs a timed practice session over one paper of questions. It reads its arguments from the
 * launching intent, asks the presenter for the questions, and on success builds the question
 * pages, jumps to the resume position and starts a one-second timer. Finishing the last page,
 * swiping past it or tapping the card icon opens TestCardPop, which either jumps to a chosen
 * question or submits, scores locally and opens PaperTestResultActivity. Back instead submits
 * through the presenter when a record id exists, and submitSuccess closes the screen. The timer
 * thread and the UI thread share answerSeconds and binding until onDestroy stops the timer.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.test.TestItemAdapter
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.PaperTestListInfo
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.PaperTestContract
import com.zenroza.zenroza.databinding.ActivityPaperTestBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.test.TestCardPop
import com.zenroza.zenroza.presenter.test.PaperTestPresenter
import com.zenroza.zenroza.utils.test.TestUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * <pre>
 * desc   : 套卷刷题
 * </pre>
 */
class PaperTestActivity : BasicsMVPActivity<PaperTestPresenter, ActivityPaperTestBinding>(
    ActivityPaperTestBinding::inflate), PaperTestContract.View {
    private var fCateId = 0
    private var reelId = 0
    /**
     * Sent together with reelId in the question request.
     */
    private var status = 0
    private var title: String? = null
    /**
     * Elapsed answer time in seconds. It is seeded from the response's time, so a resumed paper
     * keeps counting from there. The timer thread then increments it, and both submit paths send
     * it.
     */
    private var answerSeconds = 0
    /**
     * Stays 0 until the questions load. onBackPressed treats 0 as nothing to submit.
     */
    private var reelRecordId = 0
    private var adapter: TestItemAdapter? = null
    /**
     * Starts at 1 and is replaced by the response's value. A value of 2 turns on the grouped
     * counting and child indexing, and the child lookup in the answer card.
     */
    var groupType = 1
    private var paperTestListInfo: PaperTestListInfo? = null
    /**
     * Number of question slots handed to TestItemAdapter. It equals the list size, except for
     * groupType 2, where it is recomputed per group.
     */
    private var count = 0
    /**
     * Built on the first show and reused after that, with its data refreshed on each later show.
     */
    private var testCardPop: TestCardPop? = null


    /**
     *
     * @param context Context
     * @param fCateId Int
     * @param reelId Int 套卷id
     * @param status Int
     * @param title String
     * @param isAllSelect Int
     * @param score Int
     */
    companion object {
        /**
         * Each argument is stored as an extra under its own name. initView reads them back with
         * the same keys, and missing ints become 0.
         */
        @JvmStatic
        fun start(
            context: Context,
            fCateId: Int,
            reelId: Int,
            status: Int,
            title: String,
            isAllSelect: Int,
            score: Int
        ) {
            context.startActivity(
                Intent(context, PaperTestActivity::class.java).apply {
                    putExtra("fCateId", fCateId)
                    putExtra("reelId", reelId)
                    putExtra("status", status)
                    putExtra("title", title)
                    putExtra("isAllSelect", isAllSelect)
                    putExtra("score", score)
                }
            )
        }
    }

    private var isAllSelect = 0
    private var score = 0
    private var executorService: ScheduledExecutorService? = null


    override fun initPresenter(): PaperTestPresenter {
        return PaperTestPresenter(this)
    }

    override fun initView() {
        fCateId = intent.getIntExtra("fCateId", 0)
        reelId = intent.getIntExtra("reelId", 0)
        status = intent.getIntExtra("status", 0)
        title = intent.getStringExtra("title")
        isAllSelect = intent.getIntExtra("isAllSelect", 0)
        score = intent.getIntExtra("score", 0)
        binding.tvTitle.text = intent.getStringExtra("title") + "套卷刷题"
        setListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request uses reelId and status, so both must already have been read from the intent
        // in initView; otherwise it goes out with 0.
        presenter.getReelQuestionInfo(reelId, status)
    }

    override fun getReelQuestionInfoSuccess(paperTestListInfo: PaperTestListInfo) {
        this.paperTestListInfo = paperTestListInfo
        answerSeconds = paperTestListInfo.time
        reelRecordId = paperTestListInfo.id
        count = paperTestListInfo.list?.size ?: 0
        groupType = paperTestListInfo.groupType
        // lastIndex is 0 for the first group and is incremented after every group, so from the
        // second group on, list[lastIndex - 1] is the previous group.
        var lastIndex = 0
        if (groupType == 2) {
            count = 0
            paperTestListInfo.list!!.forEach {
                // A group without children counts as one slot, and any other group counts as its
                // strongCount. For example, groups [no children, strongCount 3, strongCount 2]
                // give 1 + 3 + 2 = 6.
                if (it.list?.size == null || it.list.isEmpty()) {
                    count += 1
                } else {
                    count += it.strongCount
                }

                // onToOneIndex is a running total of strongCount, and child indices continue from
                // the previous group's total. With strongCounts 3 and 2, the first group gets 3
                // and children 1..3, and the second gets 5 and children 4..5.
                if (lastIndex > 0) {
                    it.onToOneIndex =
                        (paperTestListInfo?.list ?: ArrayList())[lastIndex - 1].onToOneIndex + it.strongCount
                    //二级索引
                    it.list?.forEachIndexed { childIndex, item ->
                        item.index =
                            (paperTestListInfo?.list ?: ArrayList())[lastIndex - 1].onToOneIndex + childIndex + 1
                    }
                } else {
                    lastIndex = paperTestListInfo.list!!.indexOf(it)
                    it.onToOneIndex = it.strongCount
                    //二级索引
                    it.list?.forEachIndexed { childIndex, item ->
                        item.index = childIndex + 1
                    }
                }
                lastIndex += 1
            }
        }
        // now is a 1-based count over questions whose id is not 0. It is used below to pick the
        // starting page.
        var lastWrongQuestionIndex = paperTestListInfo.now

        // Runs on the list before the adapter is built from that same list.
        TestUtil.initPaperTestData(paperTestListInfo)
        adapter = TestItemAdapter(paperTestListInfo.list, count).apply {
            paperTestListInfo.groupType.let {
                groupType = it
            }
        }
        binding.viewpager2.adapter = adapter
        // Answering a single-choice page advances one page, and on the last page it opens the
        // answer card instead.
        adapter?.setListener(object : TestItemAdapter.OnItemSelectListener {
            override fun onSingleSelect() {
                //拿到当前页面的位置
                val index = binding.viewpager2.currentItem
                if (index == adapter!!.itemCount - 1) {
                    showTestCardPop()
                } else {
                    //跳到下一页
                    binding.viewpager2.setCurrentItem(index + 1)
                }
            }
        })
        binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                //得到滑动方向
                // A drag back keeps -1 until the next drag, so snapping back to the last page does
                // not pop the card.
                if (position < mCurItem) slideDirection = -1
                // Trying to swipe forward from the last page opens the answer card.
                if (mCurItem == adapter!!.itemCount - 1 && slideDirection == 1) {
                    showTestCardPop()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Each new drag records the starting page and resets the direction to forward.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = binding.viewpager2.currentItem
                    slideDirection = 1
                }
            }

            private var slideDirection = 1
            private var mCurItem = 0
        })

        //定位到第 now 个 id 不为 0 的题目
        paperTestListInfo.list?.forEachIndexed { index, it ->
            if (it.id != 0) {
                lastWrongQuestionIndex -= 1
                if (lastWrongQuestionIndex == 0) {
                    binding.viewpager2.setCurrentItem(index)
                }
            }
        }
        binding.ivTestCard.visibility = View.VISIBLE
        // Created only after the data arrives, so the timer never runs before the questions are
        // shown.
        executorService = Executors.newSingleThreadScheduledExecutor()
        //开启计时器任务
        startTimer()
    }

    /**
     * 开启计时器任务
     */
    private fun startTimer() {
        // First tick after 100 ms, then each tick 1000 ms after the previous one ends. The counter
        // changes off the UI thread and only the text update is posted.
        executorService?.scheduleWithFixedDelay(Runnable {
            answerSeconds += 1
            // Minutes are not wrapped at 60. For example, 3725 seconds gives minute 62 and second
            // 5, shown as "62:05".
            val minute = answerSeconds / 60
            val second = answerSeconds - minute * 60
            val mFormatMinute = if (minute < 10) "0$minute" else "$minute"
            val mFormatSecond = if (second < 10) "0$second" else "$second"
            runOnUiThread {
                // Skips updates that were queued after onDestroy shut the executor down.
                if (executorService != null && !executorService!!.isShutdown && binding != null) {
                    binding.tvTimer.text = "$mFormatMinute:$mFormatSecond"
                }
            }
        }, 100, 1000, TimeUnit.MILLISECONDS)
    }

    private fun setListener() {
        //返回按钮
        binding.ivBack.clickWithTrigger { onBackPressed() }
        //答题卡
        binding.ivTestCard.clickWithTrigger {
            showTestCardPop()
        }
    }

    /**
     * 展示答题卡弹窗
     */
    private fun showTestCardPop() {
        // Does nothing while adapter is null, that is, before the questions have loaded.
        adapter?.let { testItemAdapter ->
            if (testCardPop == null) {
                testCardPop = TestCardPop(
                    context,
                    groupType,
                    TestUtil.getRandomUnSubmitTestQuestionIndices(
                        groupType,
                        testItemAdapter.data,
                    ), true
                )
            } else {
                //更新题目对应状态
                testCardPop?.setData(
                    groupType,
                    TestUtil.getRandomUnSubmitTestQuestionIndices(
                        groupType,
                        testItemAdapter.data
                    )
                )
            }
            // The listener is replaced on every show, so it always captures the current adapter.
            testCardPop?.setListener(object : TestCardPop.OnIndexChangeListener {
                override fun onIndexChange(position: Int, questionId: Int, childId: Int) {
                    testCardPop?.dismiss()
                    var currentId = 0
                    //找到当前question的index
                    if (testItemAdapter.data.isNotEmpty()) {
                        // The return below leaves onIndexChange at the first page whose id
                        // matches. If no page matches, the pager stays where it was.
                        testItemAdapter.data.forEachIndexed { index, any ->
                            any as TestQuestionBean
                            if (any.id == questionId) {
                                currentId = index
                                binding.viewpager2.setCurrentItem(currentId, false)

                                // Inside a grouped page, the child is found by childId. If no
                                // child matches, modelIndex stays 0 and the first child is shown.
                                if (groupType == 2) {
                                    var modelIndex = 0
                                    //查小题索引
                                    for ((childIndex, itemData) in any.list.orEmpty().withIndex()) {
                                        //找到位置，在原list中的位置
                                        if (childId == itemData.id) {
                                            modelIndex = childIndex
                                            break
                                        }
                                    }
                                    //定向到小题
                                    testItemAdapter.setViewpagerCurrentItem(currentId, modelIndex)
                                }
                                return
                            }
                        }
                    }
                }

                override fun onSubmit() {
                    testCardPop?.dismiss()
                    //提交答案
                    paperTestListInfo?.let { info ->
                        val paperTestSubmitList = TestUtil.generatePaperAnswerList(
                            groupType,
                            binding.viewpager2.currentItem + 1,
                            info.list
                        )
                        // Saved on the info object, which is passed on to the result screen.
                        info.testQuestionIndices =
                            TestUtil.getSubmitTestQuestionIndices(info.list)
                        //计算套卷得分
                        val score = TestUtil.getPaperTestScore(info.list)
                        PaperTestResultActivity.start(
                            context,
                            groupType,
                            reelId,
                            reelRecordId,
                            answerSeconds,
                            paperTestSubmitList,
                            score,
                            title ?: "",
                            info,
                            isAllSelect
                        )
                        // Closes this screen without going through onBackPressed, so the presenter
                        // submission there is not triggered.
                        finish()
                    }
                }
            })
            testCardPop?.showAtBottom(binding.root)
        }
    }

    override fun getGroupInfoListSuccess(
        position: Int,
        questionId: Int,
        groupQuestionInfo: GroupQuestionInfo
    ) {
        // Merges the loaded sub-questions into the adapter's data for questionId. The "subItems"
        // payload then asks for a partial rebind of just that page.
        TestUtil.initPaperTestGroupData(adapter?.data, questionId, groupQuestionInfo.subList)
        adapter?.notifyItemChanged(position, "subItems")
    }

    override fun onDestroy() {
        // Stops the timer before the views go away. The UI-thread guard in startTimer checks
        // isShutdown for ticks that were already queued.
        executorService?.shutdownNow()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When reelRecordId is set, answers are submitted and the screen closes in submitSuccess.
        // When reelRecordId is 0 nothing is submitted and the default back handling runs.
        if (reelRecordId != 0) {
            // Answers are built from the adapter's current data, with the 1-based current page.
            presenter.onSubmit(
                reelId,
                reelRecordId,
                answerSeconds,
                1,
                TestUtil.generatePaperAnswerList(
                    groupType,
                    binding.viewpager2.currentItem + 1,
                    adapter?.data,
                )
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun submitSuccess() {
        // Reached only after the presenter confirms the submission made from onBackPressed.
        super.finishAfterTransition()
    }
}
