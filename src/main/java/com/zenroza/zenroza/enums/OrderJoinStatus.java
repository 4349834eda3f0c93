package com.zenroza.zenroza.enums;

/**
 * Group-buy state of a paid order that joined a team.
 */
public enum OrderJoinStatus {
    CANCEL(0), JOINED(1), SUCCESS(2), FAIL(3), ACTIVITY_OVER(4);

    private final int status;

    OrderJoinStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
