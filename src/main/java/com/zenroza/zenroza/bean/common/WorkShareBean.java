/*
 * Carries a title, remark, url and image for sharing a piece of work, each mapped by Gson from the
 * JSON key of the same name.
 */
package com.zenroza.zenroza.bean.common;

import com.google.gson.annotations.SerializedName;

public class WorkShareBean {

    @SerializedName("title")
    public String title;

    @SerializedName("remark")
    public String remark;

    @SerializedName("url")
    public String url;

    @SerializedName("image")
    public String image;
}
