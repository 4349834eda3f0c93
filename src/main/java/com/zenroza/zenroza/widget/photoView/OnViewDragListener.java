package com.zenroza.zenroza.widget.photoView;

/**
 * Same signature as OnGestureListener.onDrag, but public, so code outside the package can
 * implement it.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Matrix displaying the Drawable's drag offset has changed.
     *
     * @param dx - change in x coord of the matrix's transform.
     * @param dy - change in y coord of the matrix's transform.
     */
    void onDrag(float dx, float dy);

}
