/*
 * Carries one public int type, assigned at construction and mutable later.
 */
package com.zenroza.zenroza.bean.rx;

public class RefreshOrder {
    public int type;

    public RefreshOrder(int type) {
        this.type = type;
    }
}
