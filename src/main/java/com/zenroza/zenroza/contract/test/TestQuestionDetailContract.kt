/*
 * Declares loading one question by id, answered with a non-null TestQuestionBean.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.TestQuestionBean

interface TestQuestionDetailContract {
    interface View: BasicsMVPContract.View{
        fun getQuestionDetailSuccess(testQuestionBean: TestQuestionBean)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getQuestionDetail(questionId: Int)
    }
}
