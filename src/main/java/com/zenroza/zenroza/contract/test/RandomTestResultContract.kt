/*
 * Declares submitting answers for two category ids and fetching a random list for the same pair of
 * ids.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.ResultData

interface RandomTestResultContract {
    interface View : BasicsMVPContract.View {
        fun submitAnswerSuccess(resultData: ResultData)
        fun getRandomTestListSuccess(randomTestListBean: RandomTestListBean)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        /**
         * timeId is a Long while time is an Int, and answerList is passed as a single String.
         */
        fun submitAnswer(fCateId: Int, sCateId: Int, timeId: Long, time: Int, answerList: String)
        fun getRandomTestList(fCateId: Int, sCateId: Int)
    }
}
