/*
 * Subclass of the common-core CircleImageView that passes each constructor straight through, so
 * layouts can use it under this package.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar; the same view as the common one.
 */
public class CircleImageView extends com.zenroza.commoncore.widget.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
