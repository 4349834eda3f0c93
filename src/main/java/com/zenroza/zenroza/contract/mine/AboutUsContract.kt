/*
 * Declares a version lookup: getVersionInfo takes a version string, and getVersionInfoSuccess
 * receives an UpdateInfoBean.
 */
package com.zenroza.zenroza.contract.mine

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.download.UpdateInfoBean

/**
 * 关于我们
 */
interface AboutUsContract {
    interface View : BasicsMVPContract.View {
        fun getVersionInfoSuccess(updateInfoBean: UpdateInfoBean)
    }

    interface Presenter : BasicsMVPContract.Presenter<View> {
        fun getVersionInfo(version: String)
    }
}
