// Stand-in for the DingTalk SDK's BaseResp (com.android.dingtalk.share.ddsharemodule.message),
// not served here: mErrCode 0 means success.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public int mErrCode;
    public String mErrStr;
}
