package com.zenroza.standin;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in server routes for third-party login and the account: WeChat / DingTalk login (the
 * platform stand-ins' auth code "&lt;weixin|dd&gt;-&lt;n&gt;-&lt;account&gt;" names the platform
 * account, which is the openid), binding a phone or a platform, changing the phone, and deleting
 * the account.
 */
public class LoginRoutes {
    private final ApiServer s;

    LoginRoutes(ApiServer s) {
        this.s = s;
        s.route("user/wx_login", c -> platformLogin("wx_openid", "微信用户", openid(c.p("code"), "weixin")));
        s.route("user/dd_login", c -> platformLogin("dd_openid", "钉钉用户", openid(c.p("code"), "dd")));
        s.route("user/three_bind_phone", c -> {
            JsonObject user = c.user();
            String mobile = c.p("mobile");
            if (mobile == null && c.p("mobile_token") != null) {
                mobile = StartRoutes.oneKeyPhone(s, c.p("mobile_token"));
            } else {
                StartRoutes.checkCode(s, mobile, c.p("code"), true);
            }
            setOnce(user, "mobile", mobile, "该手机号已绑定其他账号");
            return new ApiServer.Message("绑定成功", ApiServer.pick(user, "mobile"));
        });
        s.route("user/user_bind_list", c -> {
            JsonObject user = c.user(), out = new JsonObject();
            for (String f : new String[]{"mobile", "wx_openid", "dd_openid"}) {
                out.addProperty(f, has(user, f) ? 1 : 0);
            }
            return out;
        });
        s.route("user/bind_account", c -> {
            JsonObject user = c.user();
            int type = c.i("type", 0);
            if (type != 1 && type != 2) {
                throw new ApiServer.Refusal(ApiServer.FAIL, "绑定类型错误");
            }
            setOnce(user, type == 1 ? "wx_openid" : "dd_openid", openid(c.p("code"), type == 1 ? "weixin" : "dd"), "该账号已绑定其他用户");
            return new ApiServer.Message("绑定成功", null);
        });
        // the old token ends with the change: the app logs in again
        s.route("user/save_phone", c -> {
            JsonObject user = c.user();
            StartRoutes.checkCode(s, c.p("mobile"), c.p("code"), true);
            setOnce(user, "mobile", c.p("mobile"), "该手机号已绑定其他账号");
            user.remove("token");
            return new ApiServer.Message("修改成功", null);
        });
        s.route("user/account_vanish", c -> {
            s.table("users").remove(c.user());
            return new ApiServer.Message("注销成功", null);
        });
    }

    /** The user of a platform account, created without a phone on its first login. */
    private Object platformLogin(String field, String name, String openid) {
        JsonObject user = s.find("users", field, openid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty(field, openid);
            user.addProperty("head_img", s.image("avatar.png"));
            s.insert("users", user);
            user.addProperty("user_name", name + user.get("id").getAsInt());
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return new ApiServer.Message("登录成功", ApiServer.pick(user, "id", "user_name", "head_img", "mobile", "token"));
    }

    /** The platform account an auth code names. */
    private static String openid(String code, String platform) {
        String account = code == null ? "" : code.replaceFirst("^" + platform + "-\\d+-", "");
        if (account.isEmpty() || account.equals(code)) {
            throw new ApiServer.Refusal(ApiServer.FAIL, "授权失败，请重试");
        }
        return account;
    }

    /** Sets user's field unless another user holds that value. */
    private void setOnce(JsonObject user, String field, String value, String taken) {
        JsonObject owner = s.find("users", field, value);
        if (owner != null && owner != user) {
            throw new ApiServer.Refusal(ApiServer.FAIL, taken);
        }
        user.addProperty(field, value);
    }

    private static boolean has(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() && !row.get(field).getAsString().isEmpty();
    }
}
