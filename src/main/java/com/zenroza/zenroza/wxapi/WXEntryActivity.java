package com.zenroza.zenroza.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.bean.rx.RxBindWxBean;
import com.zenroza.zenroza.bean.rx.RxWxBean;

/**
 * WeChat's answer to an auth request: hands the auth code to the login screen, or to the
 * account-binding screen when authType is 2.
 */
public class WXEntryActivity extends WXCallbackActivity {
    /** 1 login, 2 bind; set by the screen that asked. */
    public static int authType = 1;

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            RxBus.getInstance().post(authType == 2 ? new RxBindWxBean(code) : new RxWxBean(code));
        }
        super.onResp(resp);
    }
}
