/*
 * Declares a category list request with no parameters, whose result arrives as a List of
 * CourseCate; the container here is a class rather than an interface.
 */
package com.zenroza.zenroza.contract.mine

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.common.CourseCate

class DocFileManageContract {
    interface View: BasicsMVPContract.View{
        fun getCateListSuccess(cateList: List<CourseCate>)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getCateList()
    }
}
