/*
 * Supplies the built-in emoji set: a fixed table of Unicode code points becomes EaseEmojicon
 * objects, in table order.
 */
package com.zenroza.zenroza.widget.emojicon;

/**
 * The default emoji set (Unicode faces and gestures).
 */
public class EaseDefaultEmojiconDatas {
    private static final int[] CODES = {
            0x1F600, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B, 0x1F60D,
            0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F614, 0x1F61E, 0x1F622, 0x1F62D,
            0x1F620, 0x1F621, 0x1F631, 0x1F633, 0x1F635, 0x1F637, 0x1F914, 0x1F917, 0x1F644, 0x1F97A,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x2764, 0x1F389, 0x1F525, 0x1F4AF
    };

    /**
     * Builds a new array of new objects on every call, so a caller that changes it does not affect
     * later calls.
     */
    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[CODES.length];
        for (int i = 0; i < CODES.length; i++) data[i] = new EaseEmojicon(CODES[i]);
        return data;
    }
}
