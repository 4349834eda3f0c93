/*
 * Declares a paged paper list filtered by one numeric category and three string category ids, plus
 * requests for categories, status and redo.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.test.ReelCate
import com.zenroza.zenroza.bean.test.ReelList

interface PaperTestListContract {

    interface View: StatusContract.View{
        fun getReelListSuccess(reelList: ReelList?)
        fun getReelCateListSuccess(reelCateList: List<ReelCate>)
        fun getReelStatusSuccess(status: Int)
        /**
         * Receives only the position passed to the Presenter's redo, not the reelId.
         */
        fun redo(position: Int)
    }

    interface Presenter: StatusContract.Presenter<View>{
        /**
         * cateId is an Int, while the three level ids are Strings.
         */
        fun getReelList(page: Int, pageSize: Int, cateId: Int, oneCateId: String, twoCateId: String, threeCateId: String)
        fun getReelCateList(cateId: Int)
        fun getReelStatus(reelId: Int)
        fun redo(position: Int ,reelId: Int)
    }
}
