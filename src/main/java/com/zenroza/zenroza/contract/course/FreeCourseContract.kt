/*
 * Declares a course category load: the presenter's getCourseCate takes no arguments, and the view
 * has callbacks for the returned category list and for a failure.
 */
package com.zenroza.zenroza.contract.course

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.common.CourseCate

interface FreeCourseContract {

    interface View : BasicsMVPContract.View {

        /**
         * 获取课程分类成功，初始化分类面板
         * @param cateList List<CourseCate>
         */
        fun getCourseCateSuccess(cateList: List<CourseCate>)

        /**
         * 分类加载失败回调
         */
        fun loadCateError()


    }

    interface Presenter : BasicsMVPContract.Presenter<View> {

        /**
         * 请求课程分类
         */
        fun getCourseCate()


    }


}
