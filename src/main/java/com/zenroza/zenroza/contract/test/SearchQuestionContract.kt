/*
 * Declares an empty View and Presenter pair bound through BasicsMVPContract.
 */
package com.zenroza.zenroza.contract.test

import com.zenroza.base.contract.BasicsMVPContract

interface SearchQuestionContract {
    interface View: BasicsMVPContract.View{

    }
    interface Presenter: BasicsMVPContract.Presenter<View>{

    }
}
