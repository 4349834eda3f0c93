/*
 * Declares a request with no parameters for a SystemInfoBean, which may reach the View as null.
 */
package com.zenroza.zenroza.contract.mine

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.mine.SystemInfoBean

interface UnregisterInfoContract {
    interface View: StatusContract.View{
        fun getInfoSuccess(info: SystemInfoBean?)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getInfo()
    }
}
