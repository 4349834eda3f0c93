/*
 * Declares a paged dynamic list request filtered by a category id and a content string, with a
 * nullable DynamicList result.
 */
package com.zenroza.zenroza.contract.square

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.square.DynamicList

interface SquareInnerContract {
    interface View: StatusContract.View{
        fun getDynamicListSuccess(dynamicList: DynamicList?)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getDynamicList(page: Int, pageSize: Int, cateId: Int, content: String)
    }
}
