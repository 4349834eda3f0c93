package com.zenroza.zenroza.utils;

/**
 * Turns a Unicode code point into a string; code points above U+FFFF become a surrogate pair.
 */
public class EmojiUtil {
    /**
     * 根据emoji的Unicode码获得emoji字符
     */
    public static String getEmojiStringByUnicode(int emojiUnicode) {
        return new String(Character.toChars(emojiUnicode));
    }
}
