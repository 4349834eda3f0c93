/*
 * Declares three requests: loading a test direction, loading class info for a category id, and
 * choosing a category.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.test.TestCateList

interface TestContract {
    interface View: StatusContract.View{
        /**
         * Receives only a category id, the same kind of id that getTestClassesInfo takes.
         */
        fun getTestDirectionSuccess(cateId: Int)
        fun getTestClassesInfoSuccess(testCateList: TestCateList)
        /**
         * Receives both values that were passed to chooseCate.
         */
        fun chooseCateSuccess(cateId: Int, cateName: String)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getTestDirection()
        fun getTestClassesInfo(cateId: Int)
        fun chooseCate(cateId: Int, cateName: String)
    }
}
