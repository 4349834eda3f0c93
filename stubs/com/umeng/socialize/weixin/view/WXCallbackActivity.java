// Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view), not served
// here. The app's wxapi.WXEntryActivity extends it. The UMShareAPI stand-in starts that activity
// in WeChat's place with the auth code of a getPlatformInfo(WEIXIN) in the extra "wx_auth_code";
// this hands it to onResp as a WeChat SendAuth.Resp (ERR_OK) and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("wx_auth_code");
        if (code != null) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = code;
            onResp(resp);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
