/*
 * Unchecked exception that carries an API status code next to its message; msg is also passed up
 * as the exception's own message.
 */
package com.zenroza.base.dao.exception;

/**
 * 接口状态码异常，code 为接口返回的状态码
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
