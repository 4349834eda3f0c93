/*
 * Declares a course category request with no parameters, answered with a nullable mutable list of
 * CourseCate.
 */
package com.zenroza.zenroza.contract.square

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.common.CourseCate

interface SquareContract {
    interface View: StatusContract.View{
        fun getCourseCateSuccess(cateList: MutableList<CourseCate>?)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getCourseCateList()
    }
}
