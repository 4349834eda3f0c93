package com.zenroza.zenroza.widget.photoView;

import android.widget.ImageView;

/**
 * Receives only the tapped view, with no coordinates, unlike OnPhotoTapListener.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive the tap event outside the photo (Drawable area).
     *
     * @param imageView - ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
