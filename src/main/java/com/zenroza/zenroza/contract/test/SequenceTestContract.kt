/*
 * Declares three paged list requests with the same parameters, each answered by its own View
 * callback, plus a redo request.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.SequenceTestList

interface SequenceTestContract {
    interface View: BasicsMVPContract.View{
        fun getSequenceTestListSuccess(sequenceTestList: SequenceTestList)
        fun jumpTestListSuccess(sequenceTestList: SequenceTestList)
        fun reGetTestListSuccess(sequenceTestList: SequenceTestList)
        fun redoTestSuccess()
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        /**
         * The three loaders share one signature but report through separate callbacks, so the View
         * can tell which of them produced a SequenceTestList.
         */
        fun getSequenceTestList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int)
        fun jumpTestList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int)
        fun reGetTestList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int)
        /**
         * reelId is nullable, so redoTest can be called without a reel id.
         */
        fun redoTest(way: Int, cateId: Int, reelId: Int?)
    }
}
