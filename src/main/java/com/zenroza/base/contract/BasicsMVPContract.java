/*
 * Minimal MVP contract: a view that can show toasts from text or a resource id, and a presenter
 * that attaches and detaches one view.
 */
package com.zenroza.base.contract;

public interface BasicsMVPContract {
    interface View {
        void showToast(String message);
        void showToast(int message);
    }

    interface Presenter<T extends View>{
        void attachView(T view);
        void detachView();
    }
}
