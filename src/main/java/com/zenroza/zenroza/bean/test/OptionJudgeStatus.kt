/*
 * Lists the judged states that OptionJudgeBean uses, with NONE as its default.
 */
package com.zenroza.zenroza.bean.test

enum class OptionJudgeStatus {
    RIGHT, WRONG, NONE//正确，错误，什么都没（默认状态）
}
