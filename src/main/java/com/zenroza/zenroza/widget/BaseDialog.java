package com.zenroza.zenroza.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog showing a layout with a theme; its views can be found right after construction.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
