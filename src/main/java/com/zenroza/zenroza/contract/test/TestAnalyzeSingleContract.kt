/*
 * Combines BasicsMVPContract with CommonTestContract and adds correction, answered by a
 * correctSuccess callback that carries no data.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.contract.test.common.CommonTestContract

interface TestAnalyzeSingleContract {
    interface View: BasicsMVPContract.View, CommonTestContract.View{
        fun correctSuccess()
    }
    interface Presenter: BasicsMVPContract.Presenter<View>, CommonTestContract.Presenter{
        fun correct(id: Int, text: String)
    }
}
