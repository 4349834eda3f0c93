/*
 * Declares the single-order screen's callbacks and the presenter requests behind them: fetching,
 * deleting and cancelling an order, each keyed by an order id String.
 */
package com.zenroza.zenroza.contract.order;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.order.OrderDetailBean;

public interface OrderDetailContract {
    interface View extends StatusContract.View{

        void getOrderInfoSuccess(OrderDetailBean orderDetailBean);

        void deleteOrderSuccess(String orderId);

        void cancelOrderSuccess(String orderId);

        /**
         * Only the fetch has a failure callback; delete and cancel declare a success callback
         * alone.
         */
        void getOrderInfoFail();
    }

    interface Presenter extends StatusContract.Presenter<View>{
        void getOrderInfo(String orderId);

        void delOrder(String orderId);

        void cancelOrder(String orderId);

    }
}
