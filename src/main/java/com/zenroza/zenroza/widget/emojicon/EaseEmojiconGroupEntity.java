package com.zenroza.zenroza.widget.emojicon;

import java.util.List;

/**
 * A group of emojis (icon: its tab icon resource).
 */
public class EaseEmojiconGroupEntity {
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
