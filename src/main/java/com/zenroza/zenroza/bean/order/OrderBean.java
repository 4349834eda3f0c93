/*
 * Gson maps each field to the JSON key named in its @SerializedName. The class also serves as a
 * multi-type entry for the BaseRecyclerViewAdapterHelper list library through MultiItemEntity. The
 * adapter reads getItemType to pick an item layout. Both the order and its nested course items are
 * Serializable, so the whole graph can be written with Java serialization.
 */
package com.zenroza.zenroza.bean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable, MultiItemEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public int type;
    @SerializedName("price")
    public String price;
    @SerializedName("course_id")
    public int courseId;
    @SerializedName("course_title")
    public String courseTitle;
    @SerializedName("group_list")
    public List<OrderCourseItem> groupList;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("status")
    public int status;
    @SerializedName("join_id")
    public int joinId;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("join_status")
    public int joinStatus;
    @SerializedName("head_img")
    public String headImg;
    @SerializedName("pay_type")
    public int payType;
    @SerializedName("is_discount")
    public int isDiscount;


    /**
     * The view type is the raw type value from the JSON, with no mapping. If the key is absent it
     * is 0, because Gson leaves the int at its default.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * One element of group_list. It must stay Serializable: serializing an OrderBean whose list
     * held a non-serializable element would throw.
     */
    public static class OrderCourseItem implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("thumb_image")
        public String thumbImage;
    }

}
