/*
 * Order-confirmation data for buying a course: the course and teacher summary, the pending order,
 * the courses chosen for purchase, a discount block listing the courses it applies to, and an
 * optional activity. Every amount is a string as sent by the server. DiscountItem.isSelect is the
 * only client-side state and starts true on each parsed item, so every discounted course begins
 * selected.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseOrderInfoBean implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("head_img")
    public String headImg;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("title")
    public String title;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("type")
    public int type;

    @SerializedName("total_section")
    public int totalSection;

    @SerializedName("total_duration")
    public int totalDuration;

    @SerializedName("cate_id")
    public int cateId;

    @SerializedName("duration")
    public int duration;

    @SerializedName("view_num")
    public int viewNum;

    @SerializedName("apply_size")
    public int applySize;

    @SerializedName("price")
    public String price;

    @SerializedName("old_price")
    public String oldPrice;

    @SerializedName("total_course_section")
    public int totalCourseSection;

    @SerializedName("user_label")
    public String userLabel;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("sign_time")
    public String signTime;

    @SerializedName("order_info")
    public OrderInfo orderInfo;

    @SerializedName("select_course_list")
    public List<CourseListItem> selectCourseList;

    @SerializedName("discount")
    public Discount discount;

    @SerializedName("apply_info")
    public String applyInfo;

    @SerializedName("activity_info")
    public ActivityInfo activityInfo;

    /**
     * id, type and price carry no annotation and are matched by field name, which uses the same
     * spelling as their JSON keys.
     */
    public static class ActivityInfo implements Serializable {
        public int id;

        public int type; //活动类型 1为限时折扣，2阶梯折扣，3 拼团，4 砍价

        public String price;

        @SerializedName("discount")
        public Double discount; // 折扣 用于活动标签显示
    }

    public static class Discount implements Serializable {
        @SerializedName("apply_course_list")
        public List<DiscountItem> discountList;

        /**
         * The discounted amount is kept as a string, and count sits beside it without being
         * checked against discountList.size().
         */
        @SerializedName("discounts_price_count")
        public String discountsPriceCount;

        @SerializedName("count")
        public int count;
    }


    public static class DiscountItem implements Serializable {
        @SerializedName("course_id")
        public int courseId;

        @SerializedName("title")
        public String title;

        @SerializedName("price")
        public String price;

        /**
         * Gson builds items through the implicit no-arg constructor, so this initializer runs and
         * each item starts true unless the JSON has an isSelect key.
         */
        public boolean isSelect = true;
    }

    public static class OrderInfo implements Serializable {

        /**
         * The order id is a string, unlike the int ids used elsewhere in this bean.
         */
        @SerializedName("id")
        public String id;

        @SerializedName("type")
        public int type;

        @SerializedName("price")
        public String price;

        @SerializedName("is_discount")
        public int isDiscount;

        /**
         * Kept as a raw string while courseId is an int; nothing here splits or parses it.
         */
        @SerializedName("discount_course_id")
        public String discountCourseId;

        @SerializedName("course_id")
        public int courseId;

        @SerializedName("discount_price")
        public String discountPrice;
    }

    public static class CourseListItem implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public int type;

        @SerializedName("price")
        public String price;

        @SerializedName("now_price")
        public String nowPrice;

        @SerializedName("thumb_image")
        public String thumbImage;
    }
}
