package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseNotice implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("content")
    public String content;

    @SerializedName("title")
    public String title;

    @SerializedName("view_num")
    public int viewNum;

    @SerializedName("create_time")
    public long createTime;
}
