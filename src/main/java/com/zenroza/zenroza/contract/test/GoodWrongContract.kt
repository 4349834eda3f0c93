/*
 * Declares a category list request keyed by an integer type, answered with a List of
 * GoodWrongCate.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.test.GoodWrongCate

interface GoodWrongContract {
    interface View: StatusContract.View{
        fun getCateListSuccess(cateList: List<GoodWrongCate>)
    }
    interface Presenter: StatusContract.Presenter<View>{
        fun getCateList(type: Int)
    }
}
