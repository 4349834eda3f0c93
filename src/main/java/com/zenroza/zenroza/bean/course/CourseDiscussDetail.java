/*
 * Models one discussion thread: info is the opening post and list is one page of replies, both
 * filled by Gson from the info and list keys. The reply items use the same Comment type that
 * AddCommentResult.castToComment produces. This lets a newly posted reply share the list with the
 * fetched ones.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseDiscussDetail{

    @SerializedName("list")
    public DetailList list;

    @SerializedName("info")
    public Info info;

    /**
     * The opening post; images arrives as a JSON array of strings and stays null when the key is
     * absent.
     */
    public static class Info implements Serializable {

        @SerializedName("alike_status")
        public int alikeStatus;

        @SerializedName("comment_num")
        public int commentNum;

        @SerializedName("content")
        public String content;

        @SerializedName("course_id")
        public int courseId;

        @SerializedName("create_time")
        public long createTime;

        @SerializedName("head_img")
        public String headImg;

        @SerializedName("id")
        public int id;

        @SerializedName("identity")
        public int identity;

        @SerializedName("images")
        public List<String> images;

        @SerializedName("like_num")
        public int likeNum;

        @SerializedName("section_id")
        public int sectionId;

        @SerializedName("section_title")
        public String sectionTitle;

        @SerializedName("user_id")
        public int userId;

        @SerializedName("user_name")
        public String userName;
    }

    /**
     * One page of replies; count, page and pageSize are taken straight from the server and are not
     * checked against list.size().
     */
    public static class DetailList implements Serializable {
        @SerializedName("count")
        public int count;

        @SerializedName("list")
        public List<Comment> list;

        @SerializedName("page")
        public int page;

        @SerializedName("pageSize")
        public int pageSize;
    }

    /**
     * One reply; when Gson finds no reply_user_id key, replyUserId defaults to 0, the same value
     * castToDiscuss treats as having no reply target.
     */
    public static class Comment implements Serializable {

        @SerializedName("alike_status")
        public int alikeStatus;

        @SerializedName("comment_num")
        public int commentNum;

        @SerializedName("content")
        public String content;

        @SerializedName("create_time")
        public long createTime;

        @SerializedName("head_img")
        public String headImg;

        @SerializedName("id")
        public int id;

        @SerializedName("identity")
        public int identity;

        @SerializedName("like_num")
        public int likeNum;

        @SerializedName("one_id")
        public int oneId;

        @SerializedName("two_id")
        public int twoId;

        @SerializedName("user_id")
        public int userId;

        @SerializedName("user_name")
        public String userName;

        @SerializedName("reply_user_id")
        public int replyUserId;

        @SerializedName("reply_user_name")
        public String replyUserName;
    }
}
