package com.zenroza.zenroza.widget.photoView;

import android.widget.ImageView;

/**
 * Taps outside the Drawable area go to OnOutsidePhotoTapListener instead.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive the tap event (Drawable area).
     *
     * @param imageView -  ImageView that was tapped.
     * @param x - The X coordinate of the tap.
     * @param y - The Y coordinate of the tap.
     */
    void onPhotoTap(ImageView imageView, float x, float y);

}
