/*
 * Extends the base MVP contract with a page-state view (content, loading, empty, error, error
 * text) and a presenter that loads its data through getData.
 */
package com.zenroza.base.contract;

public interface StatusContract {
    interface Presenter<V extends View> extends BasicsMVPContract.Presenter<V>{
        void getData();
    }

    interface View extends BasicsMVPContract.View{
        void showViewContent();
        void showViewLoading();
        void showViewEmpty();
        void showViewError();
        void setErrorText(String message);
    }
}
