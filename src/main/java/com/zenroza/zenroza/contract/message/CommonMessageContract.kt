/*
 * Declares the View and Presenter pair for unread messages: getUnreadMsg takes a user id, and
 * getUnreadSuccess receives a TypeUnreadMsg.
 */
package com.zenroza.zenroza.contract.message

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.message.TypeUnreadMsg

/**
 * Describe: 通用消息
 */
interface CommonMessageContract {
    interface View : BasicsMVPContract.View {
        fun getUnreadSuccess(unreadMsg: TypeUnreadMsg)
    }

    interface Presenter : BasicsMVPContract.Presenter<View> {
        fun getUnreadMsg(userId: Int)
    }
}
