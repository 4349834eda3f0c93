package com.zenroza.zenroza.widget.emojicon;

import android.content.Context;
import android.text.Spannable;

/**
 * Text with emojis for display. The panel's emojis are Unicode characters, so they are shown by
 * the text view itself and the text is kept as is (null becomes "").
 */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
