// Stand-in for Umeng share/auth (com.umeng.socialize.UMShareAPI), not served here. isInstall asks
// the PackageManager for the platform's app. Without that app, getPlatformInfo reports onError.
// With it, the stand-in answers in the platform's place for one platform account, the system
// property zenroza.umeng.account (default "standin"): onComplete with uid/openid that account,
// code "<platform>-<n>-<account>" (n counts up per process) and name "<platform> user <n>", and
// the platform then counts as authorised until deleteOauth. For WEIXIN it also starts the app's
// WeChat callback <package>.wxapi.WXEntryActivity with the code in the extra "wx_auth_code", as
// WeChat would. Nothing is sent to any platform.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static UMShareAPI instance;
    private final Set<SHARE_MEDIA> authorised = Collections.synchronizedSet(EnumSet.noneOf(SHARE_MEDIA.class));
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** The stand-in starts no activity for a result, so there is nothing to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        return installed(context, platform);
    }

    public boolean isAuthorize(Context context, SHARE_MEDIA platform) {
        return authorised.contains(platform);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        authorised.remove(platform);
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        boolean ok = installed(context, platform);
        Map<String, String> data = new HashMap<>();
        if (ok) {
            int n = COUNTER.incrementAndGet();
            String account = System.getProperty("zenroza.umeng.account", "standin");
            data.put("uid", account);
            data.put("openid", account);
            data.put("code", platform.name().toLowerCase() + "-" + n + "-" + account);
            data.put("name", platform.name().toLowerCase() + " user " + n);
            authorised.add(platform);
        }
        main.post(() -> {
            listener.onStart(platform);
            if (ok) listener.onComplete(platform, ACTION_GET_PROFILE, data);
            else listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " app is not installed"));
            if (ok && platform == SHARE_MEDIA.WEIXIN) {
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("wx_auth_code", data.get("code")));
            }
        });
    }

    static boolean installed(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
