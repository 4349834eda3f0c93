// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils), not served here: stores whether the
// user allows the push service to collect device data.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().putBoolean("collect_auth", auth).apply();
    }
}
