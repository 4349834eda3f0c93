package com.zenroza.zenroza.widget.emojicon;

import com.zenroza.zenroza.utils.EmojiUtil;

/**
 * One emoji of the emoji panel: a Unicode code point and its text.
 */
public class EaseEmojicon {
    private final int unicode;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(int unicode) {
        this.unicode = unicode;
        this.emojiText = EmojiUtil.getEmojiStringByUnicode(unicode);
        this.type = Type.NORMAL;
    }

    public Type getType() {
        return type;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getUnicodeText() {
        return unicode;
    }

    public enum Type {
        /** 普通表情 */
        NORMAL,
        /** 大表情 */
        BIG_EXPRESSION
    }
}
