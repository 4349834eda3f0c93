/*
 * One section in a course's study list, holding its schedule, duration, attached file lists and
 * live or replay state. It reports status as its adapter item type, so each status value gets its
 * own row layout.
 */
package com.zenroza.zenroza.bean.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseSection implements MultiItemEntity, Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("section_sort")
    public int sectionSort;

    @SerializedName("plan")
    public String plan;

    @SerializedName("course_info")
    public String courseInfo;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("duration")
    public int duration;

    @SerializedName("ahead_data")
    public List<CourseFileBean> aheadData;//预习文件

    @SerializedName("consolidate_data")
    public List<CourseFileBean> consolidateData;// 巩固文件

    @SerializedName("pdf_data")
    public List<CourseFileBean> pdfData;

    @SerializedName("status")
    public int status; // 1 直播中，2 直播为开始，3 直播回放，4 录播

    @SerializedName("is_video_status")
    public int isVideoStatus; //回放状态 1 转码中 ， 2转码成功，3转码失败

    @SerializedName("see_num")
    public int seeNum;// 学习人数

    @SerializedName("course_id")
    public String courseId;

    @SerializedName("view_start_time")
    public long viewStartTime;

    @SerializedName("view_end_time")
    public long viewEndTime;

    @SerializedName("is_playback")
    public int isPlayback;

    /**
     * Returning status ties the row type to the server value; for example, 3 selects the replay
     * layout, and a status with no registered type reaches the adapter unchanged.
     */
    @Override
    public int getItemType() {
        return status;
    }
}
