/*
 * Gson-mapped profile of the logged-in user, which UserManager saves as JSON and checks through
 * getToken to decide login state. id and token have only getters, so their values come only from
 * parsed JSON, while name, head image and mobile can be edited and saved again.
 */
package com.zenroza.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户信息，token 随每个请求发送（HeadInterceptor）
 */
public class UserInfoBean {
    @SerializedName("id")
    private int id;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("head_img")
    private String headImg;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("token")
    private String token;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * UserManager treats a null or empty token as logged out.
     */
    public String getToken() {
        return token;
    }
}
