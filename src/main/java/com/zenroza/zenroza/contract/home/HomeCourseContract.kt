/*
 * Declares a paged course-list request and its success callback on the status MVP base.
 */
package com.zenroza.zenroza.contract.home

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.course.CourseList

interface HomeCourseContract {

    interface View : StatusContract.View {
        /**
         * 获取课程列表成功
         * @param courseList CourseList
         */
        fun getCourseListSuccess(courseList: CourseList)

    }

    interface Presenter : StatusContract.Presenter<View> {
        /**
         * cateId and twoCateId are nullable, so callers may pass null for either category filter.
         */
        fun getCourseList(
            page: Int,
            pageSize: Int,
            cateId: Int?,
            twoCateId: Int?
        )
    }
}
