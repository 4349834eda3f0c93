/*
 * Mutable option row; the list adapter flips its selected flag in place on each click.
 */
package com.zenroza.libcourseplayer.bean;

/**
 * @description: 倍速、画质列表的一项
 */
public class itemBean {
    public boolean selected;
    public String text;

    public itemBean(boolean selected, String text) {
        this.selected = selected;
        this.text = text;
    }
}
