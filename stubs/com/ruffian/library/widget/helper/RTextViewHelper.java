// Stand-in for RWidgetHelper's RTextViewHelper (com.ruffian.library.widget.helper), not served
// here: the RBaseHelper background plus the normal-state text colour of an RTextView.
package com.ruffian.library.widget.helper;

import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper {
    private int textColorNormal;

    public RTextViewHelper(TextView view) {
        super(view);
        textColorNormal = view.getCurrentTextColor();
    }

    public int getTextColorNormal() { return textColorNormal; }

    public void setTextColorNormal(int color) {
        textColorNormal = color;
        ((TextView) view).setTextColor(color);
    }
}
