package com.zenroza.commoncore.utils;

import android.util.Log;

/**
 * Log wrapper; a null message is logged as "null".
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
