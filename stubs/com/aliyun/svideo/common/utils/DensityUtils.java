// Stand-in for the Aliyun short-video common module's DensityUtils (com.aliyun.svideo.common.utils), not served here.
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class DensityUtils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
