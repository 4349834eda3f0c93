/*
 * Pairs a login View with a Presenter. The Presenter sends a code to a phone, logs in by phone
 * with code and password, or logs in with a third-party open id.
 */
package com.zenroza.zenroza.contract.login;

import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.contract.BasicsMVPContract;

public interface LoginContract {
    interface View extends BasicsMVPContract.View {
        void sendLoginCodeSuccess();

        void loginSuccess();

        void loginByThirdPartySuccess(UserInfoBean userInfoBean);
    }
    interface Presenter extends BasicsMVPContract.Presenter<View> {
        void loginSendCode(String phone);

        void loginByPhone(String phone, String code, String password);

        void loginByDd(String udOpenid);

        void loginByWx(String openId);

    }
}
