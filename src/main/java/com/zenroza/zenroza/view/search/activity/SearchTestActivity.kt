/*
 * Searches test questions inside one first-level category passed in through the intent, with a
 * horizontal strip of its second-level categories (plus a leading "全部" entry) acting as a filter.
 * The page number, page size, both category ids and the current search text are shared by refresh,
 * loadMore and loadData, which hand them to the presenter. The presenter answers through
 * getTestListSuccess, which builds each question's option list in initOption, then either replaces
 * or appends adapter data and turns load-more on or off. Tapping a result opens
 * SequenceTestSearchActivity with the same filters and the result's 1-based position.
 */
package com.zenroza.zenroza.view.search.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.adapter.test.SearchTestItemAdapter
import com.zenroza.zenroza.adapter.test.SearchTestSubCateAdapter
import com.zenroza.zenroza.bean.test.GoodWrongList
import com.zenroza.zenroza.bean.test.TestCate
import com.zenroza.zenroza.bean.test.TestCateList
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.SearchTestContract
import com.zenroza.zenroza.databinding.ActivitySearchTestBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.SearchTestPresenter
import com.zenroza.zenroza.utils.test.TestUtil
import com.zenroza.zenroza.view.test.activity.SequenceTestSearchActivity
import ezy.ui.layout.LoadingLayout

/**
 * 题目搜索
 */
