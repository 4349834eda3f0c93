/*
 * Holds a single public int id set by its constructor.
 */
package com.zenroza.zenroza.viewmodel;

public class EventBean {

    public EventBean(int id) {
        this.id = id;
    }

    public int id;
}
