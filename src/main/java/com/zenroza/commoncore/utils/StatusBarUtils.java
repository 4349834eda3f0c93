package com.zenroza.commoncore.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers for layouts drawn under a transparent status bar.
 */
public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusHeight(context);
    }

    /**
     * Adds the status bar height to the view's top padding (and to a fixed height).
     */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null) return;
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
