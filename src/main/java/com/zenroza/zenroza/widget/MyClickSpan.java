/*
 * Base for clickable text spans: the colour resource is resolved to a colour int once, at
 * construction, and every redraw paints the span in that colour with underlining off; subclasses
 * supply onClick.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

/**
 * Clickable span in the given colour, without underline.
 */
public abstract class MyClickSpan extends ClickableSpan {
    private final int color;

    public MyClickSpan(Context context, int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
