/*
 * Shows text with a toggle below it. setContent lays the text out unfolded, then after layout
 * decides from the line count whether folding applies. update sets the toggle and the maximum
 * lines from foldable and expanded. The toggle only flips expanded and calls update.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to 3 lines, with a "全文"/"收起" toggle shown only when the text is longer.
 */
public class ExpandLayout extends LinearLayout {
    private static final int FOLDED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    private boolean expanded;
    private boolean foldable;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(0xFF333333);
        content.setTextSize(14);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF2B98FA);
        toggle.setTextSize(14);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(v -> {
            expanded = !expanded;
            update();
        });
        addView(content);
        addView(toggle);
    }

    public void setContent(CharSequence text) {
        // New text always starts folded.
        expanded = false;
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        // The full line count is known once laid out (before any fold).
        content.post(() -> {
            foldable = content.getLineCount() > FOLDED_LINES;
            update();
        });
    }

    private void update() {
        toggle.setVisibility(foldable ? VISIBLE : GONE);
        toggle.setText(expanded ? "收起" : "全文");
        // For example, 5 lines folded show 3; text of 2 lines is never folded.
        content.setMaxLines(foldable && !expanded ? FOLDED_LINES : Integer.MAX_VALUE);
    }
}
