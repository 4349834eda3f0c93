/*
 * Decides whether an image load may go ahead for a context: false when the context is, or directly
 * wraps, an Activity that is finishing or destroyed, and true otherwise.
 */
package com.zenroza.zenroza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Contexts with no Activity behind them, such as an application context, always pass.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing()
                || activity.isDestroyed();
    }}
