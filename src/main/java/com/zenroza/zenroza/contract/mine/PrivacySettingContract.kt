/*
 * Declares loading and saving privacy settings. savePrivacySuccess receives the same type and
 * status pair that savePrivacy takes.
 */
package com.zenroza.zenroza.contract.mine

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.user.UserPrivacy

interface PrivacySettingContract {
    interface View: StatusContract.View{
        /**
         * UserPrivacy is nullable, so the View has to handle an absent result.
         */
        fun getPrivacySuccess(userPrivacy: UserPrivacy?)
        fun savePrivacySuccess(type: Int, status: Int)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getPrivacy()
        fun savePrivacy(type: Int, status: Int)
    }
}
