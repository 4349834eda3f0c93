package com.zenroza.zenroza.contract.user

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.user.UserRelationList

interface UserRelationListContract {

    interface Presenter : StatusContract.Presenter<View> {
        /**
         * 获取用户列表
         * @param page 页码
         * @param pageSize  每页数量
         * @param type 类型
         * @param userId 用户Id
         */
        fun getUserRelationList(
            page: Int,
            pageSize: Int,
            type: Int,
            userId: Int
        )

        /**
         * 用户关注操作
         * @param userId 用户id
         * @param type 类型
         */
        fun userAttention(userId: Int, type: Int)
    }

    interface View : StatusContract.View {
        /**
         * The list may be null on success. Treat it as an empty page.
         */
        fun getUserRelationListSuccess(userRelationList: UserRelationList?)

        /**
         * 成功回调
         * @param userId 用户id
         * @param type 类型
         */
        fun userAttentionSuccess(
            userId: Int,
            type: Int
        )
    }
}
