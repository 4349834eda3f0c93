/*
 * Declares loading test info for a category, fetching a random list for two category ids, and a
 * redo request for a category.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.TestInfo

interface TestLibraryDetailContract {
    interface View: BasicsMVPContract.View{
        fun getTestInfoSuccess(testInfo: TestInfo)
        /**
         * Has the same shape as RandomTestResultContract's callback, and getRandomTestList takes
         * the same pair of ids.
         */
        fun getRandomTestListSuccess(randomTestListBean: RandomTestListBean)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getTestInfo(cateId: Int)
        fun getRandomTestList(fCateId: Int, sCateId: Int)
        fun onRedo(cateId: Int)
    }
}
