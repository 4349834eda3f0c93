/*
 * Declares the same grouped question actions as SequenceMultiTestContract: loading, correction,
 * collecting, share links, outside sharing and collect status.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.GroupQuestionInfo

interface TestAnalyzeMultiContract {
    interface View: BasicsMVPContract.View{
        fun getGroupQuestionInfoSuccess(groupQuestionInfo: GroupQuestionInfo?)
        fun correctSuccess()
        /**
         * type is the value that was given to collect.
         */
        fun collectSuccess(type: Int)
        /**
         * url is non-null here, whereas SequenceMultiTestContract declares it nullable.
         */
        fun getShareUrlSuccess(url: String)
        fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int)
        fun getCollectStatusSuccess(collectStatus: Int)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getGroupQuestionInfo(id: Int)
        fun correct(id: Int, text: String)
        fun collect(type: Int, id: Int)
        fun getShareUrl(sourceId: Int)
        fun shareOutSide(way: Int, sourceId: Int)
        fun getCollectStatus(id: Int)
    }
}
