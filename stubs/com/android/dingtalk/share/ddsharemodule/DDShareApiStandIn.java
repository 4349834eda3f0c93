// Stand-in for the DingTalk SDK (com.android.dingtalk.share.ddsharemodule), not served here.
// An auth request is answered in DingTalk's place: the app's callback activity
// <package>.ddshare.DDShareActivity is started with a SendAuth.Resp whose code is
// "dd-<n>-<account>" (n counts up per process; the account is the system property
// zenroza.dingtalk.account, default "standin") and whose state echoes the request. Nothing is sent
// to DingTalk.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

import java.util.concurrent.atomic.AtomicInteger;

class DDShareApiStandIn implements IDDShareApi {
    static final int SUPPORTED_API = 1;
    private static final String DD_PACKAGE = "com.alibaba.android.rimet";
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private final Context context;

    DDShareApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDDAppInstalled(Context ctx) {
        try {
            ctx.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getDDSupportAPI() {
        return isDDAppInstalled(context) ? SUPPORTED_API : 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req) || !isDDAppInstalled(context)) return false;
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".ddshare.DDShareActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("dd_auth_code", "dd-" + COUNTER.incrementAndGet() + "-" + System.getProperty("zenroza.dingtalk.account", "standin"))
                .putExtra("dd_auth_state", ((SendAuth.Req) req).state);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra("dd_auth_code")) return false;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = intent.getStringExtra("dd_auth_code");
        resp.state = intent.getStringExtra("dd_auth_state");
        handler.onResp(resp);
        return true;
    }
}
