/*
 * Gson model holding sign_info as a list of integer lists, plus the now_num count.
 */
package com.zenroza.zenroza.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSignBean {
    @SerializedName("sign_info")
    public List<List<Integer>> signInfo;
    @SerializedName("now_num")
    public int nowNum;
}
