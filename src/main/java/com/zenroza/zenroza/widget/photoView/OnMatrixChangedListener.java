package com.zenroza.zenroza.widget.photoView;

import android.graphics.RectF;

/**
 * Receives only the new display bounds, not the Matrix itself.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);

}
