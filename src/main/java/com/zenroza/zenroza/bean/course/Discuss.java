/*
 * Gson-mapped discussion post on a course section: author, content, time, like and comment counts,
 * images, the poster's identity code and one nested reply. SectionDiscussList uses this type both
 * for its separate first entry and for its list entries.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Discuss implements Serializable{

    @SerializedName("id")
    public int id;
    //用户ID
    @SerializedName("user_id")
    public int userId;
    //用户名
    @SerializedName("user_name")
    public String userName;
    //用户头像
    @SerializedName("head_img")
    public String headImg;
    //评论内容
    @SerializedName("content")
    public String content;
    //发布时间
    @SerializedName("create_time")
    public long createTime;
    //点赞数量
    @SerializedName("like_num")
    public int likeNum;
    /**
     * Count of comments on this post, read from comment_num.
     */
    @SerializedName("comment_num")
    public int commentNum;
    //是否点赞
    @SerializedName("alike_status")
    public int alikeStatus;
    //讨论图片
    @SerializedName("images")
    public List<String> images;
    //二级评论
    @SerializedName("two_discuss")
    public TwoDiscuss twoDiscuss;
    //讨论者身份，-1-匿名,0-普通会员，1-老师
    @SerializedName("identity")
    public int identity;

    /**
     * A single reply held as one object, not a list; it repeats the author, content and identity
     * fields of the parent but has no counts, images or time.
     */
    public static class TwoDiscuss implements Serializable{
        @SerializedName("id")
        public int id;
        //用户ID
        @SerializedName("user_id")
        public int userId;
        //用户名
        @SerializedName("user_name")
        public String userName;
        //用户头像
        @SerializedName("head_img")
        public String headImg;
        //评论内容
        @SerializedName("content")
        public String content;
        //讨论者身份，-1-匿名,0-普通会员，1-老师
        @SerializedName("identity")
        public int identity;
    }

}
