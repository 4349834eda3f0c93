/*
 * Constants run from slowest to fastest; the player views map each one to and from a float rate.
 */
package com.zenroza.libcourseplayer.enums;

/**
 * @description: 播放倍速：0.5、0.75、1、1.5、2 倍
 */
public enum SpeedValue {
    Half,
    ThirdForth,
    Normal,
    OneHalf,
    Twice
}
