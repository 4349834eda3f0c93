/*
 * ProgressBar that replaces the default drawing with its own: a rounded track across the padded
 * area in one fixed color, and a rounded bar in another color whose length follows progress over
 * max.
 */
package com.zenroza.commoncore.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Determinate horizontal progress bar drawn as a rounded track with a rounded filled part
 * (4dp tall unless the layout gives a height).
 */
public class BGAProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int reachedColor = 0xFF2B98FA;
    private final int unreachedColor = 0xFFEEEEEE;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is always the spec size; height is the exact spec or else 4dp rounded, e.g. 4 ×
        // 2.75 + 0.5 = 11.5, which becomes 11px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of h/2 gives fully round ends.
        float left = getPaddingLeft(), top = getPaddingTop(), r = h / 2;
        paint.setColor(unreachedColor);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, r, r, paint);
        int max = getMax();
        // Progress above max is capped at max, and a max of 0 or less draws no bar, avoiding a
        // division by zero. Example: w 300, progress 25, max 100 gives 75.
        float reached = max <= 0 ? 0 : w * Math.min(getProgress(), max) / max;
        // Skipped at zero progress so that no dot appears at the left end.
        if (reached > 0) {
            paint.setColor(reachedColor);
            rect.set(left, top, left + reached, top + h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
