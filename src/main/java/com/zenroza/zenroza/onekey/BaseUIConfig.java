package com.zenroza.zenroza.onekey;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * The carrier's one-key auth page of a screen (login, or binding a phone), with the third-party
 * logins it offers besides the SIM's number.
 */
public class BaseUIConfig {
    private final PhoneNumberAuthHelper authHelper;

    private BaseUIConfig(PhoneNumberAuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    public static BaseUIConfig init(OneKeyType type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return init(type, activity, authHelper, false, false);
    }

    /**
     * Null without an auth helper, so callers leave the page alone.
     */
    public static BaseUIConfig init(OneKeyType type, Activity activity, PhoneNumberAuthHelper authHelper, boolean ddInstalled, boolean wxInstalled) {
        return authHelper == null ? null : new BaseUIConfig(authHelper);
    }

    /**
     * Styles the auth page for its type. The carrier SDK stand-in shows no page, so there is
     * nothing to style.
     */
    public void configAuthPage() {
    }

    public void quitLoginPage() {
        authHelper.quitLoginPage();
    }
}
