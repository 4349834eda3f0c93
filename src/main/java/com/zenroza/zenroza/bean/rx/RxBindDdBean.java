package com.zenroza.zenroza.bean.rx;

/**
 * Carries the auth code of a DingTalk account binding back from the callback screen.
 */
public class RxBindDdBean {
    private final String code;

    public RxBindDdBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
