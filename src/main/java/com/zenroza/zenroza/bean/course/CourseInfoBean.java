/*
 * Full course detail from the server: pricing, purchase and enrolment flags, favourites, an
 * optional activity and the related series courses. Gson maps every field by its annotation, and
 * prices stay strings, so any arithmetic needs explicit parsing. Several ints act as 0/1 flags.
 * GroupInfo and GroupListItem are declared here as typed shapes, but no field of this class is
 * declared with either of them.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseInfoBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("title")
    public String title;
    @SerializedName("thumb_image")
    public String thumbImage;
    @SerializedName("total_section")
    public int totalSection;
    @SerializedName("view_num")
    public int viewNum;
    @SerializedName("sign_time")
    public String signTime;
    /**
     * Prices are kept as the strings the server sends, for example "99.00", so comparing or
     * summing them requires parsing first.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("buy_status")
    public int buyStatus;
    @SerializedName("apply_info")
    public String applyInfo;
    @SerializedName("old_price")
    public String oldPrice;
    @SerializedName("short_detail")
    public String shortDetail;
    @SerializedName("content")
    public String content;
    @SerializedName("is_try")
    public int isTry;
    @SerializedName("total_time")
    public int totalTime;
    @SerializedName("is_public")
    public int isPublic;
    @SerializedName("buy_id")
    public String buyId;
    @SerializedName("collect_num")
    public int collectNum;
    @SerializedName("collect_status")
    public int collectStatus;
    @SerializedName("is_fake")
    public int isFake;
    @SerializedName("is_secret")
    public int isSecret;
    @SerializedName("type")
    public int type;
    /**
     * Declared as Object, so Gson stores whatever group_list holds as generic maps, lists, strings
     * or doubles, not as GroupInfo; it must be converted before typed access.
     */
    @SerializedName("group_list")
    public Object groupInfo;

    // 可组合课程的课程列表（过滤已购买及为该课程目前的课程）
    @SerializedName("series_list")
    public List<CourseItem> seriesList;

    @SerializedName("join_id")
    public int joinId; // 0不是该课程系列里任意一个课程的报名者1是

    @SerializedName("is_sign")
    public int isSign; //是否已报名，0否1是

    @SerializedName("activity_info")
    public ActivityInfo activityInfo; // 活动信息，没有直接为null，有活动则显示活动信息

    /**
     * Activity details; discount is a boxed Double that stays null when its key is missing, while
     * the primitive fields default to 0.
     */
    public static class ActivityInfo implements Serializable {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public int type; //活动类型 1为限时折扣

        @SerializedName("title")
        public String title;

        @SerializedName("price")
        public String price;

        @SerializedName("discount")
        public Double discount; // 折扣 用于活动标签显示

        @SerializedName("start_time")
        public long startTime; // 活动开始时间

        @SerializedName("end_time")
        public long endTime; // 活动结束时间
    }

    /**
     * One related course for the series list; it follows the outer bean's convention of keeping
     * prices as strings.
     */
    public static class CourseItem implements Serializable {
        @SerializedName("id")
        public int id;

        @SerializedName("title")
        public String title;

        @SerializedName("old_price")
        public String oldPrice;

        @SerializedName("price")
        public String price;

        @SerializedName("thumb_image")
        public String thumbImage;

        @SerializedName("total_section")
        public int totalSection;

        @SerializedName("type")
        public int type;
    }

    /**
     * Typed shape of a course combination with its sign time and group course id; no field in this
     * class refers to it.
     */
    public static class GroupInfo implements Serializable {

        @SerializedName("list")
        public List<GroupListItem> list; // 课程组合

        @SerializedName("sign_time")
        public String signTime;

        @SerializedName("group_course_id")
        public int groupCourseId;
    }

    public static class GroupListItem implements Serializable {
        @SerializedName("id")
        public int id;

        @SerializedName("old_price")
        public String oldPrice;

        @SerializedName("price")
        public String price;

        @SerializedName("thumb_image")
        public String thumbImage;

        @SerializedName("title")
        public String title;

        @SerializedName("total_section")
        public int totalSection;

        @SerializedName("type")
        public int type;

        public int status;
    }
}
