package com.zenroza.zenroza.bean.rx;

/**
 * Carries the auth code of a WeChat account binding back from the callback screen.
 */
public class RxBindWxBean {
    private final String code;

    public RxBindWxBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
