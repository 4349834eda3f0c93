/*
 * Declares the contract for recorded playback. The view receives replay info or its failure, a
 * playback auth or its failure, and a quit signal. The presenter requests quitting study for a
 * section and fetches the auth for a video id.
 */
package com.zenroza.zenroza.contract.course

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.course.PlayAuthBean
import com.zenroza.zenroza.bean.course.RecordInfo

interface RecordPlayContract {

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
         * 获取VID密钥成功
         */
        fun getPlayAuthSuccess(playAuth: PlayAuthBean)

        /**
         * 获取密钥失败
         */
        fun getAuthError()

        /**
         * 退出
         */
        fun onQuit()
    }

    interface Presenter : BasicsMVPContract.Presenter<View> {

        /**
         * 退出学习
         * @param sectionId Int
         */
        fun quitStudy(sectionId: Int)

        /**
         * 请求VID播放密钥
         * @param videoId String
         */
        fun getPlayAuth(videoId: String)
    }


}
