/*
 * Pairs an option's text with a mutable judged state that starts at NONE.
 */
package com.zenroza.zenroza.bean.test

data class OptionJudgeBean(
    val text: String, var judgeStatus: OptionJudgeStatus = OptionJudgeStatus.NONE
)
