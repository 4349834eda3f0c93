/*
 * Gson-mapped payload of a bind check: the is_just flag and the bound phone number.
 */
package com.zenroza.zenroza.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindInfoBean implements Serializable {
    // 是否登录
    @SerializedName("is_just")
    public int isJust;
    // 绑定的手机号
    @SerializedName("mobile")
    public String mobile;

}
