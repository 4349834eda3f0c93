package com.zenroza.zenroza.widget.photoView;

import android.view.MotionEvent;

/**
 * Unlike the other listeners here, this callback returns a boolean. It receives the raw
 * MotionEvents rather than derived coordinates.
 */
public interface OnSingleFlingListener {
    /**
     * A callback that will be triggered when a fling gesture occurs on the ImageView.
     * @param e1 - First down motion event that started the fling
     * @param e2 - The move motion event that triggered the current onFling.
     * @param velocityX - The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY - The velocity of this fling measured in pixels per second along the y axis.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
