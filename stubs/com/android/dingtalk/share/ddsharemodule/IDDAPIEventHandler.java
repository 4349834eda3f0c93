// Stand-in for the DingTalk SDK's IDDAPIEventHandler (com.android.dingtalk.share.ddsharemodule),
// not served here: implemented by the app's DingTalk callback activity.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public interface IDDAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
