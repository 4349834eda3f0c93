package com.zenroza.zenroza.widget.photoView;

import android.view.View;

/**
 * Receives a plain View rather than an ImageView, unlike the photo tap listeners.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view
     * @param x - X coordinate of the tap.
     * @param y - Y coordinate of the tap.
     */
    void onViewTap(View view, float x, float y);

}
