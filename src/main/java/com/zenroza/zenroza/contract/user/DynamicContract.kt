/*
 * Declares a paged dynamic list request on a status-aware presenter. Its single view callback
 * receives a list that may be null, so a view must handle the case where no list arrives.
 */
package com.zenroza.zenroza.contract.user

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.square.DynamicList

interface DynamicContract {

    interface Presenter : StatusContract.Presenter<View> {
        /**
         * @descripiton 首页动态列表
         * @param pageSize  每页数量
         */
        fun getHomeDynamicList(
            page: Int,
            pageSize: Int,// 每页请求条数
            type: Int,
            content: String,
            userId: Int
        )
    }

    interface View : StatusContract.View {

        fun getDynamicListSuccess(dynamicList: DynamicList?)
    }
}
