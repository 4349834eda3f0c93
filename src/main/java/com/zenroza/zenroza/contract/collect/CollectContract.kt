/*
 * Declares a view that receives a mutable list of course categories, and a presenter bound to that
 * view.
 */
package com.zenroza.zenroza.contract.collect

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.common.AllCourseCate

interface CollectContract {

    interface View : BasicsMVPContract.View {

        /**
         * 获取课程分类列表
         * @param cateList List<AllCourseCate>
         */
        fun getCourseCateList(cateList: MutableList<AllCourseCate>)

    }

    /**
     * Adds no methods beyond the base MVP presenter.
     */
    interface Presenter : BasicsMVPContract.Presenter<View>


}
