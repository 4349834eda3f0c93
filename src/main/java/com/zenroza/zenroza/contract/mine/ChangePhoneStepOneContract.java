/*
 * Pairs a View with a Presenter that requests a code for a phone and checks a phone and code pair.
 * Each request has its own success callback.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.contract.BasicsMVPContract;

public interface ChangePhoneStepOneContract {
    interface View extends BasicsMVPContract.View{
        void checkCodeSuccess();

        void getCodeSuccess();
    }
    interface Presenter extends BasicsMVPContract.Presenter<View>{

        void checkCode(String phone, String code);

        void getCode(String phone);
    }
}
