/*
 * Declares a submit request with the same parameters as PaperTestContract.onSubmit, answered with
 * a nullable PaperTestScore.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.test.PaperTestScore

interface PaperTestResultContract {
    interface View: BasicsMVPContract.View{
        fun onSubmitSuccess(paperTestScore: PaperTestScore?)
    }
    interface Presenter: BasicsMVPContract.Presenter<View>{
        fun onSubmit(reelId: Int, reelRecordId: Int, time: Int, type: Int, jsonInfo: String)
    }
}
