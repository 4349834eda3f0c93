package com.zenroza.zenroza.ddshare;

import android.app.Activity;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.bean.rx.RxBindDdBean;
import com.zenroza.zenroza.bean.rx.RxDdBean;
import com.zenroza.zenroza.constants.Constants;

/**
 * DingTalk's answer to an auth request: hands the auth code to the login screen, or to the
 * account-binding screen when authType is 2.
 */
public class DDShareActivity extends Activity implements IDDAPIEventHandler {
    /** 1 login, 2 bind; set by the screen that asked. */
    public static int authType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DDShareApiFactory.createDDShareApi(this, Constants.DD_APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.mErrCode == 0) {
            String code = ((SendAuth.Resp) resp).code;
            RxBus.getInstance().post(authType == 2 ? new RxBindDdBean(code) : new RxDdBean(code));
        }
    }
}
