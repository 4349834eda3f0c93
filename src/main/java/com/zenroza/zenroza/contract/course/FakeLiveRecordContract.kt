/*
 * Declares the view callbacks for replay info, for its failure and for leaving study, and a
 * presenter whose single request, quitStudy, takes a section id.
 */
package com.zenroza.zenroza.contract.course

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.course.RecordInfo

interface FakeLiveRecordContract {

    interface View : BasicsMVPContract.View {

        /**
         * 获取回放信息成功
         */
        fun getRecordInfoSuccess(recordInfo: RecordInfo)

        /**
         * 获取回放信息失败
         */
        fun getRecordInfoError()

        /**
         * 退出学习成功
         */
        fun onQuitStudy()


    }

    interface Presenter : BasicsMVPContract.Presenter<View> {

        fun quitStudy(sectionId: Int)

    }


}
