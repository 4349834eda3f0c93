/*
 * Turns exam and in-class quiz questions, held as TestQuestionBean objects, into per-question
 * answer indices, grades, scores, JSON submission payloads and option display states. While a
 * question is being answered, its answer is read from option state: chosen choice options become
 * letters such as "AC", and judgment options become one T, F or N per option. After submission,
 * the stored myAnswer string is read instead. Several methods write back into the beans they
 * receive (myAnswer, option statuses, indices, sub-item lists), so callers see those changes.
 * Methods taking groupType handle value 1 one way; any other value gives each composite sub-item
 * its own entry.
 */
package com.zenroza.zenroza.utils.test

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.OptionJudgeBean
import com.zenroza.zenroza.bean.test.OptionJudgeStatus
import com.zenroza.zenroza.bean.test.PaperTestListInfo
import com.zenroza.zenroza.bean.test.PaperTestResult
import com.zenroza.zenroza.bean.test.PaperTestResultBean
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.RandomTestResultBean
import com.zenroza.zenroza.bean.test.ResultChildData
import com.zenroza.zenroza.bean.test.ResultData
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.bean.test.TestQuestionIndex
import com.zenroza.zenroza.bean.test.TestResultBean
import com.zenroza.zenroza.bean.test.WrongAnswer

/**
 * Holds no state of its own: every method works on the objects passed in, and the only outside
 * effect is the toast shown by getOptionIndex.
 */
object TestUtil {

