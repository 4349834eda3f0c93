/*
 * Flat Gson-mapped record of a video session: group and video ids, start and end times as longs,
 * teacher user id, duration, size, title, url and id. teacherUserId is a String even though user
 * ids in the other beans here are ints.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FakeLiveBean implements Serializable {
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("teacher_user_id")
    public String teacherUserId;
    @SerializedName("duration")
    public int duration;
    @SerializedName("title")
    public String title;
    @SerializedName("size")
    public int size;
    @SerializedName("url")
    public String url;
    @SerializedName("id")
    public int id;
}
