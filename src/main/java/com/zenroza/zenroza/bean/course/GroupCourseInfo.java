/*
 * Gson-mapped data for group buying: a list of count and discount tiers plus a list of courses
 * that can be picked. Unlike most beans here, neither it nor its nested types implement
 * Serializable.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCourseInfo {

    @SerializedName("describe_info")
    public List<DescribeInfoItem> describeInfo;
    @SerializedName("list")
    public List<CourseItem> courseList;

    /**
     * One tier pairing a group size with its discount; discount is a boxed Double, so a missing
     * value reads as null.
     */
    public static class DescribeInfoItem{
        //拼团人数
        @SerializedName("count")
        public int count;
        //拼团折扣
        @SerializedName("discount")
        public Double discount;
    }

    /**
     * One selectable course in the group list; price is kept as a String.
     */
    public static class CourseItem{
        @SerializedName("id")
        public int id;
        //课程类型：1-传课，3-点播
        @SerializedName("type")
        public int type;
        //课程标题
        @SerializedName("title")
        public String title;
        //课程价格
        @SerializedName("price")
        public String price;
        //课程封面
        @SerializedName("thumb_image")
        public String thumbImage;
        /**
         * 状态
         * 可以拼团：0
         * 不可拼团：1
         */
        @SerializedName("status")
        public int status;

        /**
         * Selection flag with no JSON key, starting false for each new item.
         */
        public boolean isSelect = false;
    }

}
