// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper),
// not served here. No carrier is asked and no auth page is shown: getLoginToken hands the listener
// code "600000" with token "onekey-<n>-<SIM's number>" (n counts up per process) when the SDK
// secret is set, the SIM is ready and its number known, and otherwise reports failure code
// "600011" with the reason in msg. The app's server turns the token into a phone number.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class PhoneNumberAuthHelper {
    private static final String TAG = "OneKeyAuth";
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static PhoneNumberAuthHelper instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private volatile TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Logs whether one-key login can run here (SDK secret set and SIM ready). */
    public void checkEnvAvailable(int type) {
        reporter.log("env available: " + (envError() == null));
    }

    public void getLoginToken(Context ctx, int timeoutMs) {
        String error = envError();
        String ret = error == null
                ? json("600000", "success", "onekey-" + COUNTER.incrementAndGet() + "-" + number())
                : json("600011", error, null);
        main.post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (error == null) l.onTokenSuccess(ret);
            else l.onTokenFailed(ret);
        });
    }

    public void userControlAuthPageCancel() {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** The stand-in shows no auth page, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private static String json(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String envError() {
        if (sdkInfo == null || sdkInfo.isEmpty()) return "SDK secret not set";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) return "no SIM ready";
        if (number() == null || number().isEmpty()) return "no phone number on the SIM";
        return null;
    }

    private String number() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    public static class Reporter {
        private boolean enabled;

        public void setLoggerEnable(boolean enable) {
            enabled = enable;
        }

        void log(String msg) {
            if (enabled) Log.d(TAG, msg);
        }
    }
}
