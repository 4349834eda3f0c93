/*
 * Combines BasicsMVPContract with CommonTestContract for both roles and declares nothing more.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.contract.test.common.CommonTestContract

interface TestAnalyzeMultiInnerContract {
    interface View: BasicsMVPContract.View, CommonTestContract.View
    interface Presenter: BasicsMVPContract.Presenter<View>, CommonTestContract.Presenter
}
