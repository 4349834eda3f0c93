/*
 * Carries one order id, fixed at construction in a final field and read only through getOrderId.
 */
package com.zenroza.zenroza.bean.rx;

public class RxCancelOrder {
    private final String orderId;

    public RxCancelOrder(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
