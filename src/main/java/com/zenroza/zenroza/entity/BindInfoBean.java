package com.zenroza.zenroza.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Which accounts are bound to the user: each flag is 1 when bound.
 */
public class BindInfoBean {
    @SerializedName("mobile")
    private int mobile;
    @SerializedName("wx_openid")
    private int wxOpenid;
    @SerializedName("dd_openid")
    private int ddOpenid;

    public int getMobile() {
        return mobile;
    }

    public int getWxOpenid() {
        return wxOpenid;
    }

    public int getDdOpenid() {
        return ddOpenid;
    }
}
