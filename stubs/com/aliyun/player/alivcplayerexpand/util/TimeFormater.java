// Stand-in for the Aliyun player demo's TimeFormater (com.aliyun.player.alivcplayerexpand.util),
// not served here: ms as "mm:ss", or "hh:mm:ss" from one hour on.
package com.aliyun.player.alivcplayerexpand.util;

import java.util.Locale;

public class TimeFormater {
    public static String formatMs(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
