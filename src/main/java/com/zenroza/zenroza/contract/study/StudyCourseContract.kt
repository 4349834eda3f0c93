/*
 * Declares a paged course list filtered by two category ids, a data refresh for one course, and a
 * deletion keyed by an order id.
 */
package com.zenroza.zenroza.contract.study

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.course.CourseRefreshData
import com.zenroza.zenroza.bean.course.study.StudyCourseList

/**
 * Describe: 我的课程
 */
interface StudyCourseContract {

    interface View : StatusContract.View {
        fun getMyStudySuccess(studyList: StudyCourseList?)

        /**
         * courseId comes back with the CourseRefreshData, so the View can apply it to the course
         * that getCourseData named.
         */
        fun getCourseDataSuccess(courseId: Int, courseRefreshData: CourseRefreshData)

        /**
         * deleteSuccess receives the same String orderId that was given to delCourse.
         */
        fun deleteSuccess(orderId: String)
    }

    interface Presenter: StatusContract.Presenter<View>{
        fun getMyStudy(
            page: Int,
            pageSize: Int,
            cateId: Int ,
            twoCateId: Int
        )

        fun getCourseData(courseId: Int)
        fun delCourse(orderId: String)
    }
}
