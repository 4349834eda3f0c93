/*
 * Plain carrier of one public int type, set by the constructor and still writable afterwards.
 */
package com.zenroza.zenroza.bean.rx;

public class CollectType {
    public int type;

    public CollectType(int type) {
        this.type = type;
    }
}
