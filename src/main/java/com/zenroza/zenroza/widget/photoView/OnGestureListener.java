/*
 * Package-private callback contract delivering drag, fling and scale gesture values to an
 * implementer.
 */
package com.zenroza.zenroza.widget.photoView;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
