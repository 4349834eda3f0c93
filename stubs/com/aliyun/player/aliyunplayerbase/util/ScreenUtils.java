// Stand-in for the Aliyun player demo's ScreenUtils (com.aliyun.player.aliyunplayerbase.util), not served here.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
