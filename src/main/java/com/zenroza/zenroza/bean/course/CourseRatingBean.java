/*
 * Tracks one course for the user to rate. The server fields describe the course and any earlier
 * commentInfo, while rating, content, images, localMediaList and the two flags hold the local
 * draft and its upload progress.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CourseRatingBean {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("thumb_image")
    public String thumbImage;

    @SerializedName("comment_info")
    public List<CommentInfo> commentInfo;

    /**
     * The draft score defaults to 5.0 and is a float, while CommentInfo.grade is an int.
     */
    public float rating = 5.0f;
    public String content;
    public String images;
    public List<LocalMedia> localMediaList;

    public boolean uploadingSuccess = false; // 上传图片是否成功

    public boolean hasCommented = false; // 是否已评论

    public static class CommentInfo {
        @SerializedName("id")
        public int id;

        @SerializedName("images")
        public List<String> images;

        @SerializedName("content")
        public String content;

        @SerializedName("grade")
        public int grade;
    }

    /**
     * This is the only constructor, so Gson has no no-arg constructor to call and creates
     * instances without running initializers, leaving rating at 0 rather than 5.0.
     */
    public CourseRatingBean(int id) {
        this.id = id;
    }

    /**
     * Prints only display fields for logging; commentInfo, rating and both flags are left out.
     */
    @Override
    public String toString() {
        return "CourseRatingBean{" +
                "thumbImage='" + thumbImage + '\'' +
                ", title='" + title + '\'' +
                ", userName='" + userName + '\'' +
                ", id=" + id +
                ", images='" + images + '\'' +
                ", localMediaList=" + localMediaList +
                '}';
    }
}
