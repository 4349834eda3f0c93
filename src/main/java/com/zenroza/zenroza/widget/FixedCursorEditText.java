/*
 * Moves the cursor to the end of the text each time the field gains focus, after the default focus
 * handling.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that puts the cursor after the text whenever it gains focus.
 */
public class FixedCursorEditText extends AppCompatEditText {
    public FixedCursorEditText(Context context) {
        super(context);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus leaves the selection as it was; a null text is skipped.
        if (focused && getText() != null) {
            setSelection(getText().length());
        }
    }
}
