/*
 * Runs a timed practice session over a question list handed in through the launching Intent, one
 * question per ViewPager2 page. initView reads the extras, builds each question's option objects
 * and wires paging. It also starts a single-thread scheduled executor that counts seconds and
 * posts an mm:ss string to the UI thread until onDestroy shuts it down. An answer-card popup opens
 * from the card icon, after a single-select answer on the last page, or on a forward drag at the
 * last page. Submitting from the card starts RandomTestResultActivity with the elapsed seconds and
 * finishes this screen, while presenter callbacks can replace a compound question's sub-items
 * later.
 */
package com.zenroza.zenroza.view.test.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.test.TestItemAdapter
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.RandomTestContract
import com.zenroza.zenroza.databinding.ActivityRandomTestBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.test.TestCardPop
import com.zenroza.zenroza.presenter.test.RandomTestPresenter
import com.zenroza.zenroza.utils.test.TestUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class RandomTestActivity : BasicsMVPActivity<RandomTestPresenter, ActivityRandomTestBinding>(ActivityRandomTestBinding::inflate), RandomTestContract.View {
    companion object {
        @JvmStatic
        fun start(context: Context, fCateId: Int, sCateId: Int, cateName: String, randomTestListBean: RandomTestListBean) {
            val starter = Intent(context, RandomTestActivity::class.java)
            starter.putExtra("fCateId", fCateId)
            starter.putExtra("sCateId", sCateId)
            starter.putExtra("cateName", cateName)
            starter.putExtra("randomTestListBean", randomTestListBean)
            context.startActivity(starter)
        }
    }

    private var cateName: String? = null
    private var fCateId: Int = 0
    private var sCateId: Int = 0
    /**
     * Taken from the received bean and passed through unchanged to the result screen on submit.
     */
    private var timeId: Long = 0
    private var adapter: TestItemAdapter? = null
    private var testCardPop: TestCardPop? = null
    private var executorService: ScheduledExecutorService? = null
    /**
     * Elapsed seconds, increased on the executor thread by startTimer and read on the UI thread
     * when the result screen is started.
     */
    private var answerSeconds: Int = 0
    private var count: Int = 0
    private var randomTestListBean: RandomTestListBean? = null

    override fun initView() {
        fCateId = intent.getIntExtra("fCateId", 0)
        sCateId = intent.getIntExtra("sCateId", 0)
        cateName = intent.getStringExtra("cateName")
        binding.tvTitle.text = "${cateName}随机刷题"
        randomTestListBean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("randomTestListBean", RandomTestListBean::class.java)
            } else {
                (intent.getSerializableExtra("randomTestListBean") as RandomTestListBean?)
            }
        // With no bean there is no adapter and no timer, and the card icon is not made visible
        // here; only the back and card click listeners get set.
        if (randomTestListBean != null) {
            timeId = randomTestListBean!!.timeId
            val pageInfo = randomTestListBean!!.questionBeans
            //初始化试题的选项
            initTestOptions(pageInfo)
            count = pageInfo.size
            adapter = TestItemAdapter(pageInfo, count)
            adapter?.apply {
                setListener(object : TestItemAdapter.OnItemSelectListener {
                    override fun onSingleSelect() {
                        val currentItem = binding.viewpager2.currentItem
                        // On the last page a single-select answer opens the answer card instead of
                        // moving on; on any other page it advances one page.
                        if (currentItem == this@RandomTestActivity.adapter!!.itemCount - 1) {
                            // 最后一题选完后弹出答题卡
                            showTestCardPop()
                        } else {
                            binding.viewpager2.setCurrentItem(currentItem + 1)
                        }
                    }
                })
            }
            binding.viewpager2.adapter = adapter
            binding.viewpager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Page index captured when a drag starts, so onPageScrolled can tell whether the
                // user is dragging back or past the end.
                private var mCurItem: Int = 0
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Each new drag resets the direction and the popped flag, so one drag gesture
                    // can open the card at most once.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        //在滑动时记录当前的位置
                        mCurItem = binding.viewpager2.currentItem
                        slideDirection = 1
                        cardPopped = false
                    }
                }

                private var slideDirection = 1
                private var cardPopped = false
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // A lower position means the user is dragging back to the previous page; the
                    // direction then stays -1 until the next drag. On the last page a forward drag
                    // cannot move, so position stays equal to mCurItem and the direction stays 1.
                    if (position < mCurItem) slideDirection = -1
                    // 在最后一题继续向后滑动时弹出答题卡
                    if (!cardPopped && mCurItem == (adapter!!.itemCount - 1) && slideDirection == 1) {
                        cardPopped = true
                        showTestCardPop()
                    }

                }
            })
            binding.ivTestCard.visibility = View.VISIBLE
            // Must be created before startTimer, which calls through a safe call and would
            // schedule nothing if the executor were still null.
            executorService = Executors.newSingleThreadScheduledExecutor()
            startTimer()
        }
        initListener()
    }


    /**
     * 定时器（计时）
     */
    private fun startTimer() {
        // First tick after 100 ms, then 1000 ms between the end of one run and the start of the
        // next, so the count follows wall time only roughly.
        executorService?.scheduleWithFixedDelay(
            {
                answerSeconds += 1
                val minutes: Int = answerSeconds / 60
                // Example: 125 seconds gives minutes 2 and seconds 5, shown as "02:05"; from 100
                // minutes on the minutes part has three digits.
                val seconds = (answerSeconds - 60 * minutes).toLong()
                var minutesStr: String? = null
                var secondsStr: String? = null
                minutesStr = if (minutes < 10) "0$minutes" else "" + minutes
                secondsStr = if (seconds < 10) "0$seconds" else "" + seconds
                val resultStr = "$minutesStr:$secondsStr"
                runOnUiThread {
                    // A tick posted just before onDestroy can still run on the UI thread, so the
                    // shutdown check keeps it from writing to the view after teardown.
                    if (executorService != null) {
                        if (executorService!!.isShutdown || binding == null) {
                            return@runOnUiThread
                        }
                        binding.tvTimer.setText(resultStr)
                    }
                }
            }, 100, 1000, TimeUnit.MILLISECONDS
        )
    }

    private fun initListener() {
        // Leaves without submitting; the timer is stopped in onDestroy.
        binding.ivBack.clickWithTrigger {
            finish()
        }
        binding.ivTestCard.clickWithTrigger {
            showTestCardPop()
        }
    }


    /**
     * 答题卡TestCardPop
     */
    private fun showTestCardPop() {
        if (randomTestListBean != null) {
            // The popup is built once and reused; later openings only refresh its data, while the
            // listener is set again each time.
            if (testCardPop == null) {
                testCardPop = TestCardPop(
                    (context as Activity),
                    TestUtil.getRandomUnSubmitTestQuestionIndices(randomTestListBean!!.questionBeans),
                    true
                )
            } else {
                testCardPop?.setData(TestUtil.getRandomUnSubmitTestQuestionIndices(randomTestListBean!!.questionBeans))
            }
            testCardPop?.apply {
                setListener(object : TestCardPop.OnIndexChangeListener {
                    override fun onIndexChange(position: Int, id: Int, chilid: Int) {
                        testCardPop?.dismiss()
                        // Jumps straight to the chosen page without a smooth scroll.
                        binding.viewpager2.setCurrentItem(position, false)
                    }

                    override fun onSubmit() {
                        testCardPop?.dismiss()
                        randomTestListBean?.let {
                            val randomAnswerList =
                                TestUtil.generateRandomAnswerList(it.questionBeans)
                            TestUtil.generateRandomWrongList(it.questionBeans)
                            // Stored on the bean before it is handed to the result screen, which
                            // receives the whole bean as its last argument.
                            it.testQuestionIndices =
                                TestUtil.getSubmitTestQuestionIndices(it.questionBeans)
                            RandomTestResultActivity.start(
                                this@RandomTestActivity.context,
                                fCateId,
                                sCateId,
                                answerSeconds,
                                timeId,
                                randomAnswerList,
                                cateName ?: "",
                                it
                            )
                            // Finishing removes this session from the back stack, so going back
                            // from the result does not return to a submitted test.
                            finish()
                        }
                    }
                })
            }
            testCardPop?.showAtBottom(binding.root)
        }

    }

    /**
     * 初始化选择状态
     */
    private fun initTestOptions(pageInfo: List<TestQuestionBean>) {
        // Pre-increment makes numbering 1-based: the first question gets index 1.
        var index = 0
        for (questionBean in pageInfo) {
            questionBean.index = ++index
            // Types 1 and 2 get OptionStatus options, type 5 gets OptionJudgeStatus options, type
            // 0 is treated as compound, and any other type is left as it is. Each entry of
            // answerList becomes one option whose id is its position; if answerList is not a List
            // the question gets an empty option list.
            if (questionBean.type == 1 || questionBean.type == 2) {
                val options: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
                val answerList: Any? = questionBean.answerList
                if (answerList is List<*>) {
                    answerList.forEachIndexed { i, str ->
                        options.add(
                            TestOptionBean(
                                i,
                                TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                "$str"
                            )
                        )
                    }
                }
                questionBean.testOptions = options
            } else if (questionBean.type == 5) {
                val options: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
                val answerList: Any? = questionBean.answerList
                if (answerList is List<*>) {
                    answerList.forEachIndexed { i, str ->
                        options.add(
                            TestOptionBean(
                                i,
                                TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                "$str"
                            )
                        )
                    }
                }
                questionBean.testOptions = options
            } else if (questionBean.type == 0) {
                //复合题类型
                questionBean.subItems = questionBean.list
                val subInfo: MutableList<GroupQuestionInfo.SubItem> = questionBean.subItems
                for (subItem in subInfo) {
                    // Sub-items that already have options keep them, so existing selection state
                    // is not overwritten; other sub-items get options built from their answer
                    // field by the same rules as top-level questions.
                    if ((subItem.type == 1 || subItem.type == 2 || subItem.type == 5) && subItem.testOptions != null && subItem.testOptions!!.isNotEmpty()
                    ) {
                        // 已有选项的子题保持不变
                    } else {
                        if (subItem.type == 1 || subItem.type == 2) {
                            val options: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
                            val answerList: Any? = subItem.answer
                            if (answerList is List<*>) {
                                answerList.forEachIndexed { i, str ->
                                    options.add(
                                        TestOptionBean(
                                            i,
                                            TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                            "$str"
                                        )
                                    )
                                }
                            }
                            subItem.testOptions = options
                        } else if (subItem.type == 5) {
                            val options: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
                            val answerList: Any? = subItem.answer
                            if (answerList is List<*>) {
                                answerList.forEachIndexed { i, str ->
                                    options.add(
                                        TestOptionBean(
                                            i,
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                            "$str"
                                        )
                                    )
                                }
                            }
                            subItem.testOptions = options
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rules as the compound branch of initTestOptions, applied to sub-items that arrive later
     * from the presenter; a null or empty list returns at once.
     */
    private fun initGroupTestOptions(subInfo: List<GroupQuestionInfo.SubItem>?) {
        if (subInfo.isNullOrEmpty()) return
        for (subItem in subInfo) {
            if ((subItem.type == 1 || subItem.type == 2 || subItem.type == 5) && subItem.testOptions != null && subItem.testOptions!!.isNotEmpty()
            ) {
                // 已有选项的子题保持不变
            } else {
                if (subItem.type == 1 || subItem.type == 2) {
                    val options: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
                    val answerList: Any? = subItem.answer
                    if (answerList is List<*>) {
                        answerList.forEachIndexed { i, str ->
                            options.add(
                                TestOptionBean(
                                    i,
                                    TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                    "$str"
                                )
                            )
                        }
                    }
                    subItem.testOptions = options
                } else if (subItem.type == 5) {
                    val options: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
                    val answerList: Any? = subItem.answer
                    if (answerList is List<*>) {
                        answerList.forEachIndexed { i, str ->
                            options.add(
                                TestOptionBean(
                                    i,
                                    TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                    "$str"
                                )
                            )
                        }
                    }
                    subItem.testOptions = options
                }
            }
        }
    }

    override fun initPresenter(): RandomTestPresenter {
        return RandomTestPresenter(this)
    }

    /**
     * Called by the presenter with the page position of a compound question; options are built
     * before the sub-items reach the adapter.
     */
    override fun getGroupTestInfoSuccess(position: Int, groupQuestionInfo: GroupQuestionInfo) {
        //初始化组合题的每个子题的选项
        initGroupTestOptions(groupQuestionInfo.subList)
        adapter?.let {
            // The old sub-items are always cleared, but the new ones are added and the page is
            // refreshed only when the fetched list is non-empty. The "subItems" payload lets the
            // adapter rebind just that part of the page.
            it.data[position].subItems.clear()
            if (!groupQuestionInfo.subList.isNullOrEmpty()) {
                it.data[position].subItems.addAll(groupQuestionInfo.subList)
                it.notifyItemChanged(position, "subItems")
            }
        }
    }

    override fun onDestroy() {
        // shutdownNow comes before super.onDestroy so no new ticks are scheduled, and ticks
        // already posted see isShutdown and skip the view update.
        executorService?.shutdownNow()
        super.onDestroy()
    }
}
