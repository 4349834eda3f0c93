/*
 * Wraps a single order id in a final private field, exposed read-only through its getter.
 */
package com.zenroza.zenroza.bean.rx;

public class RxDelOrder {
    private final String orderId;

    public RxDelOrder(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
