/*
 * Declares group order detail loading plus sharing and system info requests. Presenter requests
 * pair by name with View callbacks, and getGroupInfoError is the only failure callback declared.
 */
package com.zenroza.zenroza.contract.order

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.mine.SystemInfoBean
import com.zenroza.zenroza.bean.order.TeamInfoBean

interface GroupOrderDetailContract {
    interface View: StatusContract.View{
        fun getGroupOrderInfoSuccess(teamInfoBean: TeamInfoBean)
        fun getGroupInfoError()
        /**
         * way is the same parameter that shareOutSide takes, so the View can branch on it.
         */
        fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int)
        fun getShareUrlSuccess(url: String)
        fun shareFriendSuccess()
        fun getSystemInfoBean(systemInfoBean: SystemInfoBean)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getGroupOrderInfo(groupId: Int)
        fun shareOutSide(type: Int, way: Int, sourceId: Int)
        fun getShareUrl(type: Int, sourceId: Int)
        /**
         * The result arrives through getSystemInfoBean, which, unlike the other callbacks, has no
         * Success suffix.
         */
        fun getSystemInfo(title: String)
    }
}
