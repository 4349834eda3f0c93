/*
 * Vertical LinearLayout that lets the user drag its second child to resize its first child. A
 * touch-down inside the second child's bounds starts a drag, and from then on the gesture is taken
 * from the children. Each move adds the finger's vertical travel since the previous event to the
 * first child's height. The result is clamped so the top part and the rest each keep at least
 * 48dp.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical split: first child on top, second child a drag handle, the rest below. Dragging the
 * handle up or down resizes the top child (each part keeps at least 48dp).
 */
public class NoLevelVerticalSplitLayout extends LinearLayout {
    private final Rect handleRect = new Rect();
    /**
     * True from a touch-down on the handle until up or cancel; it is recomputed on every
     * touch-down.
     */
    private boolean dragging;
    private float lastY;

    public NoLevelVerticalSplitLayout(Context context) {
        this(context, null);
    }

    public NoLevelVerticalSplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Fewer than three children means no drag, since the handle and a lower part are both
        // expected.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getChildCount() >= 3) {
            getChildAt(1).getHitRect(handleRect);
            dragging = handleRect.contains((int) ev.getX(), (int) ev.getY());
            // Screen coordinates keep the delta independent of this view's own position.
            lastY = ev.getRawY();
        }
        // Once set, every later event of the gesture comes to onTouchEvent here instead of the
        // children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View top = getChildAt(0);
                int min = (int) (48 * getResources().getDisplayMetrics().density);
                int max = getHeight() - getChildAt(1).getHeight() - min;
                // Example at density 2: min is 96px; for a 1000px layout with a 20px handle, max
                // is 884px; a 500px top moved down 30px becomes 530px, while a move past 884px
                // stops at 884px.
                int height = Math.max(min, Math.min(max, top.getHeight() + (int) (ev.getRawY() - lastY)));
                LayoutParams lp = (LayoutParams) top.getLayoutParams();
                lp.height = height;
                // Weight 0 makes the explicit height count instead of a share of leftover space.
                lp.weight = 0;
                top.setLayoutParams(lp);
                // The next move then adds only the new travel.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
