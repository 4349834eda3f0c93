package com.zenroza.zenroza.bean.rx;

/**
 * Carries the auth code of a WeChat login back from the callback screen.
 */
public class RxWxBean {
    private final String code;

    public RxWxBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
