// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk, analytics set-up). The served
// com.umeng.umsdk:common 9.8.9 classes fail JVM bytecode verification (no stack map frames), so this
// plain stand-in replaces it: it keeps the key, the consent answer and whether init ran, and
// reports nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static boolean policyGranted;
    private static boolean initialized;

    public static void preInit(Context context, String appkey, String channel) {
        appKey = appkey;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Starts only once consent was given. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (!policyGranted) return;
        appKey = appkey;
        initialized = true;
        Log.i("UMConfigure", "init " + appKey + " channel " + channel);
    }
}
