/*
 * Declares three requests: loading a paper's questions, loading one grouped question for a
 * position, and submitting with a JSON string.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.PaperTestListInfo

interface PaperTestContract {
    interface View: BasicsMVPContract.View{
        fun getReelQuestionInfoSuccess(paperTestListInfo: PaperTestListInfo)
        /**
         * position and questionId come back with the GroupQuestionInfo, so the View can place it
         * at the slot that getGroupInfoList named.
         */
        fun getGroupInfoListSuccess(position: Int, questionId: Int, groupQuestionInfo: GroupQuestionInfo)
        fun submitSuccess()
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getReelQuestionInfo(reelId: Int, status: Int)
        fun getGroupInfoList(position: Int, questionId: Int)
        /**
         * jsonInfo is passed as a plain String, so building and parsing its JSON is left to
         * callers and implementations.
         */
        fun onSubmit(reelId: Int, reelRecordId: Int, time: Int, type: Int, jsonInfo: String)
    }
}
