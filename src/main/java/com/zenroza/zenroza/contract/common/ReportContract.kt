package com.zenroza.zenroza.contract.common

import com.zenroza.base.contract.BasicsMVPContract

interface ReportContract {

    interface View : BasicsMVPContract.View {

        /**
         * 举报成功
         */
        fun sendReportSuccess()

    }

    /**
     * addReport's only reply is sendReportSuccess, which returns neither sourceId nor type.
     */
    interface Presenter : BasicsMVPContract.Presenter<View> {

        /**
         *发起举报
         * @param sourceId Int
         * @param content String
         * @param type Int
         */
        fun addReport(sourceId: Int, content: String, type: Int)

    }


}
