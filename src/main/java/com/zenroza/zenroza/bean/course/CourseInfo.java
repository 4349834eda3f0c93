/*
 * Gson-mapped course summary; the flag fields are 0/1 ints and the dates are kept as raw strings.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 课程ID、课程名称、讲师ID、讲师名称、课程封面
 * 课程总章节数量、课程已完成章节数量
 * <p>
 * 课程开始学习时间、课程有效期、是否是模拟课程、课程类型
 * is_comment 是否评论 0为否，1为是
 * 时间格式为'Y-m-d'
 */
public class CourseInfo implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("title")
    public String title;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("thumb_image")
    public String thumbImage;

    /**
     * Both counts are raw values and nothing here relates them, so progress such as 3 of 12 must
     * be computed by the caller, and a total of 0 is possible.
     */
    @SerializedName("total_section")
    public int totalSection;

    @SerializedName("finish_section")
    public int finishSection;

    /**
     * Kept as the received string and not parsed into a date here.
     */
    @SerializedName("sign_time")
    public String signTime;

    @SerializedName("buy_valid_date")
    public int buyValidDate;

    @SerializedName("is_fake")
    public int isFake;

    @SerializedName("type")
    public int type;

    @SerializedName("is_comment")
    public int isComment;
}
