/*
 * Base for emoji panel views. It holds the single listener that subclasses notify when an emoji or
 * the delete key is tapped. setEmojiconMenuListener replaces any earlier listener, and null
 * removes it.
 */
package com.zenroza.zenroza.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the emoji panel.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {
    /**
     * Null until set; subclasses check it before calling.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }
}
