/*
 * Share card content for a course: title, image, old and current price as strings, a remark and a
 * type code, all mapped by Gson.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

public class CourseShareInfoBean {
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("old_price")
    public String oldPrice;
    @SerializedName("price")
    public String price;
    @SerializedName("remark")
    public String remark;
    @SerializedName("type")
    public int type;
}
