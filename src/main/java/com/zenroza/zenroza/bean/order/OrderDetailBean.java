/*
 * Gson-mapped detail of a single order: the order's own fields, a nested team_info object and a
 * group_list of course items. Unlike OrderBean it is neither Serializable nor a list entity. Keys
 * that are absent leave numbers at 0 and objects or lists null, so readers must null-check
 * teamInfo and groupList.
 */
package com.zenroza.zenroza.bean.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean {

        @SerializedName("id")
        public String id;
        @SerializedName("price")
        public String price;
        @SerializedName("pay_type")
        public int payType;
        @SerializedName("is_discount")
        public int isDiscount;
        @SerializedName("type")
        public int type;
        @SerializedName("join_id")
        public int joinId;
        @SerializedName("status")
        public int status;
        @SerializedName("join_status")
        public int joinStatus;
        @SerializedName("course_id")
        public int courseId;
        @SerializedName("course_title")
        public String courseTitle;
        /**
         * This user_id decodes into a String, while OrderBean maps the same key to an int. Gson
         * accepts a JSON number for a String field, so either JSON form loads.
         */
        @SerializedName("user_id")
        public String userId;
        @SerializedName("user_name")
        public String username;
        @SerializedName("update_time")
        public long updateTime;
        @SerializedName("is_cancel")
        public int isCancel;
        @SerializedName("head_img")
        public String headImg;
        @SerializedName("order")
        public String order;
        @SerializedName("create_time")
        public long createTime;
        /**
         * pay_way is read independently of pay_type above; each has its own key.
         */
        @SerializedName("pay_way")
        public int payWay;
        @SerializedName("team_info")
        public TeamInfo teamInfo;
        @SerializedName("group_list")
        public List<OrderCourseItem> groupList;

        /**
         * Team record nested under team_info. Field userId is filled from the JSON key uses_id,
         * not user_id, so the annotation decides what is read.
         */
        public static class TeamInfo {

            @SerializedName("uses_id")
            public int userId;
            @SerializedName("duration")
            public int duration;
            @SerializedName("num")
            public int num;
            @SerializedName("status")
            public int status;
            @SerializedName("id")
            public int id;
            @SerializedName("join_num")
            public int joinNum;
            @SerializedName("create_time")
            public long createTime;
        }


    /**
     * Course entry for the detail view with the same keys as OrderBean.OrderCourseItem plus price.
     * The two are separate types and not interchangeable.
     */
    public static class OrderCourseItem {

        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("thumb_image")
        public String thumbImage;
        @SerializedName("price")
        public String price;
    }
}
