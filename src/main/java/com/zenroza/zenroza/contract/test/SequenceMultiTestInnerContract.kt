/*
 * Combines BasicsMVPContract with CommonTestContract for both roles and adds one answer-recording
 * request.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.contract.test.common.CommonTestContract

interface SequenceMultiTestInnerContract{
    interface View: BasicsMVPContract.View, CommonTestContract.View
    interface Presenter: BasicsMVPContract.Presenter<View>,CommonTestContract.Presenter{
        /**
         * The right and selected answers are Strings, and isCorrect is an Int rather than a
         * Boolean.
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
