/*
 * Shows a finished test's questions for review, one ViewPager2 page per question, with a toggle to
 * show only the wrong ones. initView reads the launch extras and builds the answer-card index
 * lists. It then builds an adapter over all questions and one over the wrong ones, and setListener
 * wires the toggle and the answer-card popup. When groupType is 2, pages are located by id through
 * switchIndex, which selects the parent page and later asks the activity-scoped NestedViewModel to
 * scroll to a child.
 */
package com.zenroza.zenroza.view.test.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.adapter.viewpager2.ViewPager2Adapter
import com.zenroza.zenroza.bean.test.CommonTestResult
import com.zenroza.zenroza.bean.test.ResultData
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionJudgeStatus.NOT_JUDGE_SUBMIT
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionStatus.NOT_SELECT_SUBMIT
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.bean.test.TestQuestionIndex
import com.zenroza.zenroza.bean.test.TestQuestionIndex.AnswerStatus
import com.zenroza.zenroza.contract.test.common.TestAnalyzeContract
import com.zenroza.zenroza.databinding.ActivityTestAnalyzeBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.test.TestCardPop
import com.zenroza.zenroza.presenter.test.common.TestAnalyzePresenter
import com.zenroza.zenroza.utils.NestedViewModel
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.test.fragment.TestAnalyzeMultiFragment
import com.zenroza.zenroza.view.test.fragment.TestAnalyzeSingleFragment
import ezy.ui.layout.LoadingLayout

