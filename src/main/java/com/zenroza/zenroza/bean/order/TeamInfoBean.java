/*
 * Gson-mapped team record with a description, a rests_info block and the join_people list of
 * members. rests_info pulls in course sections, recommendations and file entries from other bean
 * packages, so one decode fills all of those shapes. Absent keys leave fields at Java defaults,
 * except joinPeopleList, which starts empty.
 */
package com.zenroza.zenroza.bean.order;

import com.google.gson.annotations.SerializedName;
import com.zenroza.zenroza.bean.common.RecommendBean;
import com.zenroza.zenroza.bean.course.CourseSectionBean;
import com.zenroza.zenroza.bean.dynamic.FileInfoItem;

import java.util.ArrayList;
import java.util.List;

public class TeamInfoBean {

        @SerializedName("id")
        public int id;
        @SerializedName("source_id")
        public int sourceId;
        /**
         * Decoded as a String here, whereas OrderDetailBean.TeamInfo reads duration as an int.
         */
        @SerializedName("duration")
        public String duration;
        @SerializedName("num")
        public int num;
        @SerializedName("join_num")
        public int joinNum;
        @SerializedName("status")
        public int status;
        @SerializedName("activity_status")
        public int activityStatus;
        @SerializedName("create_time")
        public long createTime;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("price")
        public String price;
        @SerializedName("is_oneself")
        public int isOneSelf;
        @SerializedName("way")
        public int way;
        @SerializedName("describe")
        public Describe describe;
        @SerializedName("rests_info")
        public RestsInfo restsInfo;
        /**
         * The initializer runs through the implicit no-argument constructor, so a missing
         * join_people key leaves an empty list. An explicit JSON null still overwrites it with
         * null.
         */
        @SerializedName("join_people")
        public List<JoinPeople> joinPeopleList = new ArrayList<>();

        public static class Describe {

            public String content;
            public String title;
            public int status;
        }

    /**
     * Holds both images and image as separate String keys.
     */
    public static class RestsInfo {

        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("remark")
        public String remark;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("head_img")
        public String headImg;
        @SerializedName("is_join")
        public int isJoin;
        @SerializedName("images")
        public String images;
        @SerializedName("info")
        public Info info;
        @SerializedName("image")
        public String image;
        @SerializedName("section_list")
        public List<CourseSectionBean> sectionList;
        @SerializedName("recommend_list")
        public List<RecommendBean> recommendList;
        /**
         * With element type Object, Gson decodes entries as generic maps, lists, strings, numbers
         * (as Double) or booleans.
         */
        @SerializedName("apply_info")
        public List<Object> applyInfo;
        @SerializedName("file_info")
        public List<FileInfoItem> fileInfo;
    }


    /**
     * Carries a single data_file entry, unlike the fileInfo list in RestsInfo.
     */
    public static class Info {

        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("thumb_image")
        public String thumbImage;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("head_img")
        public String headImg;
        @SerializedName("data_file")
        public FileInfoItem dataFile;
    }


    /**
     * type has no annotation, so Gson maps it from a type key. With no no-argument constructor,
     * Gson builds instances without calling the constructor, so type stays 0 unless the JSON
     * supplies it. Instances built by hand through the constructor get the chosen type and null
     * user fields.
     */
    public static class JoinPeople {

        @SerializedName("user_id")
        public int userId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("head_img")
        public String headImg;
        public int type;

        public JoinPeople(int type) {
            this.type = type;
        }
    }
}
