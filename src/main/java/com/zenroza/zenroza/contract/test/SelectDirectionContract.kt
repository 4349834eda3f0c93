/*
 * Declares category loading. getTestCateList takes a nullable category id and is answered with a
 * List of TestSubCate.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.TestSubCate

interface SelectDirectionContract {
    interface View: BasicsMVPContract.View{
        fun getTestCateListSuccess(cateList: List<TestSubCate>)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun getCateList()

        fun getTestCateList(cateId: Int?)
    }
}
