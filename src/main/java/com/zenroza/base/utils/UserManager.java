/*
 * All public methods lock on the class, so the in-memory user and its saved JSON change together.
 * A user counts as logged in only with a non-empty token; otherwise getUserId and getToken fall
 * back to 0 and null, and HeadInterceptor sends that token on every request. Each change
 * serializes the whole user again through save().
 */
package com.zenroza.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.config.BasicsConfig;

/**
 * 登录用户管理：内存中保存当前用户，并以 JSON 存入 SP（BasicsConfig.SP_USERINFO）。
 * Application 启动时调用 init(context) 读回上次登录的用户；未调用时只保存在内存中。
 */
public class UserManager {
    private static Context context;
    private static UserInfoBean userInfo;

    public static synchronized void init(Context context) {
        UserManager.context = context.getApplicationContext();
        Object json = SPUtils.getInstance().get(UserManager.context, BasicsConfig.SP_USERINFO, "");
        // The default "" makes get return a String, so the cast holds; an empty or missing entry
        // means there is no user.
        userInfo = TextUtils.isEmpty((String) json) ? null : new Gson().fromJson((String) json, UserInfoBean.class);
    }

    public static synchronized UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static synchronized void setUserInfo(UserInfoBean info) {
        userInfo = info;
        save();
    }

    public static synchronized boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    /**
     * 未登录时为 0
     */
    public static synchronized int getUserId() {
        return isLogin() ? userInfo.getId() : 0;
    }

    /**
     * 当前 token，未登录时为 null
     */
    public static synchronized String getToken() {
        return isLogin() ? userInfo.getToken() : null;
    }

    public static synchronized void setMobile(String mobile) {
        // Ignored when no user is loaded, so profile edits made before login are dropped.
        if (userInfo != null) {
            userInfo.setMobile(mobile);
            save();
        }
    }

    public static synchronized void setHeadImage(String headImg) {
        if (userInfo != null) {
            userInfo.setHeadImg(headImg);
            save();
        }
    }

    public static synchronized void setUsername(String username) {
        if (userInfo != null) {
            userInfo.setUserName(username);
            save();
        }
    }

    public static synchronized void clearUser() {
        userInfo = null;
        save();
    }

    /**
     * Called only from synchronized methods; before init there is no context, so changes stay in
     * memory only. A null user removes the key instead of storing "null".
     */
    private static void save() {
        if (context != null) {
            SPUtils.getInstance().put(context, BasicsConfig.SP_USERINFO,
                    userInfo == null ? null : new Gson().toJson(userInfo));
        }
    }
}
