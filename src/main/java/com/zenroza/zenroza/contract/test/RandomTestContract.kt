/*
 * Declares loading one grouped question. position comes back with the GroupQuestionInfo so the
 * View can place it.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.GroupQuestionInfo

interface RandomTestContract {
    interface View: BasicsMVPContract.View{
        fun getGroupTestInfoSuccess(position: Int, groupQuestionInfo: GroupQuestionInfo)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getGroupTestInfo(position: Int, questionId: Int)
    }
}
