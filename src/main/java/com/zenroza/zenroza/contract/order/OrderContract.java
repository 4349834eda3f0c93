/*
 * Pairs an order-list screen's callbacks with its presenter, which requests one page of orders by
 * page, limit and status and hands the results to that View.
 */
package com.zenroza.zenroza.contract.order;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.order.OrderListBean;

public interface OrderContract {
    interface View extends StatusContract.View {
        void getOrderListSuccess(OrderListBean bean);

        void paySuccess(String order_no);
    }

    interface Presenter extends StatusContract.Presenter<View> {
        void getMyOrderList(int page, int limit, int status);
    }
}