class TestAnalyzeActivity: StatusActivity<TestAnalyzePresenter, ActivityTestAnalyzeBinding>(ActivityTestAnalyzeBinding::inflate),
    TestAnalyzeContract.View {
    /**
     * Activity-scoped ViewModel; switchIndex passes delayed child-scroll requests through it as
     * (page index, child index).
     */
    private lateinit var viewModel: NestedViewModel
    companion object{
        /**
         * Launches without groupType or testQuestionIndex, so initView falls back to groupType 1
         * and opens on commonTestResult.index. The extra keys must match the ones initView reads.
         */
        @kotlin.jvm.JvmStatic
        fun start(context: Context, commonTestResult: CommonTestResult, resultData: ResultData?) {
            val intent = Intent(context, TestAnalyzeActivity::class.java)
            intent.putExtra("commonTestResult", commonTestResult)
            intent.putExtra("resultData", resultData)
            context.startActivity(intent)
        }
        /**
         * Launches with a groupType and a target question. When groupType is not 1, initView uses
         * the bean's id and childId to position the pager.
         */
        @kotlin.jvm.JvmStatic
        fun start(context: Context, groupType : Int, commonTestResult: CommonTestResult, bean : TestQuestionIndex, resultData: ResultData?) {
            val intent = Intent(context, TestAnalyzeActivity::class.java)
            intent.putExtra("groupType", groupType)
            intent.putExtra("commonTestResult", commonTestResult)
            intent.putExtra("testQuestionIndex", bean)
            intent.putExtra("resultData", resultData)
            context.startActivity(intent)
        }
    }


    private var commonTestResult: CommonTestResult? = null
    private var testQuestionIndex: TestQuestionIndex? = null
    private var resultData : ResultData? = null

    /**
     * Both adapters are kept so the wrong-only toggle can swap them without rebuilding their
     * fragments.
     */
    private var allAdapter : ViewPagerAdapter? = null
    private var wrongAdapter : ViewPagerAdapter? = null

    /**
     * Chooses which adapter is shown and which index list the answer-card popup gets.
     */
    private var onlySeeWrong = false
    private var testCardPop: TestCardPop? = null

    /**
     * Creates a multi-question fragment, which also gets its page position, for items with isGroup
     * == 1, and a single-question fragment for any other item.
     */
    private class ViewPagerAdapter(fragmentActivity: FragmentActivity,val questionBeans: List<TestQuestionBean>): ViewPager2Adapter(fragmentActivity){
        override fun getItemCount(): Int = questionBeans.size

        override fun createFragment(position: Int): Fragment {
            val item = questionBeans[position]
            if (item.isGroup == 1){
                return TestAnalyzeMultiFragment.newInstance(item, position)
            } else return TestAnalyzeSingleFragment.newInstance(item)
        }
    }

    var groupType = 1//答题类型
    /**
     * Answer-card entries for the whole test, built by TestUtil from the question beans and
     * resultData.
     */
    private var allList: List<TestQuestionIndex> = mutableListOf()
    /**
     * Questions shown in wrong-only mode. Each entry is one of commonTestResult.questionBeans, so
     * it is not a copy.
     */
    private var wrongBeans = mutableListOf<TestQuestionBean>()
    private val WrongAnswerList: MutableList<TestQuestionIndex> = mutableListOf()
    /**
     * Falls back to 0 when the activity has no commonTestResult.
     */
    val timeId: Long
        get() = commonTestResult?.timeId ?: 0

    val reelRecordId: Long
        get() = commonTestResult?.reelRecordId ?: 0

    var count = 0//真实数量
    private var allQuestionBeans: List<TestQuestionBean> = mutableListOf()

    /**
     * For groupType 2, gives running numbers in list order, so each bean reads the onToOneIndex
     * already set on the bean before it. Example: strongCounts 3 and 2 give onToOneIndex 3 and 5;
     * the second bean's first two children get index 4 and 5.
     */
    private fun setCount() {
        if (groupType == 2) {
            var index = 0
            for (i in allQuestionBeans) {
                if (index > 0) {
                    i.onToOneIndex = allQuestionBeans[index - 1].onToOneIndex + i.strongCount
                    for ((j, bean1) in i.list.withIndex()) {
                        bean1.index = allQuestionBeans[index - 1].onToOneIndex + j + 1
                    }
                } else {
                    i.onToOneIndex = i.strongCount
                    for ((j, bean1) in i.list.withIndex()) {
                        bean1.index = j + 1
                    }
                }
                index++
            }
        }
        // Requires resultData and its count to be present; otherwise this throws.
        count = resultData?.count!!
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(NestedViewModel::class.java)
        // API 33 added a typed getSerializableExtra; older levels use the untyped call plus a
        // cast.
        if (Build.VERSION.SDK_INT >= 33){
            commonTestResult = intent.getSerializableExtra("commonTestResult", CommonTestResult::class.java)
            testQuestionIndex = intent.getSerializableExtra("testQuestionIndex", TestQuestionIndex::class.java)
            resultData = intent.getSerializableExtra("resultData", ResultData::class.java)
        } else{
            commonTestResult = intent.getSerializableExtra("commonTestResult") as CommonTestResult?
            testQuestionIndex = intent.getSerializableExtra("testQuestionIndex") as TestQuestionIndex?
            resultData = intent.getSerializableExtra("resultData") as ResultData?
        }
        // Defaults to 1 when the first start overload was used.
        groupType = intent.getIntExtra("groupType", 1)
        val commonTestResult = commonTestResult // a stable copy, so its fields smart-cast
        if (commonTestResult != null) {
            // With no questions or no answer-card data, only a toast is shown: no adapter,
            // listeners or content view are set up.
            if (commonTestResult!!.questionBeans == null || commonTestResult!!.questionBeans.isEmpty()) {
                showToast("没有题目~")
            } else if (commonTestResult!!.testQuestionIndices == null || commonTestResult!!.testQuestionIndices.isEmpty()) {
                showToast("未获取答题卡数据，出错了~")
            } else {
                allQuestionBeans = commonTestResult!!.questionBeans
                val list = TestUtil.getAnalyzeTestQuestionIndices(groupType, commonTestResult!!.questionBeans)
                // resultData must be present here, or the non-null assertion throws.
                allList = TestUtil.getAllList(list, resultData!!, groupType)
                // Runs after allQuestionBeans is assigned, because setCount iterates it.
                setCount()
                // Fills missing options for non-group questions of types 1, 2 and 5 before the
                // adapters exist, so their fragments receive options.
                for (bean in commonTestResult!!.questionBeans) {
                    if (bean.isGroup != 1){
                        if (bean.type == 1 || bean.type == 2 || bean.type == 5) {
                            if (bean.testOptions.isNullOrEmpty()) initOptions(bean)
                        }
                    }
                }
                allAdapter = ViewPagerAdapter(this, commonTestResult!!.questionBeans)
                binding.viewpager2.adapter = allAdapter

                if (groupType == 2){
                    // Relies on testQuestionIndices lining up with questionBeans by position. Any
                    // status other than ANSWER_TRUE counts as wrong. Example: if entry 2 is not
                    // ANSWER_TRUE, questionBeans[2] is added.
                    wrongBeans = TestUtil.getErrorTestQuestionList(commonTestResult!!.questionBeans, resultData?.list).toMutableList()
                } else {
                    for ((index, bean) in commonTestResult!!.testQuestionIndices!!.withIndex()){
                        if (bean.answerStatus != AnswerStatus.ANSWER_TRUE){
                            wrongBeans.add(commonTestResult!!.questionBeans[index])
                        }
                    }
                }
                wrongAdapter = ViewPagerAdapter(this, wrongBeans)
                // Type 1 jumps straight to a saved position; other types are found by question id.
                if (groupType == 1){
                    binding.viewpager2.setCurrentItem(commonTestResult!!.index, false)
                } else{
                    if (testQuestionIndex != null){ //先定位到父题，如果是组题，再滚动到子题
                        switchIndex(commonTestResult!!.questionBeans, testQuestionIndex!!.id, testQuestionIndex!!.childId)
                    }
                }
                // Listeners are attached only when the data checks above passed, but the back
                // button below is always wired.
                setListener()
                showViewContent()
                binding.tvTitle.text = commonTestResult!!.cateName
            }
        }
        binding.ivBack.clickWithTrigger { finish() }
    }

    /**
     * Builds options from answerList's String items, each keeping its position in answerList as
     * its index. Non-String items are skipped but still use up an index. Types 1 and 2 get
     * NOT_SELECT_SUBMIT and type 5 gets NOT_JUDGE_SUBMIT. A missing or empty answerList still sets
     * an empty option list.
     */
    private fun initOptions(questionBean: TestQuestionBean) {
        val testOptionBeans: MutableList<TestOptionBean> = mutableListOf()
        val answers = questionBean.answerList
        if (answers is List<*>) {
            answers.forEachIndexed{ index, item ->
                if ( item is String){
                    if (questionBean.type == 1 || questionBean.type == 2) testOptionBeans.add(TestOptionBean(index, NOT_SELECT_SUBMIT, item))
                    else if (questionBean.type == 5) testOptionBeans.add(TestOptionBean(index, NOT_JUDGE_SUBMIT, item))
                }
            }
        }
        questionBean.testOptions = testOptionBeans
    }

    private fun setListener() {
        binding.tvOnlySeeWrong.clickWithTrigger {
            // With no wrong questions the mode never toggles, so wrongAdapter is never shown
            // empty.
            if (wrongBeans.size == 0){
                showToast("您全部答对了~")
                return@clickWithTrigger
            }
            onlySeeWrong = !onlySeeWrong
            if (onlySeeWrong){
                binding.viewpager2.adapter = wrongAdapter
                binding.tvOnlySeeWrong.text = "查看全部"
            }
            else {
                binding.viewpager2.adapter = allAdapter
                binding.tvOnlySeeWrong.text = "只看错题"
            }
            // Page positions differ between the two adapters, so the pager returns to the first
            // page after a swap.
            binding.viewpager2.setCurrentItem(0, false)
        }

        binding.ivTestCard.clickWithTrigger { showTestCardPop() }
    }

    /**
     * Reuses one popup, refreshing its data with setData. The listener is replaced on each open,
     * so the jump targets the list the current adapter shows. Wrong-only entries are recomputed
     * from allQuestionBeans and resultData each time the popup opens.
     */
    private fun showTestCardPop() {
        if (onlySeeWrong){
            val analyzeTestList = TestUtil.getAnalyzeTestQuestionIndices(groupType, allQuestionBeans)
            val wrongAllTestIndices = TestUtil.getErrorList(analyzeTestList, resultData!!, groupType)
            if (testCardPop == null) testCardPop = TestCardPop(context as Activity, groupType, false, wrongAllTestIndices, false)
            else testCardPop!!.setData(groupType, false, wrongAllTestIndices)
            testCardPop!!.setListener(object : TestCardPop.OnIndexChangeListener {
                override fun onIndexChange(position: Int, id: Int, childId: Int) {
                    testCardPop?.dismiss()
                    // For type 1 the popup's position is used directly as the pager position in
                    // wrong-only mode; other types look up the question id in wrongBeans.
                    if (groupType == 1) binding.viewpager2.setCurrentItem(position, false)
                    else switchIndex(wrongBeans, id, childId)
                }
                override fun onSubmit() {}
            })
            testCardPop!!.showAtBottom(binding.root)
        } else {
            if (testCardPop == null) testCardPop = TestCardPop(context as Activity, groupType, true, allList, false)
            else testCardPop!!.setData(groupType, true, allList)
            testCardPop!!.setListener(object  : TestCardPop.OnIndexChangeListener{
                override fun onIndexChange(position: Int, id: Int, childId: Int) {
                    testCardPop?.dismiss()
                    // In full mode, positions and ids map onto allQuestionBeans, which is the list
                    // allAdapter pages through.
                    if (groupType == 1) binding.viewpager2.setCurrentItem(position, false)
                    else switchIndex(allQuestionBeans, id, childId)
                }

                override fun onSubmit() {}
            })
            testCardPop!!.showAtBottom(binding.root)
        }
    }

    override fun initPresenter(): TestAnalyzePresenter {
        return TestAnalyzePresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout = binding.loadingLayout

    /**
     * Finds the first bean whose id matches and selects its page, whose position is the bean's
     * position in list. If nothing matches, the pager is left unchanged.
     */
    fun switchIndex(list: List<TestQuestionBean>, id: Int, childId: Int?) {
        var index = 0
        if (list.isNotEmpty()) {
            for (bean in list) {
                if (bean.id == id) {
                    binding.viewpager2.setCurrentItem(index, false)
                    if (childId != null){
                        var i = 0
                        var childIndex = 0
                        // Keeps the last child whose id matches. If no child matches, childIndex
                        // stays 0, so the scroll goes to the first child.
                        for (bean1 in bean.list) {
                            if (childId == bean1.id) childIndex = i
                            i++
                        }
                        // Copied into vals so the delayed lambda holds fixed values.
                        val fIndex = childIndex
                        val index1: Int = index
                        // The child scroll is posted 300 ms after the page switch rather than run
                        // at once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            viewModel.scrollChildTo(index1, fIndex)
                        },300)
                    }
                    break
                } else index++
            }
        }
    }
}
