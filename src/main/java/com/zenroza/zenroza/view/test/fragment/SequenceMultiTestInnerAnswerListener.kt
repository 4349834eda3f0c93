/*
 * Saves the text from the answer pop as the inner fragment's answer, shows it in rtvMyAnswer and
 * closes the pop, while live text changes are ignored.
 */
package com.zenroza.zenroza.view.test.fragment

import com.zenroza.zenroza.pop.test.TestAnswerPop

class SequenceMultiTestInnerAnswerListener internal constructor(
    private val fragment: SequenceMultiTestInnerFragment,
    private val answerPop: TestAnswerPop
) : TestAnswerPop.OnAnswerPopClickListener {
    override fun onSaveAnswerClick(text: String?) {
        fragment.myAnswerStr = text ?: ""
        fragment.binding.rtvMyAnswer.text = fragment.myAnswerStr
        answerPop.dismiss()
    }

    override fun onTextChanged(text: String?) {
    }
}
