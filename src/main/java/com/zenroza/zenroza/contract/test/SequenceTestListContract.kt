/*
 * Declares a paged list request, a paged search and a shift-error request, each passing some
 * caller values back to the View.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.GoodWrongList

interface SequenceTestListContract {
    interface View: BasicsMVPContract.View{
        /**
         * page and way match the values given to getTestList, and page is nullable there as well.
         */
        fun getTestListSuccess(page: Int?, way: Int, goodWrongList: GoodWrongList?)
        fun searchQuestionListSuccess(goodWrongList: GoodWrongList?, page: Int, way: Int)
        fun shiftErrorSuccess(position: Int)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getTestList(type: Int, cateId: Int, page: Int?, pageSize: Int, way: Int, id: Int?)
        fun searchQuestionList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int, content: String, way: Int)
        /**
         * position comes back in shiftErrorSuccess, while id is not returned.
         */
        fun shiftError(position: Int, id: Int)
    }
}
