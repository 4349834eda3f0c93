/*
 * One page of course reviews with the overall grade and an is_comment flag; firstInfo is a
 * separate review held apart from the paged list.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseValuation implements Serializable {

    @SerializedName("first_info")
    public CourseComment firstInfo;

    @SerializedName("list")
    public List<CourseComment> list;

    @SerializedName("count")
    public int count;

    @SerializedName("page")
    public int page;

    @SerializedName("pageSize")
    public int pageSize;

    /**
     * Grade is a string here and in CourseComment, so numeric use requires parsing.
     */
    @SerializedName("grade")
    public String grade;

    @SerializedName("is_comment")
    public int isComment;

    public static class CourseComment implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("user_id")
        public int userId;

        @SerializedName("like_num")
        public int likeNum;

        @SerializedName("grade")
        public String grade;

        @SerializedName("head_img")
        public String headImg;

        @SerializedName("user_name")
        public String userName;

        @SerializedName("content")
        public String content;

        @SerializedName("alike_status")
        public int alikeStatus;

        /**
         * A boxed Long, so a missing create_time leaves null rather than 0, and unboxing it
         * directly would throw.
         */
        @SerializedName("create_time")
        public Long createTime;

        @SerializedName("reply")
        public String reply;

        @SerializedName("images")
        public List<String> images;

        /**
         * two_list is taken as a plain string rather than as a nested list.
         */
        @SerializedName("two_list")
        public String twoList;
    }
}
