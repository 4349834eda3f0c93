package com.zenroza.zenroza.entity;

/**
 * A tab: its title and its id.
 */
public class Channel {
    public String name;
    public int id;

    public Channel(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
