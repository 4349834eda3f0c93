/*
 * Declares a paged message list request and a mark-as-read request. The Presenter is bound to this
 * View through StatusContract's generic parameter.
 */
package com.zenroza.zenroza.contract.message

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.message.CourseMessageList

interface SystemMessageContract {
    interface View : StatusContract.View {
        fun getMessageListSuccess(courseMessageList: CourseMessageList)
        /**
         * The id is nullable here, which matches the nullable id that readMsg accepts.
         */
        fun readMessageSuccess(id: Int?)
    }

    interface Presenter : StatusContract.Presenter<View> {
        fun getMessageList(type: Int, page: Int)
        fun readMsg(id: Int?, type: Int)
    }
}
