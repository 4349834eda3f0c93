package com.zenroza.zenroza.enums;

/**
 * What an order bought; the same codes are the order list's item types.
 */
public enum OrderGoodsType {
    NORMAL_COURSE(1), DATA(2), SERIES_COURSE(3), GROUP_COURSE(4);

    private final int type;

    OrderGoodsType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
