/*
 * Declares a paged message list request, filtered by an integer type, whose result reaches the
 * View as a TypeMessageList.
 */
package com.zenroza.zenroza.contract.message

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.message.TypeMessageList

interface TypeMessageContract {
    interface View : StatusContract.View {
        fun getTypeMessageListSuccess(typeMessageList: TypeMessageList)
    }

    interface Presenter : StatusContract.Presenter<View> {
        fun getTypeMessageList(type: Int, page: Int, pageSize: Int)
    }
}
