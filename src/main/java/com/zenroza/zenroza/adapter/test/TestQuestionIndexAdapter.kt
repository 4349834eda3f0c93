/*
 * Renders each cell of a test answer card as a numbered label whose text and colours show one
 * question's answer status. Callers set the two public fields before binding, and those fields
 * choose which number is shown. The status then picks the text colour, background and border
 * through the RTextView helper.
 */
package com.zenroza.zenroza.adapter.test

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestQuestionIndex
import com.zenroza.zenroza.ext.dp2px

/**
 * 题卡布适配器
 */
class TestQuestionIndexAdapter(data: MutableList<TestQuestionIndex>) :
    BaseQuickAdapter<TestQuestionIndex, BaseViewHolder>(R.layout.item_test_question_index, data) {
    /**
     * Only read when groupType is 2: true shows the running list position, false shows the
     * question's childIndex.
     */
    var isAll = true //是否显示全部的题目序号
    /**
     * A value of 2 switches to the grouped numbering below; any other value shows item.index.
     */
    var groupType = 1

    override fun convert(holder: BaseViewHolder, item: TestQuestionIndex) {
        val tvIndex = holder.getView<RTextView>(R.id.rtv_test_index)
        if (groupType == 2) {
            if (isAll) {
                // layoutPosition is zero-based, so the first cell reads 1.
                tvIndex.text = (holder.layoutPosition + 1).toString()
            } else {
                tvIndex.text = item.childIndex.toString()
            }
        } else {
            tvIndex.text = item.index.toString()
        }
        // Every branch sets the border width so a recycled cell never keeps a border from an
        // earlier status. Only ANSWER_NOT_SUBMIT draws a border, 1 dp wide, and only that branch
        // sets a border colour.
        val helper = tvIndex.helper
        when (item.answerStatus) {
            TestQuestionIndex.AnswerStatus.NOT_ANSWER_YET -> {
                helper.setTextColorNormal(Color.BLACK)
                helper.setBackgroundColorNormal(Color.parseColor("#99f6f7f9"))
                helper.setBorderWidthNormal(0)
            }
            TestQuestionIndex.AnswerStatus.ANSWER_NOT_SUBMIT -> {
                helper.setTextColorNormal(Color.parseColor("#fb7139"))
                helper.setBackgroundColorNormal(Color.parseColor("#14C7903E"))
                helper.setBorderWidthNormal(context.dp2px(1.0f))
                helper.setBorderColorNormal(Color.parseColor("#fb7139"))
            }
            TestQuestionIndex.AnswerStatus.ANSWER_TRUE -> {
                helper.setTextColorNormal(Color.WHITE)
                helper.setBackgroundColorNormal(Color.parseColor("#ff3ec75a"))
                helper.setBorderWidthNormal(0)
            }
            TestQuestionIndex.AnswerStatus.ANSWER_FALSE -> {
                helper.setTextColorNormal(Color.WHITE)
                helper.setBackgroundColorNormal(Color.parseColor("#ffef3d3d"))
                helper.setBorderWidthNormal(0)
            }
            TestQuestionIndex.AnswerStatus.ANSWER_TRUE_FALSE -> {
                helper.setTextColorNormal(Color.WHITE)
                helper.setBackgroundColorNormal(Color.parseColor("#FB7139"))
                helper.setBorderWidthNormal(0)
            }
        }
    }
}
