/*
 * Callback contract that receives a scale factor together with the focal point coordinates.
 */
package com.zenroza.zenroza.widget.photoView;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
