package com.zenroza.zenroza.contract.collect

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.collect.CourseCollectList

interface StatusCollectContract {


    /**
     * A status-aware view. Keyword rejection has its own callback, separate from the list result.
     */
    interface View : StatusContract.View {

        /**
         * 获取收藏列表成功
         */
        fun getCollectListSuccess(searchCourseList: CourseCollectList)

        /**
         * 关键词输入错误
         */
        fun searchWordsError()

        /**
         * 取消收藏成功
         */
        fun cancelCollectSuccess()
    }

    /**
     * cancelCollect is answered by cancelCollectSuccess, which carries no course id back, so the
     * view must remember which item was removed.
     */
    interface Presenter : StatusContract.Presenter<View> {

        /**
         * 获取收藏列表
         * @param page Int
         * @param pageSize Int
         * @param cateId Int
         * @param twoCateId Int
         * @param content String
         */
        fun getCollectList(page: Int, pageSize: Int, cateId: Int,twoCateId:Int, content: String)

        /**
         * 取消收藏
         * @param courseId Int
         */
        fun cancelCollect(courseId: Int)
    }


}
