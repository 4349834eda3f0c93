/*
 * Pairs a presenter and view that add nothing beyond the shared status contract.
 */
package com.zenroza.zenroza.contract.test.common

import com.zenroza.base.contract.StatusContract

interface TestAnalyzeContract {

    interface Presenter : StatusContract.Presenter<View>

    interface View : StatusContract.View
}
