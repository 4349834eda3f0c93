/*
 * Pairs a View with a presenter named ChangePhonePresenter. It requests a code for a phone and
 * saves the phone together with that code.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.contract.BasicsMVPContract;

public interface ChangePhoneContract {
    interface View extends BasicsMVPContract.View{
        void changePhoneSuccess();

        void getCodeSuccess();
    }
    interface ChangePhonePresenter extends BasicsMVPContract.Presenter<View>{
        void savePhone(String phone, String code);

        void getCode(String phone);
    }
}
