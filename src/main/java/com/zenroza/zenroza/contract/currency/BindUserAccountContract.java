/*
 * Pairs a Presenter with a View. The Presenter binds an account from a boxed bind type and a
 * value, or reads the current bind info, and the View receives either outcome.
 */
package com.zenroza.zenroza.contract.currency;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.entity.BindInfoBean;

public interface BindUserAccountContract {
    interface View extends BasicsMVPContract.View{
        void bindInfoSuccess();

        void getBindInfoSuccess(BindInfoBean bindInfoBean);
    }

    interface Presenter extends BasicsMVPContract.Presenter<View>{
        void bindAccount(Integer bindType, String wechat);

        void getUserBindInfo();
    }
}
