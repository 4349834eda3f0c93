/*
 * Declares loading a user's center info and changing follow state on a basic MVP presenter/view
 * pair. The follow callback returns only the type, so the view must keep track of which user it is
 * for.
 */
package com.zenroza.zenroza.contract.user

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.user.UserCenterInfo

interface UserCenterContract {
    interface View : BasicsMVPContract.View {

        fun getUserCenterSuccess(userCenterInfo: UserCenterInfo?)

        fun onFollowSuccess(type: Int)
    }

    interface Presenter : BasicsMVPContract.Presenter<View> {

        fun getUserCenter(userId: Int)

        /**
         * @param userId 用户id
         * @param type 关注状态
         */
        fun follow(userId: Int, type: Int)
    }
}
