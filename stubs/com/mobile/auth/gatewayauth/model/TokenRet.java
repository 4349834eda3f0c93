// Stand-in for the one-key login SDK's TokenRet (com.mobile.auth.gatewayauth.model), not served
// here: the JSON a TokenResultListener receives (code, msg, token).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        TokenRet r = new TokenRet();
        r.code = o.optString("code", null);
        r.msg = o.optString("msg", null);
        r.token = o.optString("token", null);
        return r;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
