/*
 * A bare RelativeLayout subclass with no layout or behavior of its own. Each constructor just
 * forwards to the matching parent constructor, so the view renders only the children added to it.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NetChangeView extends RelativeLayout {
    public NetChangeView(Context context) {
        super(context);
    }

    public NetChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
