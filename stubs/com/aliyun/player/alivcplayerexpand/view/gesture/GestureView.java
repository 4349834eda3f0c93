// Stand-in for the Aliyun player demo's GestureView (com.aliyun.player.alivcplayerexpand.view.gesture),
// not served here: a transparent overlay that turns touches into player gestures. A drag reports
// the start and current coordinate (x for horizontal; y on the left or right half for vertical);
// every lifted finger ends the gesture. While the screen is locked only single taps pass.
package com.aliyun.player.alivcplayerexpand.view.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.view.interfaces.ViewAction;

public class GestureView extends View {
    public interface GestureListener {
        void onHorizontalDistance(float downX, float nowX);

        void onLeftVerticalDistance(float downY, float nowY);

        void onRightVerticalDistance(float downY, float nowY);

        void onGestureEnd();

        void onSingleTap();

        void onDoubleTap();

        void onLongPressed();
    }

    private static final int NONE = 0, HORIZONTAL = 1, LEFT = 2, RIGHT = 3;
    private final GestureDetector detector;
    private GestureListener listener;
    private boolean locked;
    private int mode = NONE;
    private ViewAction.HideType hideType = ViewAction.HideType.Normal;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null && !locked) listener.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null && !locked) listener.onLongPressed();
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent now, float dx, float dy) {
                if (listener == null || locked || down == null) return false;
                if (mode == NONE) {
                    mode = Math.abs(now.getX() - down.getX()) >= Math.abs(now.getY() - down.getY()) ? HORIZONTAL
                            : down.getX() < getWidth() / 2f ? LEFT : RIGHT;
                }
                if (mode == HORIZONTAL) listener.onHorizontalDistance(down.getX(), now.getX());
                else if (mode == LEFT) listener.onLeftVerticalDistance(down.getY(), now.getY());
                else listener.onRightVerticalDistance(down.getY(), now.getY());
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mode = NONE;
            if (listener != null) listener.onGestureEnd();
        }
        return true;
    }

    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    public void setScreenLockStatus(boolean locked) {
        this.locked = locked;
    }

    /** In a multi-window the overlay works the same; the flag changes nothing here. */
    public void setMultiWindow(boolean multiWindow) {
    }

    public void setHideType(ViewAction.HideType hideType) {
        this.hideType = hideType;
    }

    /**
     * Unlike the demo's view, which stays hidden after a hide with End, this stub always becomes
     * visible again.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide(ViewAction.HideType type) {
        hideType = type;
        setVisibility(GONE);
    }

    public void reset() {
        mode = NONE;
        hideType = ViewAction.HideType.Normal;
    }
}
