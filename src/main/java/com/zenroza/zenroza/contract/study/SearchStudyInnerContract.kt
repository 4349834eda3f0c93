/*
 * Declares a paged course search filtered by two category ids, a content string and an orderType,
 * answered with a nullable SearchCourseList.
 */
package com.zenroza.zenroza.contract.study

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.search.SearchCourseList

interface SearchStudyInnerContract {
    interface View: StatusContract.View{
        fun searchCourseSuccess(courseList: SearchCourseList?)
    }

    interface Presenter: StatusContract.Presenter<View>{
        fun searchMyStudy(page: Int, pageSize: Int, cateId: Int, twoCateId: Int, content: String, orderType: Int)
    }
}
