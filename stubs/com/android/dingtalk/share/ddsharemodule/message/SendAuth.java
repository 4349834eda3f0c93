// Stand-in for the DingTalk SDK's SendAuth (com.android.dingtalk.share.ddsharemodule.message), not
// served here: the login/bind authorisation request and its response carrying the auth code.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getSupportVersion() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
