// Stand-in for the DingTalk SDK's BaseReq (com.android.dingtalk.share.ddsharemodule.message), not served here.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    /** The DingTalk request version this request needs. */
    public abstract int getSupportVersion();
}
