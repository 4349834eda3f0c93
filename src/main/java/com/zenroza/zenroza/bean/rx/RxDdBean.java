package com.zenroza.zenroza.bean.rx;

/**
 * Carries the auth code of a DingTalk login back from the callback screen.
 */
public class RxDdBean {
    private final String code;

    public RxDdBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