    /**
     * 获取未提交答案的题目编号
     */
    fun getRandomUnSubmitTestQuestionIndices(list: List<TestQuestionBean>): List<TestQuestionIndex> {
        // Builds one TestQuestionIndex per single or composite question, in list order, from
        // option state before submission. Entries whose isGroup is neither 0 nor 1, such as
        // explanations (-1), get no entry. ANSWER_NOT_SUBMIT here means an answer is present but
        // not yet sent. NOT_ANSWER_YET means nothing, or not everything, has been answered.
        val testQuestionIndices = mutableListOf<TestQuestionIndex>()
        list.forEach { question ->
            if (question.isGroup == 1) {
                // A composite starts as answered and is downgraded when it has no sub-items or
                // when any sub-item lacks an answer.
                var answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                // 复合题
                val subItems = question.subItems
                // A null or empty sub-item list counts as unanswered, so such a composite is never
                // reported as ready.
                if (subItems == null || subItems.isEmpty()) {
                    answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                } else {
                    var hasUnanswered = false
                    subItems.forEach { subItem ->
                        // 判断小题是否作答
                        val answered = if (subItem.type == 1 || subItem.type == 2) {
                            // A choice sub-item needs at least one option in SELECT_NOT_SUBMIT.
                            // testOptions must be non-null for types 1, 2 and 5, or the !! throws.
                            subItem.testOptions!!.any { it.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT }
                        } else if (subItem.type == 5) {
                            // 判断题的每个选项都已判断才算作答
                            subItem.testOptions!!.none { it.judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT }
                        } else {
                            // Any other sub-item type counts as answered when its myAnswer text is
                            // neither null nor empty.
                            !subItem.myAnswer.isNullOrEmpty()
                        }
                        // return@forEach only ends this sub-item's lambda and the loop moves on.
                        // The flag is never cleared once set, so one unanswered sub-item marks the
                        // whole composite NOT_ANSWER_YET.
                        if (!answered) {
                            hasUnanswered = true
                            return@forEach
                        }
                    }
                    if (hasUnanswered) {
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                    }
                }
                // Example: a choice sub-item with A picked plus a judgment sub-item with one
                // option unjudged gives NOT_ANSWER_YET. Once that judgment is fully judged, the
                // composite becomes ANSWER_NOT_SUBMIT.
                testQuestionIndices.add(
                    TestQuestionIndex(
                        question.id,
                        question.index,
                        answerStatus
                    )
                )
            } else if (question.isGroup == 0) {
                // 非复合题
                var answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                // A single question uses the same per-type tests as the sub-items above, but its
                // status starts as NOT_ANSWER_YET and is raised only when an answer is found.
                val testOptions = question.testOptions
                if (question.type == 1 || question.type == 2) {
                    val hasAnswer = testOptions!!.any { it.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT }
                    if (hasAnswer) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    }
                } else if (question.type == 5) {
                    // none() is true for an empty option list, so a judgment question with no
                    // options counts as answered.
                    val hasAnswer = testOptions!!.none { it.judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT }
                    if (hasAnswer) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    }
                } else {
                    // TextUtils.isEmpty treats null and an empty string alike, so a missing
                    // myAnswer leaves the status at NOT_ANSWER_YET.
                    if (!TextUtils.isEmpty(question.myAnswer)) {
                        // 其他题型
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    }
                }
                testQuestionIndices.add(
                    TestQuestionIndex(
                        question.id,
                        question.index,
                        answerStatus
                    )
                )
            }
        }
        // The returned list is newly built, and the question beans are only read here, never
        // changed.
        return testQuestionIndices
    }

    /**
     * 获取未提交答案的题目编号
     * @param groupType 组类型
     * @param list 题目列表
     * @return 未提交答案的题目编号
     */
    fun getRandomUnSubmitTestQuestionIndices(
        groupType: Int,
        list: List<TestQuestionBean>
    ): List<TestQuestionIndex> {
        // groupType 1 keeps one entry per composite question; every other value yields one entry
        // per sub-item in the loop below.
        if (groupType == 1) {
            return getRandomUnSubmitTestQuestionIndices(list)
        }
        val testQuestionIndices = mutableListOf<TestQuestionIndex>()
        list.forEach { question ->
            if (question.isGroup == 1) {
                // subItems!! requires every composite to already have sub-items. A null list
                // throws here, whereas the overload above treats it as unanswered.
                question.subItems!!.forEach { subItem ->
                    val id = subItem.id
                    // 判断小题是否作答
                    val answered = if (subItem.type == 1 || subItem.type == 2) {
                        subItem.testOptions!!.any { it.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT }
                    } else if (subItem.type == 5) {
                        subItem.testOptions!!.none { it.judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT }
                    } else {
                        !TextUtils.isEmpty(subItem.myAnswer)
                    }
                    // Each sub-item stands alone: answered maps to ANSWER_NOT_SUBMIT and anything
                    // else to NOT_ANSWER_YET, with no roll-up into the parent.
                    val answerStatus = if (answered) {
                        TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    } else {
                        TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                    }
                    // The constructor receives the parent id, the sub-item id, the parent index
                    // and the status. Entries from one composite therefore share question.id and
                    // question.index and differ only by sub-item id.
                    testQuestionIndices.add(
                        TestQuestionIndex(
                            question.id,
                            id,
                            question.index,
                            answerStatus
                        )
                    )
                }
            } else if (question.isGroup == 0) {
                // Single questions are handled exactly as in the overload above and carry no
                // sub-item id.
                var answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                val testOptions = question.testOptions
                if (question.type == 1 || question.type == 2) {
                    val hasAnswer = testOptions!!.any { it.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT }
                    if (hasAnswer) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    }
                } else if (question.type == 5) {
                    val hasAnswer = testOptions!!.none { it.judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT }
                    if (hasAnswer) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    }
                } else {
                    if (!TextUtils.isEmpty(question.myAnswer)) {
                        // 其他题型
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                    }
                }
                testQuestionIndices.add(
                    TestQuestionIndex(
                        question.id,
                        question.index,
                        answerStatus
                    )
                )
            }
        }
        return testQuestionIndices
    }

    /**
     * 获取已提交答案的题目编号
     * @param list 题目列表
     * @return 题目结果索引
     */
    fun getSubmitTestQuestionIndices(
        list: List<TestQuestionBean>?
    ): List<TestQuestionIndex> {
        // A null or empty list yields an empty result instead of failing.
        if (list.isNullOrEmpty()) {
            return mutableListOf()
        }
        val testQuestionIndices = mutableListOf<TestQuestionIndex>()
        list.forEach { question ->
            if (question.isGroup == 1) {
                val subItems = question.subItems
                // A composite with no sub-items is reported as NOT_ANSWER_YET with result 3.
                if (subItems.isNullOrEmpty()) {
                    // 没有小题
                    testQuestionIndices.add(
                        TestQuestionIndex(
                            question.id,
                            question.index,
                            TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                            3
                        )
                    )
                } else {
                    // Per-sub-item result codes (0 wrong, 1 right, 2 answered but not gradable
                    // here, 3 unanswered) are collected here and rolled up into a single entry
                    // after the loop.
                    val results = mutableListOf<Int>()
                    subItems.forEach { subItem ->
                        val result: Int = if (subItem.type == 1 || subItem.type == 2) {
                            val myCurrentAnswerSb = StringBuilder()
                            subItem.testOptions!!.forEach { tob ->
                                // 记录提交前作答的选项
                                if (tob.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    // Letters come from each option's order field, not its list
                                    // position: order 0 gives 'A' and order 2 gives 'C'. The
                                    // single-question branch and the other encoders use list
                                    // position instead, so the two agree only when order matches
                                    // position.
                                    myCurrentAnswerSb.append(('A' + tob.order))
                                }
                            }
                            // ------------------------------------------------------------
                            // 0 代表答错
                            // 1 代表答对
                            // 2 代表已作答
                            // 3 代表未作答
                            // ------------------------------------------------------------
                            // 记录选中的答案
                            val myAnswer = myCurrentAnswerSb.toString()
                            // Side effect: the rebuilt answer is stored on the sub-item, replacing
                            // any earlier myAnswer, and later analysis reads it from there.
                            subItem.myAnswer = myAnswer
                            // Choice grading works in three steps. An empty pick gives 3, and a
                            // length different from rightAnswer gives 0. Otherwise the answer is
                            // right only when every picked letter appears in rightAnswer. Example:
                            // "CA" against "AC" has equal length with both letters present, so 1;
                            // "AB" against "AC" gives 0 because B is missing. rightAnswer!! must
                            // be non-null once something is picked.
                            if (myAnswer.isEmpty()) {
                                3
                            } else if (myAnswer.length != subItem.rightAnswer!!.length) {
                                0
                            } else {
                                val isRight = myAnswer.all(subItem.rightAnswer!!::contains)
                                if (isRight) {
                                    // 答对
                                    1
                                } else {
                                    // 答错
                                    0
                                }
                            }
                        } else if (subItem.type == 5) {
                            // 判断题
                            val myCurrentAnswerSb = StringBuilder()
                            // hasNotSubmit stays true only while every option has been judged; a
                            // single unjudged option, written as N, flips it to false for the rest
                            // of the loop.
                            var hasNotSubmit = true
                            subItem.testOptions!!.forEach { tob ->
                                if (tob.judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT) {
                                    myCurrentAnswerSb.append("N")
                                    hasNotSubmit = false
                                } else {
                                    if (tob.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT) {
                                        myCurrentAnswerSb.append("T")
                                    } else if (tob.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT) {
                                        myCurrentAnswerSb.append("F")
                                    }
                                }
                            }
                            val myAnswer = myCurrentAnswerSb.toString()
                            subItem.myAnswer = myAnswer
                            // A fully judged answer equal to rightAnswer gives 1. Any unjudged
                            // option gives 3, even if the judged positions match. A fully judged
                            // but different answer gives 0. Example: "TFN" gives 3; "TFT" against
                            // "TFF" gives 0.
                            if (hasNotSubmit && myAnswer == subItem.rightAnswer) {
                                1
                            } else {
                                if (!hasNotSubmit) {
                                    3
                                } else {
                                    0
                                }
                            }
                        } else {
                            // Other sub-item types cannot be graded here, so a non-empty myAnswer
                            // gives 2 and an empty one gives 3.
                            if (!TextUtils.isEmpty(subItem.myAnswer)) {
                                // 其他题型
                                2
                            } else {
                                3
                            }
                        }
                        results.add(result)
                    }
                    // Roll-up precedence runs 3, then 2, then 0: any 3 wins over any 2, which wins
                    // over any 0. Only a composite whose sub-items are all 1 becomes ANSWER_TRUE.
                    // Example: results [1, 0, 2] give NOT_ANSWER_YET with result 2, and [1, 0, 1]
                    // give ANSWER_FALSE with result 0.
                    if (results.contains(3)) {
                        // 未作答 -> 作答不完整
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                                3
                            )
                        )
                    } else if (results.contains(2)) {
                        // 已作答 -> 作答不完整
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                                2
                            )
                        )
                    } else if (results.contains(0)) {
                        // 答错 -> 有答错的
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.ANSWER_FALSE,
                                0
                            )
                        )
                    } else {
                        // 全对
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.ANSWER_TRUE,
                                1
                            )
                        )
                    }
                }
            } else if (question.isGroup == 0) {
                // For a single question, answerStatus and result are set together in each branch.
                // result is a val, so every branch must assign it exactly once.
                var answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                val testOptions = question.testOptions
                val result: Int
                if (question.type == 1 || question.type == 2) {
                    val myCurrentAnswerSb = StringBuilder()
                    testOptions!!.forEachIndexed { index, tob ->
                        // 记录选中的答案
                        if (tob.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                            // Letters here come from the option's list position, so the first
                            // option is 'A' whatever its order value.
                            myCurrentAnswerSb.append(('A' + index))
                        }
                    }
                    val myAnswer = myCurrentAnswerSb.toString()
                    // The rebuilt answer is written back to the bean;
                    // getAnalyzeTestQuestionIndices grades from this stored value rather than from
                    // option state.
                    question.myAnswer = myAnswer
                    // ------------------------------------------------------------
                    // 0 代表答错
                    // 1 代表答对
                    // 2 代表已作答
                    // 3 代表未作答
                    // ------------------------------------------------------------
                    // 判断是否答对
                    if (myAnswer.isEmpty()) {
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        result = 3
                    } else if (question.rightAnswer == null) {
                        // Without a right answer the choice cannot be graded, so it is reported as
                        // answered (result 2, ANSWER_NOT_SUBMIT) rather than right or wrong.
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                        result = 2
                    } else if (myAnswer.length != question.rightAnswer!!.length) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                        result = 0
                    } else {
                        // 判断所有的选项是否都在标准答案中
                        val isRight = myAnswer.all(question.rightAnswer!!::contains)
                        if (isRight) {
                            // 答对
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            result = 1
                        } else {
                            // 答错
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            result = 0
                        }
                    }
                } else if (question.type == 5) {
                    // 判断题记录选中的答案
                    val myCurrentAnswerSb = StringBuilder()
                    // Every option adds exactly one character, so the answer string's length
                    // equals the option count and positions line up with rightAnswer.
                    testOptions!!.forEach { option ->
                        if (option.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT) {
                            // 判为正确
                            myCurrentAnswerSb.append("T")
                        } else if (option.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT) {
                            // 判为错误
                            myCurrentAnswerSb.append("F")
                        } else {
                            // 未判断
                            myCurrentAnswerSb.append("N")
                        }
                    }
                    val myAnswer = myCurrentAnswerSb.toString()
                    question.myAnswer = myAnswer
                    // 判断是否答对
                    if (myAnswer.all { it == 'N' }) {
                        // Only an answer of all N counts as unanswered. A partly judged answer is
                        // compared as a whole and counts as wrong unless it equals rightAnswer
                        // exactly. Example: "TNF" against "TTF" gives ANSWER_FALSE with result 0.
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        result = 3
                    } else {
                        if (myCurrentAnswerSb.toString() == question.rightAnswer) {
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            result = 1
                        } else {
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            result = 0
                        }
                    }
                } else {
                    // Other types only record whether text was entered: result 2 with
                    // ANSWER_NOT_SUBMIT, or result 3 with the default NOT_ANSWER_YET.
                    if (!TextUtils.isEmpty(question.myAnswer)) {
                        // 其他题型
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                        result = 2
                    } else {
                        result = 3
                    }
                }
                // Single questions use the constructor without a sub-item id, passing id, index,
                // status and result.
                testQuestionIndices.add(
                    TestQuestionIndex(
                        question.id,
                        question.index,
                        answerStatus,
                        result
                    )
                )
            }
        }
        return testQuestionIndices
    }

    /**
     * 深拷贝
     * @param obj 源对象
     * @return 拷贝后的对象
     */
    inline fun <reified T> deepCopy(obj: T): T {
        // Copies by serialising to JSON with Gson and parsing back. Only what Gson writes survives
        // the trip, so fields Gson skips, such as transient ones, are not carried over to the
        // copy.
        val gsonObject = Gson()
        val jsonObject: String = gsonObject.toJson(obj)
        // Because T is reified, the anonymous TypeToken captures the caller's full type, generic
        // arguments included. That is why the function must be inline, and the parsed object has
        // the same declared type as the source.
        val targetType = object : TypeToken<T>() {}.type
        return gsonObject.fromJson(jsonObject, targetType)
    }

    /**
     * 获取错题列表
     * @param questionBeans 题目列表
     * @param resultDataList 题目结果列表
     * @return 错题列表
     */
    fun getErrorTestQuestionList(
        questionBeans: List<TestQuestionBean>,
        resultDataList: List<ResultChildData>?
    ): List<TestQuestionBean> {
        // 错题列表
        val errorQuestionList = mutableListOf<TestQuestionBean>()
        // Works on a copy of each question, so filtering sub-items below never alters the caller's
        // beans.
        questionBeans.forEach { questionBean ->
            // 深拷贝，避免修改原始数据
            val tempQuestionBean = deepCopy(questionBean)
            // Questions of type 0 are filtered at sub-item level: sub-items are read from list,
            // and the kept ones are written into subItems of the copy.
            if (questionBean.type == 0) {
                val tempSubItems = mutableListOf<GroupQuestionInfo.SubItem>()
                tempQuestionBean.list!!.forEach { subItem ->
                    run {
                        // The scan is linear for each sub-item, and resultDataList!! must be
                        // non-null. return@run stops at the first result with the same id, so
                        // later results with a duplicate id are ignored.
                        resultDataList!!.forEach { resultData ->
                            if (subItem.id == resultData.id) {
                                // Any sign other than 1 counts as not correct. Sub-items with no
                                // matching result are left out entirely.
                                if (resultData.sign != 1) {
                                    // 未答对的添加
                                    tempSubItems.add(subItem)
                                }
                                return@run
                            }
                        }
                    }
                }
                // A type 0 question is listed only if at least one sub-item was kept. Example:
                // sub-items 11, 12 and 13 with signs 1, 2 and 1 leave a copy holding only sub-item
                // 12.
                if (tempSubItems.isNotEmpty()) {
                    tempQuestionBean.subItems = tempSubItems
                    errorQuestionList.add(tempQuestionBean)
                }
            } else {
                run {
                    // Other types are matched on question id and added whole when the first
                    // matching result's sign is not 1. Questions without a result are skipped.
                    resultDataList!!.forEach { resultData ->
                        if (tempQuestionBean.id == resultData.id) {
                            if (resultData.sign != 1) {
                                // 未答对的添加
                                errorQuestionList.add(tempQuestionBean)
                            }
                            return@run
                        }
                    }
                }
            }
        }
        // The output follows the order of questionBeans, not the order of resultDataList.
        return errorQuestionList
    }

    /**
     * 获取错题列表
     * @param list 题目索引列表
     * @param resultData 题目结果数据
     * @param groupType 组类型
     * @return 错题索引列表
     */
    fun getErrorList(
        list: List<TestQuestionIndex>?,
        resultData: ResultData,
        groupType: Int
    ): List<TestQuestionIndex> {
        // 错题索引列表
        val errorQuestionIndices = mutableListOf<TestQuestionIndex>()
        // Keeps an index entry when some result with the same id has a sign other than 1.
        // return@run stops after the first such match, so each entry is added at most once and
        // output order follows list. Both list!! and resultData.list!! must be non-null.
        if (groupType == 1) {
            list!!.forEach { testQuestionIndex ->
                run {
                    resultData.list!!.forEach { resultData ->
                        if (testQuestionIndex.id == resultData.id && resultData.sign != 1) {
                            // 未答对的添加
                            errorQuestionIndices.add(testQuestionIndex)
                            return@run
                        }
                    }
                }
            }
        } else {
            // 子项ID为0时按题目ID匹配
            var index = 0 // 结果在列表中的序号
            // Here the outer loop walks the results, so output follows resultData.list order.
            // index is bumped before matching, making it the result's 1-based position whether or
            // not that result matches anything.
            resultData.list!!.forEach { resultData ->
                index++
                run {
                    list!!.forEach { testQuestionIndex ->
                        val originalId = if (testQuestionIndex.childId == 0) {
                            // Whole-question entries have childId 0 and match on their own id;
                            // per-sub-item entries match on childId.
                            testQuestionIndex.id
                        } else {
                            testQuestionIndex.childId
                        }
                        val newId = resultData.id
                        // Mutates the matched entry by storing the result's position in
                        // childIndex. Example: if the third result has id 12 and sign 2, the entry
                        // whose childId is 12 gets childIndex 3. The inner scan stops at the first
                        // matching entry.
                        if (originalId != null && originalId == newId && resultData.sign != 1) {
                            // 记录结果序号
                            testQuestionIndex.childIndex = index
                            errorQuestionIndices.add(testQuestionIndex)
                            return@run
                        }
                    }
                }
            }
        }
        return errorQuestionIndices
    }

    /**
     * 获取所有题目列表
     * @param list 题目索引列表
     * @param resultData 题目结果数据
     * @param groupType 组类型
     * @return 所有题目索引列表
     */
    fun getAllList(
        list: List<TestQuestionIndex>?,
        resultData: ResultData,
        groupType: Int
    ): List<TestQuestionIndex> {
        // list!! is evaluated only for its null check, which also smart-casts list to non-null for
        // the rest of the method.
        list!!
        if (groupType == 1) {
            // Entries are updated in place and the same list is returned, so anyone holding the
            // list sees the new statuses.
            list.forEach testQIndex@{ testQuestionIndex ->
                resultData.list!!.forEach { resultData ->
                    if (testQuestionIndex.id == resultData.id) {
                        // Result signs map to statuses: 0 to ANSWER_NOT_SUBMIT, 1 to ANSWER_TRUE,
                        // 2 to ANSWER_FALSE, 3 to ANSWER_TRUE_FALSE and 4 to NOT_ANSWER_YET. Any
                        // other sign keeps the entry's current status.
                        testQuestionIndex.answerStatus = when (resultData.sign) {
                            0 -> TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                            1 -> TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            2 -> TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            3 -> TestQuestionIndex.AnswerStatus.ANSWER_TRUE_FALSE
                            4 -> TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                            else -> testQuestionIndex.answerStatus
                        }
                        // return@testQIndex leaves the scan of results and moves to the next index
                        // entry, so only the first result with a matching id is applied.
                        return@testQIndex
                    }
                }
            }
        } else {
            // 子项ID为0时按题目ID匹配
            list.forEach testQIndex@{ testQuestionIndex ->
                resultData.list!!.forEach test@{ resultData ->
                    val originalId = if (testQuestionIndex.childId == 0) {
                        testQuestionIndex.id
                    } else {
                        testQuestionIndex.childId
                    }
                    val newId = resultData.id
                    // An entry whose chosen id is null never matches and keeps its status.
                    originalId?.let {
                        // Example: an entry with childId 0 and id 7 takes its status from the
                        // first result with id 7, while an entry with childId 12 takes it from the
                        // first result with id 12.
                        if (it.toInt() == newId) {
                            testQuestionIndex.answerStatus = when (resultData.sign) {
                                0 -> TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                                1 -> TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                                2 -> TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                                3 -> TestQuestionIndex.AnswerStatus.ANSWER_TRUE_FALSE
                                4 -> TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                                else -> testQuestionIndex.answerStatus
                            }
                            return@testQIndex
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 获取已分析题目索引
     * @param groupType 组类型
     * @param list 题目列表
     * @return 题目结果索引
     */
    fun getAnalyzeTestQuestionIndices(
        groupType: Int,
        list: List<TestQuestionBean>?
    ): List<TestQuestionIndex> {
        // Grades answers already stored in myAnswer, for example those written by
        // getSubmitTestQuestionIndices, rather than reading option states. A null or empty list
        // yields an empty result.
        if (list.isNullOrEmpty()) {
            return mutableListOf()
        }
        // groupType 1 delegates to the single-argument overload, which gives one entry per
        // composite.
        if (groupType == 1) {
            return getAnalyzeTestQuestionIndices(list)
        }
        val testQuestionIndices = mutableListOf<TestQuestionIndex>()
        list.forEach { question ->
            if (question.isGroup == 1) {
                val subItems = question.subItems
                // A composite with no sub-items gets one entry with sub-item id 0 and result 3.
                if (subItems.isNullOrEmpty()) {
                    // 没有小题
                    testQuestionIndices.add(
                        TestQuestionIndex(
                            question.id,
                            0,
                            question.index,
                            TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                            3
                        )
                    )
                } else {
                    // Inside the loop, codes follow 0 wrong, 1 right, 2 answered but not gradable,
                    // 3 unanswered. The entries built from them use result 3 for both 3 and 2,
                    // result 2 for wrong and result 1 for right.
                    val results = mutableListOf<Int>()
                    subItems.forEach { subItem ->
                        val id = subItem.id
                        // 判断子题是否作答
                        val result: Int = if (subItem.type == 1 || subItem.type == 2) {
                            // myAnswer!! requires every choice sub-item to carry a stored answer;
                            // a null throws here, while an empty value counts as unanswered.
                            val myAnswer = subItem.myAnswer!!
                            if (myAnswer.isEmpty()) {
                                3
                            } else if (myAnswer.length != subItem.rightAnswer!!.length) {
                                0
                            } else {
                                val isRight = myAnswer.all(subItem.rightAnswer!!::contains)
                                if (isRight) {
                                    // 答对
                                    1
                                } else {
                                    // 答错
                                    0
                                }
                            }
                        } else if (subItem.type == 5) {
                            // For judgment sub-items, any T or F counts as answered, even when
                            // other positions are still N. Answered strings are then compared with
                            // rightAnswer as a whole. Example: "TN" counts as answered and,
                            // against "TF", is wrong (0).
                            val myAnswer = subItem.myAnswer ?: ""
                            if (myAnswer.contains("T") || myAnswer.contains("F")) {
                                if (myAnswer == subItem.rightAnswer) {
                                    // 答对
                                    1
                                } else {
                                    // 答错
                                    0
                                }
                            } else {
                                3
                            }
                        } else {
                            // 其他题型
                            if (subItem.myAnswer.isNullOrEmpty()) {
                                3
                            } else {
                                2
                            }
                        }
                        // results grows with each sub-item and is never reset within a question,
                        // so each sub-item's entry reflects that sub-item and all earlier
                        // siblings. Example: sub-item results 1, 0, 1 produce ANSWER_TRUE with 1,
                        // then ANSWER_FALSE with 2, then ANSWER_FALSE with 2.
                        results.add(result)
                        // 按已统计的小题结果生成当前小题的索引
                        if (results.contains(3)) {
                            // 未作答 -> 作答不完整
                            testQuestionIndices.add(
                                TestQuestionIndex(
                                    question.id,
                                    id,
                                    question.index,
                                    TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                                    3
                                )
                            )
                        } else if (results.contains(2)) {
                            // 已作答 -> 作答不完整
                            testQuestionIndices.add(
                                TestQuestionIndex(
                                    question.id,
                                    id,
                                    question.index,
                                    TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                                    3
                                )
                            )
                        } else if (results.contains(0)) {
                            // 答错 -> 有答错的
                            testQuestionIndices.add(
                                TestQuestionIndex(
                                    question.id,
                                    id,
                                    question.index,
                                    TestQuestionIndex.AnswerStatus.ANSWER_FALSE,
                                    2
                                )
                            )
                        } else {
                            // 全对
                            testQuestionIndices.add(
                                TestQuestionIndex(
                                    question.id,
                                    id,
                                    question.index,
                                    TestQuestionIndex.AnswerStatus.ANSWER_TRUE,
                                    1
                                )
                            )
                        }
                    }
                }
            } else if (question.isGroup == 0) {
                // Single questions get sub-item id 0 and are graded as in
                // getSubmitTestQuestionIndices, but from myAnswer. myAnswer!! must be non-null for
                // choice types.
                var answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                val result: Int
                if (question.type == 1 || question.type == 2) {
                    val myAnswer = question.myAnswer!!
                    // 判断是否答对
                    if (myAnswer.isEmpty()) {
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        result = 3
                    } else if (question.rightAnswer == null) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                        result = 2
                    } else if (myAnswer.length != question.rightAnswer!!.length) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                        result = 0
                    } else {
                        // 判断所有的选项是否都在标准答案中
                        val isRight = myAnswer.all(question.rightAnswer!!::contains)
                        if (isRight) {
                            // 答对
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            result = 1
                        } else {
                            // 答错
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            result = 0
                        }
                    }
                } else if (question.type == 5) {
                    // For a single judgment question, any N means unanswered, the opposite of the
                    // sub-item rule above, where any T or F counts as answered. Example: "TN" is
                    // unanswered here but answered as a sub-item.
                    val myAnswer = question.myAnswer ?: ""
                    if (myAnswer.contains("N")) {
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        result = 3
                    } else {
                        if (myAnswer == question.rightAnswer) {
                            // 答对
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            result = 1
                        } else {
                            // 答错
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            result = 0
                        }
                    }
                } else {
                    // Other types give ANSWER_NOT_SUBMIT with result 2 for non-empty text,
                    // otherwise the default NOT_ANSWER_YET with result 3.
                    if (!TextUtils.isEmpty(question.myAnswer)) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                        result = 2
                    } else {
                        result = 3
                    }
                }
                testQuestionIndices.add(
                    TestQuestionIndex(
                        question.id,
                        0,
                        question.index,
                        answerStatus,
                        result
                    )
                )
            }
        }
        return testQuestionIndices
    }

    /**
     * 获取已分析题目索引
     * @param list 题目列表
     * @return 题目结果索引
     */
    fun getAnalyzeTestQuestionIndices(
        list: List<TestQuestionBean>?
    ): List<TestQuestionIndex> {
        // A null or empty list yields an empty result.
        if (list.isNullOrEmpty()) {
            return mutableListOf()
        }
        val testQuestionIndices = mutableListOf<TestQuestionIndex>()
        list.forEach { question ->
            val myAnswer = question.myAnswer ?: ""
            // The myAnswer read just above is used only by the single judgment branch; the choice
            // and sub-item branches read their own fields.
            if (question.isGroup == 1) {
                val subItems = question.subItems
                if (subItems.isNullOrEmpty()) {
                    // A composite without sub-items is built with the three-argument constructor
                    // from index, status and result, so no question id is passed, unlike every
                    // other entry here.
                    testQuestionIndices.add(
                        TestQuestionIndex(
                            question.index,
                            TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                            3
                        )
                    )
                } else {
                    // Sub-items are graded as in the groupType overload, but the roll-up runs once
                    // after the loop, giving one entry per composite.
                    val results = mutableListOf<Int>()
                    subItems.forEach { subItem ->
                        // 判断子题是否作答
                        val result: Int = if (subItem.type == 1 || subItem.type == 2) {
                            val myAnswer = subItem.myAnswer!!
                            if (myAnswer.isEmpty()) {
                                3
                            } else if (myAnswer.length != subItem.rightAnswer!!.length) {
                                0
                            } else {
                                val isRight = myAnswer.all(subItem.rightAnswer!!::contains)
                                if (isRight) {
                                    // 答对
                                    1
                                } else {
                                    // 答错
                                    0
                                }
                            }
                        } else if (subItem.type == 5) {
                            val myAnswer = subItem.myAnswer ?: ""
                            if (myAnswer.contains("T") || myAnswer.contains("F")) {
                                if (myAnswer == subItem.rightAnswer) {
                                    // 答对
                                    1
                                } else {
                                    // 答错
                                    0
                                }
                            } else {
                                3
                            }
                        } else {
                            // 其他题型
                            if (subItem.myAnswer.isNullOrEmpty()) {
                                3
                            } else {
                                2
                            }
                        }
                        results.add(result)
                    }
                    // Roll-up: any 3 or 2 gives NOT_ANSWER_YET with result 3. Otherwise, any 0
                    // gives ANSWER_FALSE with result 2, and if neither applies the entry is
                    // ANSWER_TRUE with result 1. Example: [1, 2] gives NOT_ANSWER_YET with 3, and
                    // [1, 0] gives ANSWER_FALSE with 2.
                    if (results.contains(3)) {
                        // 未作答 -> 作答不完整
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                                3
                            )
                        )
                    } else if (results.contains(2)) {
                        // 已作答 -> 作答不完整
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET,
                                3
                            )
                        )
                    } else if (results.contains(0)) {
                        // 答错 -> 有答错的
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.ANSWER_FALSE,
                                2
                            )
                        )
                    } else {
                        // 全对
                        testQuestionIndices.add(
                            TestQuestionIndex(
                                question.id,
                                question.index,
                                TestQuestionIndex.AnswerStatus.ANSWER_TRUE,
                                1
                            )
                        )
                    }
                }
            } else if (question.isGroup == 0) {
                var answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                // result takes the value of the if-expression, while answerStatus is set as a side
                // effect inside each branch.
                val result = if (question.type == 1 || question.type == 2) {
                    val choiceAnswer = question.myAnswer!!
                    if (choiceAnswer.isEmpty()) {
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        3
                    } else if (question.rightAnswer == null) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                        2
                    } else if (choiceAnswer.length != question.rightAnswer!!.length) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                        0
                    } else {
                        // 判断所有的选项是否都在标准答案中
                        if (choiceAnswer.all(question.rightAnswer!!::contains)) {
                            // 答对
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            1
                        } else {
                            // 答错
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            0
                        }
                    }
                } else if (question.type == 5) {
                    // As in the overload above, any N means unanswered for a single judgment
                    // question; otherwise the whole string must equal rightAnswer to count as
                    // right.
                    if (myAnswer.contains("N")) {
                        answerStatus = TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET
                        3
                    } else {
                        if (myAnswer == question.rightAnswer) {
                            // 答对
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_TRUE
                            1
                        } else {
                            // 答错
                            answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_FALSE
                            0
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(question.myAnswer)) {
                        answerStatus = TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT
                        2
                    } else {
                        3
                    }
                }
                testQuestionIndices.add(
                    TestQuestionIndex(
                        question.id,
                        question.index,
                        answerStatus,
                        result
                    )
                )
            }
        }
        return testQuestionIndices
    }

    /**
     * 重新生成题目序号
     * @param questionBeans 题目列表
     * @return 重新生成的题目列表
     */
    fun resetQuestionBeans(questionBeans: List<TestQuestionBean>): List<TestQuestionBean> {
        // Numbers sub-items consecutively across questions. onToOneIndex holds the running total
        // of strongCount up to and including each question, and the items in list continue from
        // the previous question's total. Example: a first question with three items and
        // strongCount 3, then one with two items and strongCount 2, gives onToOneIndex 3 and 5 and
        // items numbered 1 to 3 then 4 to 5.
        questionBeans.forEachIndexed { index, questionBean ->
            if (index > 0) {
                // Reads the previous bean after the prior iteration has updated it, so the running
                // total depends on walking the list in order.
                val lastQuestionBean = questionBeans[index - 1]
                questionBean.onToOneIndex =
                    lastQuestionBean.onToOneIndex + questionBean.strongCount
                // list!! must be non-null on every bean. The inner index shadows the outer one and
                // is the item's position within this question.
                questionBean.list!!.forEachIndexed { index, item ->
                    item.index = lastQuestionBean.onToOneIndex + index + 1
                }
            } else {
                questionBean.onToOneIndex = questionBean.strongCount
                questionBean.list!!.forEachIndexed { index, item ->
                    item.index = index.plus(1)
                }
            }
        }
        // The beans are changed in place and the same list is returned.
        return questionBeans
    }

    /**
     * 生成随堂测提交答案列表
     * @param list 题目列表
     */
    fun generateRandomAnswerList(list: List<TestQuestionBean>?): String {
        // Null or empty input returns an empty string rather than a JSON array.
        if (list.isNullOrEmpty()) {
            return ""
        }
        // Composites are nested: one TestResultBean per question, with the sub-item answers inside
        // it.
        val answerList = generateAnswerList(list)
        return Gson().toJson(answerList)
    }

    /**
     * 生成试卷测试、作业提交答案列表
     * @param list 试卷题目列表
     * @return String 提交答案列表
     */
    fun generatePaperAnswerList(groupType: Int, now: Int, list: List<TestQuestionBean>?): String {
        if (list.isNullOrEmpty()) {
            return ""
        }
        // 生成提交答案列表
        val answerList = if (groupType == 1) {
            // groupType 1 nests sub-item answers under their composite. Any other value flattens
            // them into one record per sub-item carrying both the parent id and the sub-item id.
            generateAnswerList(list)
        } else {
            generateAllAnswerList(list)
        }
        // 生成试卷提交答案列表
        val paperTestResult = PaperTestResult(now, answerList)
        return Gson().toJson(paperTestResult)
    }

    /**
     * 生成提交答案列表
     * @param list 题目列表
     * @return 提交答案列表
     */
    private fun generateAnswerList(list: List<TestQuestionBean>): List<TestResultBean> =
        mutableListOf<TestResultBean>().apply {
            // Encodes each question's answer from option state. Choices become letters by list
            // position, judgments become one T, F or N per option, and other types use the stored
            // myAnswer. Entries whose isGroup is neither 0 nor 1 produce no record.
            list.forEach { testQuestionBean ->
                val questionId = testQuestionBean.id
                val rightAnswer = testQuestionBean.rightAnswer
                val type = testQuestionBean.type
                // Each composite gets one TestResultBean with an empty answer and a list of
                // sub-item answers. subItems!! and each choice or judgment sub-item's
                // testOptions!! must be non-null.
                if (testQuestionBean.isGroup == 1) {
                    // 复合题
                    val groupInfoList = mutableListOf<TestResultBean.SubItemAnswer>()
                    testQuestionBean.subItems!!.forEach { subItem ->
                        val subItemId = subItem.id
                        when (subItem.type) {
                            1, 2 -> {
                                // 单选和多选
                                val optionSb = StringBuilder()
                                subItem.testOptions!!.forEachIndexed { index, testOption ->
                                    if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                        // Example: options at positions 0 and 2 selected give
                                        // "AC". Nothing selected gives an empty answer, which is
                                        // still included.
                                        optionSb.append(('A' + index))
                                    }
                                }
                                groupInfoList.add(
                                    TestResultBean.SubItemAnswer(
                                        subItemId,
                                        optionSb.toString(),
                                        subItem.rightAnswer,
                                        subItem.type
                                    )
                                )
                            }
                            5 -> {
                                // 判断题
                                val optionSb = StringBuilder()
                                // Unjudged options become N, so "TNF" records a skipped middle
                                // option and keeps each position aligned with rightAnswer.
                                subItem.testOptions!!.forEach { testOption ->
                                    optionSb.append(
                                        when (testOption.judgeStatus) {
                                            TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                            TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                            else -> "N"
                                        }
                                    )
                                }
                                groupInfoList.add(
                                    TestResultBean.SubItemAnswer(
                                        subItemId,
                                        optionSb.toString(),
                                        subItem.rightAnswer,
                                        subItem.type
                                    )
                                )
                            }
                            else -> {
                                // Other sub-item types pass myAnswer through unchanged, which may
                                // be null.
                                groupInfoList.add(
                                    TestResultBean.SubItemAnswer(
                                        subItemId,
                                        subItem.myAnswer,
                                        subItem.rightAnswer,
                                        subItem.type
                                    )
                                )
                            }
                        }
                    }
                    add(
                        TestResultBean(
                            questionId,
                            "",
                            groupInfoList,
                            type
                        )
                    )
                } else if (testQuestionBean.isGroup == 0) {
                    // 非复合题
                    when (testQuestionBean.type) {
                        1, 2 -> {
                            // 单选和多选
                            val optionSb = StringBuilder()
                            // Single questions use ?. on testOptions, so a null option list gives
                            // an empty answer instead of throwing, unlike sub-items.
                            testQuestionBean.testOptions?.forEachIndexed { index, testOption ->
                                if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    optionSb.append(('A' + index))
                                }
                            }
                            // 添加所有答案
                            add(
                                TestResultBean(
                                    questionId,
                                    optionSb.toString(),
                                    rightAnswer,
                                    type
                                )
                            )

                        }
                        5 -> {
                            // 判断题
                            val optionSb = StringBuilder()
                            testQuestionBean.testOptions?.forEach { testOption ->
                                optionSb.append(
                                    when (testOption.judgeStatus) {
                                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                        else -> "N"
                                    }
                                )
                            }
                            add(
                                TestResultBean(
                                    questionId,
                                    optionSb.toString(),
                                    rightAnswer,
                                    type
                                )
                            )
                        }
                        else -> {
                            add(
                                TestResultBean(
                                    questionId,
                                    testQuestionBean.myAnswer,
                                    rightAnswer,
                                    type
                                )
                            )
                        }
                    }
                }
            }
        }


    /**
     * Uses the same encoding as generateAnswerList, but each composite sub-item becomes its own
     * top-level TestResultBean with the parent id, the sub-item id and the sub-item's type. No
     * record is made for the composite itself.
     */
    private fun generateAllAnswerList(list: List<TestQuestionBean>): List<TestResultBean> =
        mutableListOf<TestResultBean>().apply {
            list.forEach { testQuestionBean ->
                val questionId = testQuestionBean.id
                val type = testQuestionBean.type
                if (testQuestionBean.isGroup == 1) {
                    // 复合题，每个小题单独记录
                    testQuestionBean.subItems!!.forEach { subItem ->
                        val subItemId = subItem.id
                        when (subItem.type) {
                            1, 2 -> {
                                // 单选和多选
                                val optionSb = StringBuilder()
                                subItem.testOptions!!.forEachIndexed { index, testOption ->
                                    if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                        optionSb.append(('A' + index))
                                    }
                                }
                                // The five-argument constructor takes the parent id and then the
                                // sub-item id; single questions below use the four-argument form
                                // without a sub-item id.
                                add(
                                    TestResultBean(
                                        questionId,
                                        subItemId,
                                        optionSb.toString(),
                                        subItem.rightAnswer,
                                        subItem.type
                                    )
                                )
                            }
                            5 -> {
                                // 判断题
                                val optionSb = StringBuilder()
                                subItem.testOptions!!.forEach { testOption ->
                                    optionSb.append(
                                        when (testOption.judgeStatus) {
                                            TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                            TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                            else -> "N"
                                        }
                                    )
                                }
                                add(
                                    TestResultBean(
                                        questionId,
                                        subItemId,
                                        optionSb.toString(),
                                        subItem.rightAnswer,
                                        subItem.type
                                    )
                                )
                            }
                            else -> {
                                add(
                                    TestResultBean(
                                        questionId,
                                        subItemId,
                                        subItem.myAnswer,
                                        subItem.rightAnswer,
                                        subItem.type
                                    )
                                )
                            }
                        }
                    }
                } else if (testQuestionBean.isGroup == 0) {
                    // 非复合题
                    when (testQuestionBean.type) {
                        // Single questions are encoded exactly as in generateAnswerList.
                        1, 2 -> {
                            // 单选和多选
                            val optionSb = StringBuilder()
                            testQuestionBean.testOptions?.forEachIndexed { index, testOption ->
                                if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    optionSb.append(('A' + index))
                                }
                            }
                            add(
                                TestResultBean(
                                    questionId,
                                    optionSb.toString(),
                                    testQuestionBean.rightAnswer,
                                    type
                                )
                            )
                        }
                        5 -> {
                            // 判断题
                            val optionSb = StringBuilder()
                            testQuestionBean.testOptions?.forEach { testOption ->
                                optionSb.append(
                                    when (testOption.judgeStatus) {
                                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                        else -> "N"
                                    }
                                )
                            }
                            add(
                                TestResultBean(
                                    questionId,
                                    optionSb.toString(),
                                    testQuestionBean.rightAnswer,
                                    type
                                )
                            )
                        }
                        else -> {
                            add(
                                TestResultBean(
                                    questionId,
                                    testQuestionBean.myAnswer,
                                    testQuestionBean.rightAnswer,
                                    type
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * 生成随堂测错误的提交答案列表
     * @param list 题目列表
     */
    fun generateRandomWrongList(list: List<TestQuestionBean>?): String {
        // Collects only the answers judged wrong and returns them as a JSON array of WrongAnswer
        // objects. Null or empty input returns an empty string.
        if (list.isNullOrEmpty()) {
            return ""
        }
        // 错误答案列表
        val wrongAnswerList = mutableListOf<Any>()
        list.forEach { testQuestionBean ->
            val type = testQuestionBean.type
            if (testQuestionBean.isGroup == 1) {
                // Wrong sub-items are gathered and attached to one WrongAnswer for the composite,
                // whose right-answer and own-answer fields are empty strings.
                val subWrongAnswerList = mutableListOf<TestResultBean.SubItemAnswer>()
                testQuestionBean.subItems!!.forEach { subItem ->
                    val subItemId = subItem.id
                    // Sub-item types other than 1, 2 and 5 have no branch and are never reported.
                    when (subItem.type) {
                        1, 2 -> {
                            // 单选和多选
                            // 生成提交的答案
                            val optionSb = StringBuilder()
                            subItem.testOptions!!.forEachIndexed { index, testOption ->
                                if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    optionSb.append(('A' + index))
                                }
                            }
                            // The choice rule is the same as elsewhere: equal length, and every
                            // picked letter present in rightAnswer. An empty pick against a
                            // non-empty right answer counts as wrong, so unanswered sub-items are
                            // reported too. rightAnswer!! must be non-null.
                            val myAnswer = optionSb.toString()
                            // 判断是否答对
                            val isRight = if (myAnswer.length != subItem.rightAnswer!!.length) {
                                false
                            } else {
                                // 判断所有的选项是否都在标准答案中
                                myAnswer.all(subItem.rightAnswer!!::contains)
                            }
                            if (!isRight) {
                                // A wrong choice sub-item records only its id and type.
                                subWrongAnswerList.add(TestResultBean.SubItemAnswer(
                                    subItemId,
                                    subItem.type
                                ))
                            }
                        }
                        5 -> {
                            // 判断题
                            val optionSb = StringBuilder()
                            subItem.testOptions!!.forEach { testOption ->
                                optionSb.append(
                                    when (testOption.judgeStatus) {
                                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                        else -> "N"
                                    }
                                )
                            }
                            // A judgment sub-item is wrong unless its whole T/F/N string equals
                            // rightAnswer. The entry then carries the number of matching positions
                            // from countCorrectAnswers. Example: "TNF" against "TTF" is wrong with
                            // a count of 2.
                            val resultAnswer = optionSb.toString()
                            // 判断是否答对
                            val isRight = resultAnswer == subItem.rightAnswer
                            if (!isRight) {
                                // 统计答对的判断个数
                                val wrongIndex = countCorrectAnswers(subItem.rightAnswer, resultAnswer)
                                subWrongAnswerList.add(TestResultBean.SubItemAnswer(
                                    subItemId,
                                    subItem.type,
                                    wrongIndex
                                ))
                            }
                        }
                    }
                }
                // A composite is listed only if at least one of its sub-items was wrong.
                if (subWrongAnswerList.isNotEmpty()) {
                    wrongAnswerList.add(WrongAnswer(
                        testQuestionBean.id,
                        type,
                        "",
                        "",
                        subWrongAnswerList
                    ))
                }
            } else if (testQuestionBean.isGroup == 0) {
                when (testQuestionBean.type) {
                    1, 2 -> {
                        // 单选和多选
                        // 生成提交的答案
                        val optionSb = StringBuilder()
                        testQuestionBean.testOptions?.forEachIndexed { index, testOption ->
                            if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                optionSb.append(('A' + index))
                            }
                        }
                        val myCurrentAnswer = optionSb.toString()
                        // 判断是否答对
                        if (testQuestionBean.rightAnswer == null) {
                            // A single choice question without a rightAnswer is skipped;
                            // return@forEach moves on to the next question.
                            return@forEach
                        }
                        // A wrong single choice records both the right answer and the picked
                        // letters. Example: right "AC" and picked "A" differ in length, so the
                        // question is reported with the answer "A".
                        if (myCurrentAnswer.length != testQuestionBean.rightAnswer!!.length) {
                            wrongAnswerList.add(
                                WrongAnswer(
                                    testQuestionBean.id,
                                    type,
                                    testQuestionBean.rightAnswer,
                                    myCurrentAnswer
                                )
                            )
                        } else {
                            // 判断所有的选项是否都在标准答案中
                            val isRight = myCurrentAnswer.all(testQuestionBean.rightAnswer!!::contains)
                            if (!isRight) {
                                wrongAnswerList.add(
                                    WrongAnswer(
                                        testQuestionBean.id,
                                        type,
                                        testQuestionBean.rightAnswer,
                                        myCurrentAnswer
                                    )
                                )
                            }
                        }
                    }
                    5 -> {
                        // 判断题
                        val optionSb = StringBuilder()
                        testQuestionBean.testOptions?.forEach { testOption ->
                            optionSb.append(
                                when (testOption.judgeStatus) {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                    TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                    else -> "N"
                                }
                            )
                        }
                        // A single judgment question is compared as a whole and, when wrong, also
                        // sends the matching-position count. A null rightAnswer never equals the
                        // built string, and countCorrectAnswers then returns 0.
                        val myAnswer = optionSb.toString()
                        // 判断是否答对
                        if (myAnswer != testQuestionBean.rightAnswer) {
                            // 统计答对的判断个数
                            val wrongIndex = countCorrectAnswers(testQuestionBean.rightAnswer, myAnswer)
                            wrongAnswerList.add(
                                WrongAnswer(
                                testQuestionBean.id,
                                    type,
                                testQuestionBean.rightAnswer,
                                    myAnswer,
                                    wrongIndex
                                )
                            )
                        }
                    }
                }
            }
        }
        // When nothing was wrong the result is "[]", which differs from the empty string returned
        // for empty input.
        return Gson().toJson(wrongAnswerList)
    }

    /**
     * 生成错误的提交答案列表
     * @param groupType 组类型
     * @param list 题目列表
     */
    fun generateRandomWrongList(groupType: Int, list: List<TestQuestionBean>?): String {
        // groupType 1 delegates to the nested form above. Any other value reports each wrong
        // sub-item as its own WrongAnswer keyed by the sub-item id, with no parent entry.
        if (groupType == 1) {
            return generateRandomWrongList(list)
        }
        if (list.isNullOrEmpty()) {
            return ""
        }
        // 错误答案列表
        val wrongAnswerList = mutableListOf<Any>()
        list.forEach { testQuestionBean ->
            val type = testQuestionBean.type
            if (testQuestionBean.isGroup == 1) {
                // As in the overload above, sub-item types other than 1, 2 and 5 are not checked,
                // and rightAnswer!! must be non-null for choice sub-items.
                testQuestionBean.subItems!!.forEach { subItem ->
                    when (subItem.type) {
                        1, 2 -> {
                            // 单选和多选
                            // 生成提交的答案
                            val optionSb = StringBuilder()
                            subItem.testOptions!!.forEachIndexed { index, testOption ->
                                if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    optionSb.append(('A' + index))
                                }
                            }
                            val myAnswer = optionSb.toString()
                            // 判断是否答对
                            val isRight = if (myAnswer.length != subItem.rightAnswer!!.length) {
                                false
                            } else {
                                // 判断所有的选项是否都在标准答案中
                                myAnswer.all(subItem.rightAnswer!!::contains)
                            }
                            if (!isRight) {
                                wrongAnswerList.add(
                                    WrongAnswer(
                                        subItem.id,
                                        subItem.type,
                                        subItem.rightAnswer,
                                        myAnswer
                                    )
                                )
                            }
                        }
                        5 -> {
                            // 判断题
                            val optionSb = StringBuilder()
                            subItem.testOptions!!.forEach { testOption ->
                                optionSb.append(
                                    when (testOption.judgeStatus) {
                                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                        else -> "N"
                                    }
                                )
                            }
                            val resultAnswer = optionSb.toString()
                            // 判断是否答对
                            val isRight = resultAnswer == subItem.rightAnswer
                            // A wrong judgment sub-item here carries the right and given answers
                            // but no matching-position count, unlike single judgment questions
                            // below.
                            if (!isRight) {
                                wrongAnswerList.add(
                                    WrongAnswer(
                                    subItem.id,
                                        subItem.type,
                                    subItem.rightAnswer,
                                    resultAnswer
                                    )
                                )
                            }
                        }
                    }
                }
            } else if (testQuestionBean.isGroup == 0) {
                when (testQuestionBean.type) {
                    1, 2 -> {
                        // 单选和多选
                        // 生成提交的答案
                        val optionSb = StringBuilder()
                        testQuestionBean.testOptions?.forEachIndexed { index, testOption ->
                            if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                optionSb.append(('A' + index))
                            }
                        }
                        val myCurrentAnswer = optionSb.toString()
                        // 判断是否答对
                        if (testQuestionBean.rightAnswer == null) {
                            return@forEach
                        }
                        if (myCurrentAnswer.length != testQuestionBean.rightAnswer!!.length) {
                            wrongAnswerList.add(
                                WrongAnswer(
                                testQuestionBean.id,
                                    type,
                                testQuestionBean.rightAnswer,
                                    myCurrentAnswer
                                )
                            )
                        } else {
                            // 判断所有的选项是否都在标准答案中
                            val isRight = myCurrentAnswer.all(testQuestionBean.rightAnswer!!::contains)
                            if (!isRight) {
                                wrongAnswerList.add(
                                    WrongAnswer(
                                        testQuestionBean.id,
                                        type,
                                        testQuestionBean.rightAnswer,
                                        myCurrentAnswer
                                    )
                                )
                            }
                        }
                    }
                    5 -> {
                        // 判断题
                        val optionSb = StringBuilder()
                        testQuestionBean.testOptions?.forEach { testOption ->
                            optionSb.append(
                                when (testOption.judgeStatus) {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                    TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                    else -> "N"
                                }
                            )
                        }
                        val myAnswer = optionSb.toString()
                        // 判断是否答对
                        if (myAnswer != testQuestionBean.rightAnswer) {
                            // Single judgment entries include the matching-position count, just as
                            // in the overload above.
                            val wrongIndex = countCorrectAnswers(testQuestionBean.rightAnswer, myAnswer)
                            wrongAnswerList.add(
                                WrongAnswer(
                                testQuestionBean.id,
                                    type,
                                testQuestionBean.rightAnswer,
                                myAnswer,
                                wrongIndex
                                )
                            )
                        }
                    }
                }
            }
        }
        return Gson().toJson(wrongAnswerList)
    }

    /**
     * A null input gives false; otherwise the result is true only when every character is N. For
     * example, "NNN" gives true and "NTN" gives false.
     */
    fun isAllN(str: String?): Boolean {
        if (str == null) {
            return false
        }
        return str.all { it == 'N' }
    }

    /**
     * 比较两个字符串有多少个字符相同
     * @param standard 标准答案
     * @param input 用户答案
     * @return Int 相同字符的数量
     */
    fun countCorrectAnswers(standard: String?, input: String?): Int {
        // Compares position by position, not by set membership, and returns 0 for a null input or
        // unequal lengths. Example: "TFT" against "TTT" gives 2, while "TF" against "TFT" gives 0
        // because the lengths differ.
        if (standard == null || input == null || standard.length != input.length) return 0
        var count = 0
        for (i in standard.indices) {
            if (standard[i] == input[i]) {
                count++
            }
        }
        return count
    }

    /**
     * 统计考试得分
     * @param list 题目列表
     * @return Double 得分
     */
    fun getPaperTestScore(list: List<TestQuestionBean>?): Double {
        if (list.isNullOrEmpty()) {
            return 0.0
        }
        // Scores from the current option states, not from stored myAnswer. Explanation entries and
        // types other than 1, 2 and 5 add nothing.
        var score = 0.0
        list.forEach { testQuestionBean ->
            val type = testQuestionBean.type
            // 组类型：0、单题，1、复合题，-1、题解
            if (testQuestionBean.isGroup == 1) {
                testQuestionBean.subItems!!.forEach { subItem ->
                    when (subItem.type) {
                        1, 2 -> {
                            val optionSb = StringBuilder()
                            subItem.testOptions!!.forEachIndexed { index, testOption ->
                                if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    optionSb.append(('A' + index))
                                }
                            }
                            val myAnswer = optionSb.toString()
                            // A choice sub-item earns its full score only when right by the usual
                            // rule; there is no partial credit for choices.
                            val isRight = if (myAnswer.length != subItem.rightAnswer!!.length) {
                                false
                            } else {
                                myAnswer.all(subItem.rightAnswer!!::contains)
                            }
                            if (isRight) {
                                score += subItem.score
                            }
                        }
                        5 -> {
                            // initScoreRulesMap is called before scoreRulesMap is read, so the map
                            // is filled for the lookup below.
                            subItem.initScoreRulesMap()
                            val optionSb = StringBuilder()
                            subItem.testOptions!!.forEach { testOption ->
                                optionSb.append(
                                    when (testOption.judgeStatus) {
                                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                        else -> "N"
                                    }
                                )
                            }
                            val myAnswer = optionSb.toString()
                            // Counts matching positions and looks up the score by that count; a
                            // count missing from the map adds 0. Indexing rightAnswer!! at every
                            // position of the built answer requires rightAnswer to be at least as
                            // long as the option count. Example: "TFT" against "TTT" gives count 2
                            // and adds scoreRulesMap[2].
                            var rightCount = 0
                            for (i in myAnswer.indices) {
                                if (subItem.rightAnswer!![i] == myAnswer.get(i)) {
                                    // 统计答对的个数
                                    rightCount++
                                }
                            }
                            // 按答对个数查得分规则
                            score += subItem.scoreRulesMap[rightCount] ?: 0.0
                        }
                    }
                }
            } else if (testQuestionBean.isGroup == 0) {
                // entryDouble stays null when a single question earns nothing, so only points
                // actually earned are added.
                var entryDouble: Double? =  null
                if (type == 1 || type == 2) {
                    val optionSb = StringBuilder()
                    testQuestionBean.testOptions?.forEachIndexed { index, testOption ->
                        if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                            optionSb.append(('A' + index))
                        }
                    }
                    val myAnswer = optionSb.toString()
                    // A null rightAnswer or a length mismatch means no credit. A right choice
                    // earns score converted to Double.
                    val isRight = if (testQuestionBean.rightAnswer == null
                        || myAnswer.length != testQuestionBean.rightAnswer!!.length
                    ) {
                        false
                    } else {
                        myAnswer.all(testQuestionBean.rightAnswer!!::contains)
                    }
                    if (isRight) {
                        entryDouble = testQuestionBean.score.toDouble()
                    }
                } else if (type == 5) {
                    // 判断题
                    val optionSb = StringBuilder()
                    testQuestionBean.initScoreRulesMap()
                    testQuestionBean.testOptions?.forEach { testOption ->
                        optionSb.append(
                            when (testOption.judgeStatus) {
                                TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                                TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                                else -> "N"
                            }
                        )
                    }
                    val myAnswer = optionSb.toString()
                    var rightCount = 0
                    for (i in myAnswer.indices) {
                        // Single judgment counting guards against a null or shorter rightAnswer,
                        // so extra positions simply do not count.
                        if (testQuestionBean.rightAnswer != null && testQuestionBean.rightAnswer!!.length > i) {
                            if (myAnswer[i] == testQuestionBean.rightAnswer!![i]) {
                                // 统计答对的个数
                                rightCount++
                            }
                        }
                    }
                    // If there is no rule for the count, entryDouble stays null and nothing is
                    // added.
                    entryDouble = testQuestionBean.scoreRulesMap[rightCount]
                }
                if (entryDouble != null) {
                    score += entryDouble
                }
            }
        }
        return score
    }

    /**
     * 获取提交随堂测的相关数据
     * @param randomTestListBean 随堂测数据
     * @param time 用时
     */
    fun generateRandomTestResultBean(randomTestListBean: RandomTestListBean, time: Int): RandomTestResultBean {
        // Grades through getSubmitTestQuestionIndices, which also writes myAnswer onto every
        // graded question and sub-item, and then counts the results.
        val randomTestResultBean = RandomTestResultBean()
        randomTestResultBean.time = time
        randomTestResultBean.timeId = randomTestListBean.timeId
        randomTestResultBean.count = randomTestListBean.count
        randomTestResultBean.testQuestionIndices = getSubmitTestQuestionIndices(randomTestListBean.questionBeans)
        // 答对题数
        var correctCount = 0
        // 做错题数
        var errorCount = 0
        // 选择题数
        var selectCount = 0
        // selectCount counts single choice and judgment questions, plus composites whose sub-items
        // are all of those types. A null subItems makes ?.all return null, which still passes the
        // != false test, and an empty list passes because all() holds for it.
        randomTestListBean.questionBeans?.forEach { questionBean ->
            if (questionBean.isGroup == 1) {
                // 复合题：小题为空或全部为选择、判断类时计入
                val allChoice = questionBean.subItems?.all {
                    it.type == 1 || it.type == 2 || it.type == 5
                }
                if (allChoice != false) {
                    selectCount++
                }
            } else if (questionBean.isGroup == 0) {
                // 单题
                if (questionBean.type == 1 || questionBean.type == 2 || questionBean.type == 5) {
                    selectCount++
                }
            }
        }
        // Only results 1 and 0 are counted; 2 (answered but not gradable) and 3 (unanswered) fall
        // into neither total. Example: results [1, 0, 3, 2] give correct 1 and error 1.
        randomTestResultBean.testQuestionIndices.forEach { testQuestionIndex ->
            if (testQuestionIndex.result == 1) {
                correctCount++
            } else if (testQuestionIndex.result == 0) {
                errorCount++
            }
        }
        randomTestResultBean.correct = correctCount
        randomTestResultBean.error = errorCount
        randomTestResultBean.selectCount = selectCount
        return randomTestResultBean
    }

    /**
     * 获取试卷测试结果
     * @param groupType 组类型
     * @param paperTestListInfo 试卷数据
     * @param time 用时
     */
    fun generatePaperTestResultBean(groupType: Int, paperTestListInfo: PaperTestListInfo, time: Int): PaperTestResultBean {
        // 作答结果索引
        val testQuestionIndices: List<TestQuestionIndex> = getSubmitTestQuestionIndices(paperTestListInfo.list)
        // 选择、判断类题目数
        var selectCount = 0
        // Grading uses getSubmitTestQuestionIndices, which gives one entry per question whatever
        // groupType is. selectCount follows the same rule as generateRandomTestResultBean.
        paperTestListInfo.list?.forEach { questionBean ->
            // 组类型：0、单题，1、复合题，-1、题解
            if (questionBean.isGroup == 1) {
                // 复合题：小题为空或全部为选择、判断类时计入
                val allChoice = questionBean.subItems?.all {
                    it.type == 1 || it.type == 2 || it.type == 5
                }
                if (allChoice != false) {
                    selectCount++
                }
            } else if (questionBean.isGroup == 0) {
                // 单题
                if (questionBean.type == 1 || questionBean.type == 2 || questionBean.type == 5) {
                    selectCount++
                }
            }
        }
        // oldAllScore sums the full marks: each sub-item's score for composites and the question's
        // score for single questions. Explanations contribute nothing.
        var oldAllScore = 0.0
        paperTestListInfo.list?.forEach { questionBean ->
            if (questionBean.isGroup == 1) {
                // 复合题
                questionBean.subItems?.forEach { subItem ->
                    oldAllScore += subItem.score
                }
            } else if (questionBean.isGroup == 0) {
                // 单题
                oldAllScore += questionBean.score.toDouble()
            }
        }
        // 答对题数
        var correctCount = 0
        // 做错题数
        var errorCount = 0
        // 计算本次作答结果
        testQuestionIndices.forEach {
            // Only results 1 and 0 are tallied, exactly as in generateRandomTestResultBean.
            if (it.result == 1) {
                // 答对
                correctCount++
            } else if (it.result == 0) {
                // 答错
                errorCount++
            }
        }
        // 题目总个数
        var count = 0
        val questionList = paperTestListInfo.list
        if (questionList != null) {
            // For groupType 1, count covers every non-explanation entry. Otherwise a question with
            // a non-empty list adds strongCount and any other adds 1, and list!! must be non-null
            // on every entry. Example: lists of size 3 and 0 with strongCount 3 give a count of 4.
            if (groupType == 1) {
                // 不计题解
                for (questionBean in questionList) {
                    if (questionBean.isGroup != -1) {
                        count++
                    }
                }
            } else {
                // list 不为空时按 strongCount 计数
                for (questionBean in questionList) {
                    if (questionBean.list!!.isNotEmpty()) {
                        count += questionBean.strongCount
                    } else {
                        count++
                    }
                }
            }
        }
        // The seventh argument is 1 when every counted question is a choice or judgment question
        // (selectCount equals count), and 0 otherwise.
        return PaperTestResultBean(
            count,
            correctCount,
            errorCount,
            paperTestListInfo.id,
            time,
            selectCount,
            if (selectCount == count) 1 else 0,
            testQuestionIndices.toMutableList(),
            oldAllScore
        )
    }

    /**
     * 生成选中的答案
     * @param type 题目类型：1、单选题，2、多选题，5、判断题
     * @param list 选项列表
     * @return 选中的答案
     */
    fun generateSelectedAnswers(type: Int, list: List<TestOptionBean>): String {
        // Produces the same encodings as the submit methods: letters by list position for types 1
        // and 2, one T/F/N per option for type 5, and an empty string for any other type.
        when(type) {
            1, 2 -> {
                val optionSb = StringBuilder()
                list.forEachIndexed { index, testOption ->
                    if (testOption.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                        optionSb.append(('A' + index))
                    }
                }
                return optionSb.toString()
            }
            5 -> {
                val optionSb = StringBuilder()
                list.forEach { testOption ->
                    optionSb.append(
                        when (testOption.judgeStatus) {
                            TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> "T"
                            TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> "F"
                            else -> "N"
                        }
                    )
                }
                return optionSb.toString()
            }
        }
        return ""
    }

    /**
     * 判断题目是否做对
     * @param type 题目类型：1、单选题，2、多选题，5、判断题
     * @param selectedAnswers 选择的答案
     * @param rightAnswer 正确答案
     * @return Boolean 是否做对
     */
    fun judgeResult(type: Int, selectedAnswers: String, rightAnswer: String?): Boolean {
        // This choice rule runs the other way round: picked letters go into a set, and every
        // letter of rightAnswer must be in it, with equal lengths. Example: "CA" against "AC" is
        // true, while "AA" against "AB" is false because B is not in {A}. Types other than 1, 2
        // and 5 always return true.
        return when(type) {
            1, 2 -> {
                if (rightAnswer == null) {
                    false
                } else {
                    if (selectedAnswers.length != rightAnswer.length) {
                        false
                    } else {
                        // 判断所有的选项是否都在标准答案中
                        val ansSet = mutableSetOf<Char>()
                        selectedAnswers.forEach { ansSet.add(it) }
                        var result = true
                        rightAnswer.forEach {
                            if (!ansSet.contains(it)) {
                                result = false
                                // return@forEach only skips to the next letter. result stays false
                                // once set, so the outcome is unaffected.
                                return@forEach
                            }
                        }
                        result
                    }
                }
            }
            5 -> {
                // Judgment answers must match character for character; a null rightAnswer never
                // equals the string.
                selectedAnswers == rightAnswer
            }
            else -> true
        }
    }

    /**
     * 判断题目是否做对
     * @param type 题目类型：1、单选题，2、多选题，5、判断题
     * @param list 选项列表
     * @param rightAnswer 正确答案
     * @return Boolean 是否做对
     */
    fun judgeResult(type: Int, list: List<TestOptionBean>, rightAnswer: String): Boolean {
        // Builds the answer from option states with generateSelectedAnswers and then applies the
        // same rules as above. rightAnswer is non-null in this overload.
        val selectedAnswers = generateSelectedAnswers(type, list)
        return when(type) {
            1, 2 -> {
                if (selectedAnswers.length != rightAnswer.length) {
                    false
                } else {
                    // 判断所有的选项是否都在标准答案中
                    val ansSet = mutableSetOf<Char>()
                    selectedAnswers.forEach { ansSet.add(it) }
                    var result = true
                    rightAnswer.forEach {
                        if (!ansSet.contains(it)) {
                            result = false
                            return@forEach
                        }
                    }
                    result
                }
            }
            5 -> {
                selectedAnswers == rightAnswer
            }
            else -> true
        }
    }

    /**
     * 判断并显示答案选中状态
     * @param type 题目类型
     * @param list 选项列表
     * @param rightAnswer 正确答案
     */
    fun judgeResultAndChangeState(type: Int, list: List<TestOptionBean>, rightAnswer: String?) {
        // Turns pre-submission option states into revealed states in place. An empty list, or a
        // type other than 1, 2 or 5, changes nothing.
        if (list.isEmpty()) {
            return
        }
        when(type) {
            1, 2 -> {
                // 选择题选中
                list.forEach { testOptionBean ->
                    if (testOptionBean.status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                        // A selected option becomes SELECT_TRUE when its letter, taken from order,
                        // is in rightAnswer, and SELECT_FALSE otherwise. Example: with rightAnswer
                        // "AC", a selected option with order 1 ('B') becomes SELECT_FALSE.
                        if (rightAnswer != null) {
                            testOptionBean.status = if (rightAnswer.contains(('A' + testOptionBean.order))) {
                                TestOptionBean.OptionStatus.SELECT_TRUE
                            } else {
                                TestOptionBean.OptionStatus.SELECT_FALSE
                            }
                        } else {
                            testOptionBean.status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                        }
                    } else if (testOptionBean.status == TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT) {
                        // Unselected options that belong to the right answer are also marked
                        // SELECT_TRUE, so afterwards SELECT_TRUE covers every right option, picked
                        // or not. With a null rightAnswer, both kinds keep their status.
                        if (rightAnswer != null) {
                            testOptionBean.status = if (rightAnswer.contains(('A' + testOptionBean.order))) {
                                TestOptionBean.OptionStatus.SELECT_TRUE
                            } else {
                                TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                            }
                        } else {
                            testOptionBean.status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                        }
                    }
                }
            }
            5 -> {
                // 判断题显示
                list.forEachIndexed { index, testOptionBean ->
                    when (testOptionBean.judgeStatus) {
                        // Judgment options are matched to rightAnswer by list position. Positions
                        // beyond rightAnswer, a null rightAnswer and already submitted states are
                        // left unchanged. Example: with rightAnswer "TF", option 0 judged T
                        // becomes JUDGE_T_SUBMIT_T_IS_TRUE and option 1 judged T becomes
                        // JUDGE_T_SUBMIT_F_IS_TRUE.
                        TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> {
                            if (rightAnswer != null && rightAnswer.length > index) {
                                testOptionBean.judgeStatus = if (rightAnswer[index] == 'T') {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_T_IS_TRUE
                                } else {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_F_IS_TRUE
                                }
                            }
                        }
                        TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> {
                            if (rightAnswer != null && rightAnswer.length > index) {
                                testOptionBean.judgeStatus = if (rightAnswer[index] == 'T') {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_T_IS_TRUE
                                } else {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_F_IS_TRUE
                                }
                            }
                        }
                        // An unjudged option takes the state a correct judgment of the right value
                        // would have, either JUDGE_T_SUBMIT_T_IS_TRUE or JUDGE_F_SUBMIT_F_IS_TRUE.
                        TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT -> {
                            if (rightAnswer != null && rightAnswer.length > index) {
                                testOptionBean.judgeStatus = if (rightAnswer[index] == 'T') {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_T_IS_TRUE
                                } else {
                                    TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_F_IS_TRUE
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * 新的选项状态
     * @param list 选项列表
     * @param rightAnswer 正确答案
     * @return 新的选项状态
     */
    fun judgeNewOptionStatus(list: List<TestOptionBean>, rightAnswer: String?): MutableList<OptionJudgeBean> {
        // Maps each judgment option to an OptionJudgeBean holding the value shown and a RIGHT,
        // WRONG or NONE status. States without a branch add nothing, so the result can be shorter
        // than list.
        val optionJudgeList = mutableListOf<OptionJudgeBean>()
        list.forEachIndexed { index, testOptionBean ->
            when (testOptionBean.judgeStatus) {
                TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> {
                    // Unsubmitted judgments are graded against rightAnswer by position; a null or
                    // too-short rightAnswer gives NONE.
                    if (rightAnswer != null && rightAnswer.length > index) {
                        if (rightAnswer[index] == 'T') {
                            optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.RIGHT))
                        } else {
                            optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.WRONG))
                        }
                    } else {
                        optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.NONE))
                    }
                }
                TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> {
                    if (rightAnswer != null && rightAnswer.length > index) {
                        if (rightAnswer[index] == 'T') {
                            optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.WRONG))
                        } else {
                            optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.RIGHT))
                        }
                    } else {
                        optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.NONE))
                    }
                }
                // An unjudged option carries the value T with status NONE.
                TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT -> {
                    optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.NONE))
                }
                // Already submitted states map straight to a value and status without looking at
                // rightAnswer.
                TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_T_IS_TRUE -> {
                    optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.RIGHT))
                }
                TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_F_IS_TRUE -> {
                    optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.RIGHT))
                }
                TestOptionBean.OptionJudgeStatus.JUDGE_T_SUBMIT_F_IS_TRUE -> {
                    optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.WRONG))
                }
                TestOptionBean.OptionJudgeStatus.JUDGE_F_SUBMIT_T_IS_TRUE -> {
                    optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.WRONG))
                }
                else -> {

                }
            }
        }
        return optionJudgeList
    }

    /**
     * 新的选项状态
     * @param myAnswer 我的答案
     * @param rightAnswer 正确答案
     * @return 新的选项状态
     */
    fun judgeNewOptionStatus(myAnswer: String?, rightAnswer: String?): MutableList<OptionJudgeBean> {
        val optionJudgeList = mutableListOf<OptionJudgeBean>()
        // Produces the same output as the list overload but reads a stored T/F/N string. A null
        // input gives an empty list, and characters other than T, F and N are skipped. Example:
        // "TNF" against "TTT" gives (T, RIGHT), (T, NONE), (F, WRONG).
        if (myAnswer == null) {
            return mutableListOf()
        }
        myAnswer.forEachIndexed { index, c ->
            when (c) {
                'T' -> {
                    if (rightAnswer != null && rightAnswer.length > index) {
                        if (rightAnswer[index] == 'T') {
                            optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.RIGHT))
                        } else {
                            optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.WRONG))
                        }
                    } else {
                        optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.NONE))
                    }
                }
                'F' -> {
                    if (rightAnswer != null && rightAnswer.length > index) {
                        if (rightAnswer[index] == 'T') {
                            optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.WRONG))
                        } else {
                            optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.RIGHT))
                        }
                    } else {
                        optionJudgeList.add(OptionJudgeBean("F", OptionJudgeStatus.NONE))
                    }
                }
                'N' -> {
                    optionJudgeList.add(OptionJudgeBean("T", OptionJudgeStatus.NONE))
                }
                else -> {

                }
            }
        }
        return optionJudgeList
    }


    /**
     * 获取选项索引
     * @param c 选项字符
     * @return 选项索引
     */
    fun getOptionIndex(c: Char): Int {
        // Uppercase letters map to zero-based positions, so 'A' gives 0 and 'C' gives 2. Any other
        // character, lowercase included, shows a toast and returns 0, so the caller then acts on
        // the first option.
        return if (c in 'A'..'Z') {
            c.code - 'A'.code
        } else {
            ToastUtils.show("选择题正确答案的格式不要字母外其他符号")
            0
        }
    }

    /**
     * 初始化试卷测试数据状态
     * @param paperTestListInfo 试卷测试数据
     */
    fun initPaperTestData(paperTestListInfo: PaperTestListInfo) {
        // Prepares loaded paper data in place. It numbers the questions, builds option beans from
        // raw answer lists, inserts explanation entries and then restores saved answers from
        // infoList. With no questions it returns without doing anything.
        val answerInfoList = paperTestListInfo.infoList
        val questionBeans = paperTestListInfo.list
        val explains = paperTestListInfo.explain
        if (questionBeans.isNullOrEmpty()) {
            return
        }
        // 题目序号
        var index = 0
        // index counts from 1 over the questions before explanations are inserted, so explanation
        // entries get no number.
        questionBeans.forEach { questionBean ->
            index++
            questionBean.index = index
            // 组类型：0、单题，1、复合题，-1、题解
            if (questionBean.isGroup == 1) {
                // Composites take their sub-items from list, and subItems!! is then required to be
                // non-null.
                questionBean.subItems = questionBean.list
                questionBean.subItems!!.forEach { subItem ->
                    if ((subItem.type == 1 || subItem.type == 2 || subItem.type == 5)
                        && subItem.testOptions.isNullOrEmpty()
                    ) {
                        // Options are built only for choice and judgment sub-items that have none,
                        // so sub-items already prepared keep their state.
                        if (subItem.type == 1 || subItem.type == 2) {
                            val testOptions = mutableListOf<TestOptionBean>()
                            // 选择题
                            val answerList = subItem.answer
                            // subItem.answer is used only when it is a List. Each element's
                            // toString() becomes the option text, and its position becomes the
                            // first constructor argument. A non-list answer leaves an empty option
                            // list.
                            if (answerList is List<*>) {
                                answerList.forEachIndexed { index2, answer ->
                                    testOptions.add(
                                        TestOptionBean(
                                            index2,
                                            TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                            answer.toString()
                                        )
                                    )
                                }
                            }
                            subItem.testOptions = testOptions
                        } else if (subItem.type == 5) {
                            val testOptions = mutableListOf<TestOptionBean>()
                            // 判断题
                            val answerList = subItem.answer
                            if (answerList is List<*>) {
                                answerList.forEachIndexed { index2, answer ->
                                    testOptions.add(
                                        TestOptionBean(
                                            index2,
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                            answer.toString()
                                        )
                                    )
                                }
                            }
                            subItem.testOptions = testOptions
                        }
                    }
                }
            } else if (questionBean.isGroup == 0) {
                // 单题
                val testOptions = mutableListOf<TestOptionBean>()
                // Single questions read answerList, and only String elements become options. Each
                // keeps its original position, so a non-string element leaves a gap in the
                // positions passed to the constructor. Any type other than 1 or 2 gets
                // judgment-style options.
                val answerList = questionBean.answerList
                if (answerList is List<*>) {
                    answerList.forEachIndexed { index, answer ->
                        // 根据选项内容创建选项
                        if (answer is String) {
                            if (questionBean.type == 1 || questionBean.type == 2) {
                                testOptions.add(
                                    TestOptionBean(
                                        index,
                                        TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                        answer
                                    )
                                )
                            } else {
                                testOptions.add(
                                    TestOptionBean(
                                        index,
                                        TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                        answer
                                    )
                                )
                            }
                        }
                    }
                    // testOptions is replaced only when answerList is a List; otherwise the bean
                    // keeps whatever options it already had.
                    questionBean.testOptions = testOptions
                }
            }
        }
        // 添加题解到原来的列表中
        if (!explains.isNullOrEmpty()) {
            // 从大到小排列，从后往前插入
            val sortedExplains = explains.sortedByDescending { it.questionNum }
            // Inserting the highest positions first keeps every lower target position valid.
            // Example: with five questions and explanations for questions 2 and 5, one goes in at
            // position 4 and then one at position 1, so each ends up just before its question. The
            // list must accept add at runtime, and a questionNum outside 1 to size+1 throws.
            sortedExplains.forEach { testExplain ->
                val testQuestionBean = TestQuestionBean()
                testQuestionBean.explain = testExplain.content
                testQuestionBean.isGroup = -1
                // 让题解出现在对应的位置
                (questionBeans as MutableList<TestQuestionBean>).add(testExplain.questionNum - 1, testQuestionBean)
            }
        }
        // 处理试卷答案列表
        if (answerInfoList.isNullOrEmpty()) {
            // 没有作答记录
            return
        }
        // 根据作答记录给选项赋值状态
        answerInfoList.forEach { answerItem: TestResultBean ->
            questionBeans.forEach { questionBean: TestQuestionBean ->
                if (questionBean.id == answerItem.id) {
                    // Each saved answer updates every question with the same id. The raw record is
                    // kept in answerItem for initPaperTestGroupData, and answer!! must be
                    // non-null.
                    questionBean.answerItem = answerItem
                    val answer = answerItem.answer!!
                    // Questions of type 0 are restored per sub-item through assignData, which
                    // needs subItems and groupInfo to be non-null.
                    if (questionBean.type == 0) {
                        assignData(questionBean.subItems!!, answerItem)
                    } else if (questionBean.type == 1 || questionBean.type == 2) {
                        // -----------------------------------------------
                        // 单选和多选
                        // 减去 A 的 ASCII 码值，就是选项索引
                        // -----------------------------------------------
                        if (!TextUtils.isEmpty(answer)) {
                            // Each letter selects the option at that position, and letters beyond
                            // the option count are ignored. Example: "BD" on four options marks
                            // positions 1 and 3 as SELECT_NOT_SUBMIT. Options are only ever set
                            // here, never cleared.
                            answer.forEach {
                                val index = getOptionIndex(it)
                                val testOptions = questionBean.testOptions
                                if (testOptions != null && testOptions.size > index) {
                                    testOptions[index].status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                }
                            }
                        }
                    } else if (questionBean.type == 5) {
                        if (!TextUtils.isEmpty(answer)) {
                            // 按 T、F、N 恢复判断状态
                            val testOptions = questionBean.testOptions
                            // Characters map by position to judgment states; any other character
                            // leaves that option unchanged.
                            answer.forEachIndexed { index, c ->
                                if (testOptions != null && testOptions.size > index) {
                                    // 判断选项
                                    if (c == 'T') {
                                        testOptions[index].judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                    } else if (c == 'F') {
                                        testOptions[index].judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                    } else if (c == 'N') {
                                        testOptions[index].judgeStatus = TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                    }
                                }
                            }
                        }
                    } else {
                        // 其他类型
                        questionBean.myAnswer = answer
                    }
                }
            }
        }
    }

    /**
     * 把 答案数据 更新到 复合题 小题列表中
     * @param subItems 复合题小题列表
     * @param answerItem 答案数据
     */
    fun assignData(
        subItems: List<GroupQuestionInfo.SubItem>,
        answerItem: TestResultBean
    ) {
        // 记录 myAnswer
        subItems.forEach { subQuesInfo ->
            answerItem.groupInfo!!.forEach { groupAnswerItem ->
                if (subQuesInfo.id == groupAnswerItem.id) {
                    // Each sub-item is restored from the groupInfo entry with the same id, and
                    // groupInfo!! must be non-null. Entries with no matching sub-item are ignored.
                    if (subQuesInfo.type == 1 || subQuesInfo.type == 2) {
                        // 单选和多选：逐个字母恢复选中状态
                        val answer = groupAnswerItem.answer
                        if (!TextUtils.isEmpty(answer)) {
                            // Choice letters select options by position exactly as in
                            // initPaperTestData, ignoring letters beyond the option count.
                            answer.forEach {
                                // 减去 A 的 ASCII 码值，就是选项索引
                                val index = getOptionIndex(it)
                                val testOptions = subQuesInfo.testOptions
                                if (testOptions != null && testOptions.size > index) {
                                    testOptions[index].status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                }
                            }
                        }
                    } else if (subQuesInfo.type == 5) {
                        // 判断题答案
                        val answer = groupAnswerItem.answer
                        if (!TextUtils.isEmpty(answer)) {
                            // 按 T、F、N 恢复判断状态
                            answer.forEachIndexed { i, c ->
                                val testOptions = subQuesInfo.testOptions
                                // Judgment characters restore the T, F or N state by position, and
                                // positions beyond the option list are skipped.
                                if (testOptions != null && testOptions.size > i) {
                                    // 判断选项
                                    if (c == 'T') {
                                        testOptions[i].judgeStatus =
                                            TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                    } else if (c == 'F') {
                                        testOptions[i].judgeStatus =
                                            TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                    } else if (c == 'N') {
                                        testOptions[i].judgeStatus =
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                    }
                                }
                            }
                        }
                    } else {
                        // 其他答案
                        subQuesInfo.myAnswer = groupAnswerItem.answer
                    }
                }
            }
        }
    }

    /**
     * 初始化试卷复合题小题的选项及作答状态
     * @param list 试卷题目列表
     * @param questionId 题目ID
     * @param subList 小题列表
     */
    fun initPaperTestGroupData(
        list: List<TestQuestionBean>?,
        questionId: Int,
        subList: List<GroupQuestionInfo.SubItem>?
    ) {
        // Fills in options for newly loaded sub-items of one composite, restores their saved
        // answers and installs them as that question's subItems. Nothing happens when either list
        // is null or empty.
        if (list.isNullOrEmpty()) {
            return
        }
        if (subList.isNullOrEmpty()) {
            return
        }
        // 处理复合题中的选择题、判断题的题目选项
        subList.forEach { questionBean ->
            // 已有选项的选择题、判断题不再重新生成
            if ((questionBean.type == 1 || questionBean.type == 2 || questionBean.type == 5)
                && !questionBean.testOptions.isNullOrEmpty()
            ) {
                // return@forEach skips a choice or judgment sub-item that already has options,
                // keeping its current state.
                return@forEach
            }
            val answerList = questionBean.answer
            // Unlike in initPaperTestData, only String elements become options here, and sub-item
            // types other than 1, 2 and 5 get an empty option list when answer is a List.
            if (answerList is List<*>) {
                val testOptions = mutableListOf<TestOptionBean>()
                answerList.forEachIndexed { index, any ->
                    // 需要判断any是不是String
                    if (any is String) {
                        if (questionBean.type == 1 || questionBean.type == 2) {
                            testOptions.add(
                                TestOptionBean(
                                    index,
                                    TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                    any
                                )
                            )
                        } else if (questionBean.type == 5) {
                            testOptions.add(
                                TestOptionBean(
                                    index,
                                    TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                    any
                                )
                            )
                        }
                    }
                }
                questionBean.testOptions = testOptions
            }
        }
        // 匹配到题目ID，给题目的子项的选项状态赋值
        for (testQuestionBean in list) {
            // Only the first question whose id equals questionId is updated; break ends the search
            // after it.
            if (testQuestionBean.id == questionId) {
                // 清空原有小题，避免重复添加
                testQuestionBean.subItems!!.clear()
                // -------------------------------------------------
                // 我的答案导入到相应的子题中
                // -------------------------------------------------
                val answerItem = testQuestionBean.answerItem
                // Saved answers come from the answerItem stored by initPaperTestData. Without one,
                // the sub-items are installed in their newly built state.
                if (answerItem != null) {
                    if (!answerItem.groupInfo.isNullOrEmpty()) {
                        for (groupInfo in answerItem.groupInfo!!) {
                            subList.forEach { subItem ->
                                if (subItem.id == groupInfo.id) {
                                    val answer = groupInfo.answer
                                    if (TextUtils.isEmpty(answer)) {
                                        // return@forEach skips a sub-item whose saved answer is
                                        // empty, leaving its options untouched.
                                        return@forEach
                                    }
                                    if (subItem.type == 1 || subItem.type == 2) {
                                        // -------------------------------------------------
                                        // 单选和多选选项赋值
                                        // -------------------------------------------------
                                        answer!!.forEach {
                                            // 减去 A 的 ASCII 码值，就是选项索引
                                            val index = getOptionIndex(it)
                                            // The range check rules out negative positions and
                                            // letters beyond the option count. testOptions!! must
                                            // be non-null for choice and judgment sub-items.
                                            if (index >= 0 && index < subItem.testOptions!!.size) {
                                                subItem.testOptions!![index].status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                            }
                                        }
                                    } else if (subItem.type == 5) {
                                        // -------------------------------------------------
                                        // 判断题选项赋值，记录 T 和 F
                                        // -------------------------------------------------
                                        answer!!.forEachIndexed { index, c ->
                                            if (index >= 0 && index < subItem.testOptions!!.size) {
                                                // 判断选项
                                                if (c == 'T') {
                                                    subItem.testOptions!![index].judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                                } else if (c == 'F') {
                                                    subItem.testOptions!![index].judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                                } else if (c == 'N') {
                                                    subItem.testOptions!![index].judgeStatus = TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                                }
                                            }
                                        }
                                    } else {
                                        // 其他题型赋值
                                        subItem.myAnswer = groupInfo.answer
                                    }
                                }
                            }
                        }
                    }
                }
                // subList is appended after clear(), so the question ends up holding exactly the
                // sub-items passed in.
                testQuestionBean.subItems!!.addAll(subList)
                break
            }
        }
    }

    /**
     * Formats a number of seconds as minute and second text. Example: 45 gives "45秒", 60 gives
     * "60秒" and 125 gives "2分5秒". Exactly 60 is the only value of a minute or more that keeps the
     * seconds-only form.
     */
    fun generateTime(answerSeconds: Int): String {
        // 计算分钟和秒
        val minutes = answerSeconds / 60
        val seconds = answerSeconds % 60
        // 根据分钟和秒的值生成不同的文本时间
        val answerTime: String = if (minutes == 0) {
            // 如果分钟为0，只显示秒
            "$seconds" + "秒"
        } else if (minutes == 1 && seconds == 0) {
            // 如果分钟为1且秒为0，显示总秒数
            "$answerSeconds" + "秒"
        } else {
            // 其他情况显示分钟和秒
            "$minutes" + "分" + "$seconds" + "秒"
        }
        return answerTime
    }
}
