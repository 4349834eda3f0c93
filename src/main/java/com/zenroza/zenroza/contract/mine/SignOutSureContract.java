/*
 * Pairs a View and Presenter for account removal. The Presenter requests and checks a phone code,
 * and it calls accountVanish with no arguments.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.contract.BasicsMVPContract;

public interface SignOutSureContract {
    interface View extends BasicsMVPContract.View{
        void checkCodeSuccess();

        void getCodeSuccess();

        void vanishSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View>{
        void getCode(String phone);

        void checkCode(String phone, String code);

        void accountVanish();
    }
}