class SearchTestActivity : StatusActivity<SearchTestPresenter, ActivitySearchTestBinding>(ActivitySearchTestBinding::inflate),
    SearchTestContract.View {

    private lateinit var testCateList: TestCateList
    /**
     * 1-based page number; when it is 1 the next response replaces the list, any higher value
     * appends to it.
     */
    private var current = 1
    private val pageSize = 10 //默认每页大小

    // 一级分类id
    private var fCateId: Int = 0

    // 二级分类id
    private var sCateId: Int = 0
    /**
     * sCateId stays 0 until a chip is tapped, which is the same id the prepended "全部" entry
     * carries.
     */
    private var subCateAdapter = SearchTestSubCateAdapter()
    private val adapter = SearchTestItemAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First search runs with whatever text is in the box; it reads fCateId, so it relies on
        // initView having already set it.
        loadData()
    }

    override fun initView() {
        // Android 13 and later use the typed overload, older versions cast the result; if the
        // extra is missing the screen finishes and returns before any view is wired up.
        testCateList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("testCateList", TestCateList::class.java)
        } else {
            intent.getSerializableExtra("testCateList") as TestCateList?
        } ?: run {
            finish()
            return
        }

        // 设置一级分类id
        fCateId = testCateList.cateInfo.id
        // 设置二级分类
        binding.rvCate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Works on a new mutable list, so inserting "全部" leaves testCateList.cateList as it was.
        val cateList: MutableList<TestCate> = testCateList.cateList?.toMutableList() ?: mutableListOf()

        // Inserted at index 0 and already selected; its id 0 means choosing it puts sCateId back
        // to 0.
        cateList.add(0, TestCate(0, "全部", 0, 0, 0, true))

        subCateAdapter.setList(cateList)
        binding.rvCate.adapter = subCateAdapter

        // Keeps single selection: only the tapped index is flagged and its id becomes sCateId,
        // then the search restarts from page 1.
        subCateAdapter.setOnItemClickListener { _, _, position ->
            subCateAdapter.data.forEachIndexed { index, data ->
                if (index == position) {
                    // 设置为选中状态
                    data.isSelect = true
                    // 设置全局的二级分类id
                    sCateId = data.id
                } else {
                    // 非选中状态
                    data.isSelect = false
                }
            }
            // 刷新数据
            subCateAdapter.notifyDataSetChanged()

            // 重新刷新数据
            refresh()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.tvCancel.clickWithTrigger {
            finish()
        }

        // Passes position + 1 as a 1-based index; the search text is read at tap time, so it
        // reflects any edit made after the list loaded.
        adapter.setOnItemClickListener { _, _, position ->
            SequenceTestSearchActivity.start(context, fCateId, sCateId, position + 1, binding.edtSearch.text.toString())
        }

        // 设置下拉刷新监听
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        // 设置上拉加载更多监听
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        initEditTextListener()
    }

    /**
     * 输入框监听
     */
    private fun initEditTextListener() {
        // Only the keyboard search action is consumed; returning false for other actions lets
        // default handling run.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                current = 1
                refresh()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }
    companion object {
        /**
         * 启动搜索题目界面
         */
        @JvmStatic
        fun start(context: Context, testCateList: TestCateList?) {
            val intent = Intent(context, SearchTestActivity::class.java)
            intent.putExtra("testCateList", testCateList)
            context.startActivity(intent)
        }
    }

    override fun initPresenter(): SearchTestPresenter {
        return SearchTestPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.llLoading
    }

    /**
     * Both finish calls run because the response does not say whether a refresh or a load-more
     * triggered it.
     */
    override fun getTestListSuccess(goodWrongList: GoodWrongList?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        goodWrongList?.let { testList ->
            val list = testList.list
            initOption(list)
            // Page 1 replaces the list and shows the empty view if nothing came back; later pages
            // only append non-empty results.
            if (current == 1) {
                adapter.setList(testList.list)
                if (testList.list.isNullOrEmpty()) {
                    showViewEmpty()
                }
            } else {
                if (!testList.list.isNullOrEmpty()) {
                    adapter.addData(testList.list)
                }
            }
        }

        // A null response leaves load-more enabled. Example: count 23 with pageSize 10 gives 10,
        // 20, then 23 loaded items, so load-more is turned off after the third page.
        if (goodWrongList == null) {
            // 开启加载更多
            binding.refreshLayout.setEnableLoadMore(true)
        } else if (adapter.data.size >= goodWrongList.count) {
            // 关闭加载更多
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            // 开启加载更多
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * 题目选项初始化
     */
    private fun initOption(list: List<TestQuestionBean>?) {
        // Fills testOptions for each non-group question so the adapter can render choices without
        // showing answers.
        if (list.isNullOrEmpty()) {
            return
        }
        for (testQuestionBean in list) {
            //组合题则跳过
            if (testQuestionBean.isGroup == 1) {
                continue
            }

            val testOptions = mutableListOf<TestOptionBean>()
            //解析options
            val options = testQuestionBean.answerList
            // answerList is type-checked at runtime; if it is not a list, or the question type is
            // not 1, 2 or 5, the question ends up with an empty option list, and non-String
            // entries are skipped.
            if (options is List<*>) {
                options.forEachIndexed { index, option ->
                    if (option is String) {
                        //单选题/多选题
                        if (testQuestionBean.type == 1 || testQuestionBean.type == 2) {
                            val testOptionBean = TestOptionBean(
                                index,
                                TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                option
                            )
                            testOptionBean.canSeeAnswer = false
                            testOptions.add(testOptionBean)
                        } else if (testQuestionBean.type == 5) {
                            //判断题
                            val testOptionBean = TestOptionBean(
                                index,
                                TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                option
                            )
                            testOptionBean.canSeeAnswer = false
                            testOptions.add(testOptionBean)
                        }
                    }
                }
                // For types 1 and 2, each character of rightAnswer is mapped to an option index by
                // TestUtil.getOptionIndex, and that option is marked correct; indexes at or past
                // the option count are ignored.
                val rightAnswer = testQuestionBean.rightAnswer
                if (!rightAnswer.isNullOrEmpty()) {
                    //单选题/多选题
                    if (testQuestionBean.type == 1 || testQuestionBean.type == 2) {
                        for (index in rightAnswer.indices) {
                            val selectChar = rightAnswer[index]
                            val optionIndex = TestUtil.getOptionIndex(selectChar)
                            if (optionIndex < testOptions.size) {
                                testOptions[optionIndex].status = TestOptionBean.OptionStatus.SELECT_TRUE
                            }
                        }
                    } else if (testQuestionBean.type == 5) {
                        //判断题目
                        for (index in rightAnswer.indices) {
                            // For type 5, the character at position i sets the judgment state of
                            // option i; any character other than 'T' or 'F' leaves that option
                            // unchanged.
                            val selectChar = rightAnswer[index]
                            if (selectChar == 'T') {
                                testOptions[index].judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_T_IS_TRUE
                            } else if (selectChar == 'F') {
                                testOptions[index].judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_F_IS_TRUE
                            }
                        }
                    }
                }
            }
            // Assigned even when empty, so every non-group question gets a testOptions list.
            testQuestionBean.testOptions = testOptions
        }
    }

    /**
     * 下拉刷新
     */
    private fun refresh() {
        // Shows the loading view and returns to page 1; loadMore does neither and only advances
        // the page.
        showViewLoading()
        current = 1
        loadData()
    }

    /**
     * 上拉加载更多
     */
    private fun loadMore() {
        // The page is incremented before the request, so the response is handled as an append.
        ++current
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Reads the edit text on every call, so paging uses whatever text is currently in the box.
        presenter.searchTest(current, pageSize, fCateId, sCateId, binding.edtSearch.text.toString())
    }

}
