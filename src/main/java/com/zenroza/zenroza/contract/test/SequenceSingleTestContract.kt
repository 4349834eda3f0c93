/*
 * Combines BasicsMVPContract with CommonTestContract and adds correction submission plus the same
 * answer-recording request as SequenceMultiTestInnerContract.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.contract.test.common.CommonTestContract

interface SequenceSingleTestContract {
    interface View : BasicsMVPContract.View, CommonTestContract.View {
        fun correctSuccess()
    }

    interface Presenter : BasicsMVPContract.Presenter<View>, CommonTestContract.Presenter {
        /**
         * correct sends an id with free text and is answered by correctSuccess, which carries no
         * data.
         */
        fun correct(id: Int, text: String)

        /**
         * 顺序刷题答题统计
         */
        fun topicOrderRecode(
            questionId: Int,
            fCateId: Int,
            sCateId: Int,
            type: Int,
            rightAnswer: String,
            selectAnswer: String,
            isCorrect: Int
        )
    }
}
