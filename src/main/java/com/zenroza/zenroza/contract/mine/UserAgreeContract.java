/*
 * Fetches system text for a content-type string through the status-aware base contract. It hands
 * the content string to the View.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.contract.StatusContract;

public interface UserAgreeContract {
    interface View extends StatusContract.View{
        void getSystemInfoSuccess(String content);
    }
    interface Presenter extends StatusContract.Presenter<View>{

        void getSystemInfo(String contentType);
    }
}
