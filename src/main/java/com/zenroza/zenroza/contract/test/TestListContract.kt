/*
 * Declares a paged list with shift-error, good, share-link and outside-share requests. Most
 * callbacks receive an id, a position or a way passed to the matching request.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.GoodWrongList

interface TestListContract {

    interface View: StatusContract.View{
        fun getTestListSuccess(current: Int?, goodWrongList: GoodWrongList?)
        fun shiftErrorSuccess(position: Int)
        /**
         * goodSuccess receives id and type but not the position passed to good.
         */
        fun goodSuccess(id: Int, type: Int)
        fun getShareUrlSuccess(url: String?)
        fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int)
    }
    interface Presenter: StatusContract.Presenter<View>{
        /**
         * way is nullable here, unlike in SequenceTestListContract.getTestList.
         */
        fun getTestList(type: Int, cateId: Int, page: Int?, pageSize: Int, way: Int?, id: Int?)
        fun shiftError(position: Int, id: Int)
        fun good(position: Int, type: Int, id: Int)
        fun getShareUrl(sourceId: Int)
        fun shareOutside(way: Int, sourceId: Int)
    }
}
