/*
 * Shared constants and the event type for the base layer: a preferences key for user info, the
 * error code RxBasicsObserver passes for non-HTTP failures, and the bean it posts on RxBus.
 */
package com.zenroza.base.config;

public class BasicsConfig {
    /**
     * SP_NAME
     */
    public static final String BASICS_CONFIG_SP_NAME = "";

    /**
     * 用户信息 key
     */
    public static final String SP_USERINFO = "SP_USERINFO";

    /**
     * 错误码
     */
    public static final int BASICS_CONFIG_ERROR_CODE = 0;

    /**
     * 登录状态失效通知
     */
    public static class TokenOverdueBean {
        public int code;
        public String msg;

        public TokenOverdueBean(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }


}
