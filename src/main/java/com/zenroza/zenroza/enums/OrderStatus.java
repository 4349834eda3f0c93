package com.zenroza.zenroza.enums;

/**
 * Order status codes as the order list shows them (3 is a finished course).
 */
public enum OrderStatus {
    CANCEL(0), UNPAID(1), PAID(2), COURSE_FINISHED(3), REFUNDING(4), REFUND(5);

    private final int status;

    OrderStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
