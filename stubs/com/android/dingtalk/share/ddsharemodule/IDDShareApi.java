// Stand-in for the DingTalk SDK's IDDShareApi (com.android.dingtalk.share.ddsharemodule), not served here.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    /** True when the DingTalk app is installed on the device. */
    boolean isDDAppInstalled(Context context);

    /** The request version the installed DingTalk handles; 0 when it is not installed. */
    int getDDSupportAPI();

    boolean sendReq(BaseReq req);

    /** Delivers a response carried by the callback activity's intent; false if it carries none. */
    boolean handleIntent(Intent intent, IDDAPIEventHandler handler);
}
