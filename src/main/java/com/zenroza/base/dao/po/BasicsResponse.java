package com.zenroza.base.dao.po;

/**
 * 接口返回数据基础结构 {code, msg, data}
 *
 * @param <T> data 类型
 */
public class BasicsResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
