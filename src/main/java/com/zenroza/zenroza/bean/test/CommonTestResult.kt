package com.zenroza.zenroza.bean.test

import java.io.Serializable

/**
 * 通用试卷结果
 */
data class CommonTestResult(
    val questionBeans:List<TestQuestionBean>?, //试卷结果
    val testQuestionIndices: List<TestQuestionIndex>?, //试卷答题卡
    val index:Int, //试卷index
    val cateName: String, //试卷分类名称
    val timeId: Long?, //考试时间
    val reelRecordId: Long?, //试卷重刷id
) : Serializable
