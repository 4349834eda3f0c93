/*
 * Phone binding: the presenter requests a code for a phone number, then binds the account with
 * mobile, code and password, and each step has its own success callback.
 */
package com.zenroza.zenroza.contract.user;

import com.zenroza.base.contract.BasicsMVPContract;

public interface BindPhoneContract {
    interface View extends BasicsMVPContract.View {
        void getCodeSuccess();

        void bindAccountSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void getCode(String phone);

        void bindAccount(String mobile, String code,String password);

    }
}
