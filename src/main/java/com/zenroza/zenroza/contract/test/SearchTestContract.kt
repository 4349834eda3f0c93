/*
 * Declares a paged search filtered by two category ids and content. The Presenter is bound to this
 * View through BasicsMVPContract's generic parameter.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.test.GoodWrongList

interface SearchTestContract {
    interface View: StatusContract.View{
        /**
         * GoodWrongList is nullable, so the View has to handle an absent result.
         */
        fun getTestListSuccess(goodWrongList: GoodWrongList?)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun searchTest(page: Int, pageSize: Int, fCateId: Int, sCateId: Int, content: String)
    }
}
