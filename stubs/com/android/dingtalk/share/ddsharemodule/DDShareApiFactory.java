// Stand-in for the DingTalk share/auth SDK (com.android.dingtalk.share.ddsharemodule), not served
// here: creates the API object. See IDDShareApi for what the stand-in does.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public class DDShareApiFactory {
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new DDShareApiStandIn(context.getApplicationContext());
    }
}
