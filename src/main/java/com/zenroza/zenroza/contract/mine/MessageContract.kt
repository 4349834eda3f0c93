/*
 * Declares a paged message list request and a mark-as-read request.
 */
package com.zenroza.zenroza.contract.mine

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.message.MessageList

interface MessageContract {
    interface View: StatusContract.View{
        fun getMessageListSuccess(messageList: MessageList)
        /**
         * readMsgSuccess receives only the id, not the type that was passed to readMsg.
         */
        fun readMsgSuccess(id: Int)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getMessageList(way: Int ,page: Int, pageSize: Int)

        /**
         * The parameter order is type then id, the reverse of SystemMessageContract.readMsg.
         */
        fun readMsg(type: Int, id: Int)
    }
}
