package com.zenroza.zenroza.contract.home

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.home.BannerDataBean

interface HomeFragmentContract {

    interface View : BasicsMVPContract.View {
        /**
         * 初始化banner
         * @param bannerDataBeanList List<BannerDataBean>
         */
        fun initBanner(bannerDataBeanList: List<BannerDataBean>)

        /**
         * 获取未读消息数
         * @param unreadMsgNum Int
         */
        fun getMessageUnRead(unreadMsgNum: Int)

        /**
         * 请求数据成功回调
         */
        fun loadDataSuccess()

        /**
         * 加载数据失败
         */
        fun onRequestError()

        /**
         * Delivers the category list; this Presenter declares no method that requests it.
         */
        fun getCourseCateSuccess(cateList: List<AllCourseCate>)
    }

    /**
     * getUnreadMsg is answered by View.getMessageUnRead; addHits has no matching callback in
     * View.
     */
    interface Presenter : BasicsMVPContract.Presenter<View> {
        /**
         * 获取未读消息
         */
        fun getUnreadMsg()

        /**
         * 添加点击量
         * @param id Int
         */
        fun addHits(id: Int)

    }


}
