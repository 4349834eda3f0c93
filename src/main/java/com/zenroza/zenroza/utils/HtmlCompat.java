package com.zenroza.zenroza.utils;

import android.text.Spanned;

/**
 * HTML text from the server as a Spanned; null reads as empty.
 */
public class HtmlCompat {
    public static Spanned fromHtml(String html) {
        return androidx.core.text.HtmlCompat.fromHtml(html == null ? "" : html,
                androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
