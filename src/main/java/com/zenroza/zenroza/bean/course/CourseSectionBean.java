/*
 * Section record for a course's chapter list. It adds trial-playback limits, purchase validity,
 * sign time, thumbnail, type and price to the study-list fields. Like CourseSection, it passes
 * status to the multi-type adapter as the item type, so status 5 rows for non-video modules get
 * their own layout.
 */
package com.zenroza.zenroza.bean.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseSectionBean implements Serializable, MultiItemEntity {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("section_sort")
    public int sectionSort;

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
    public int status; // 1 直播中，2 直播为开始，3 直播回放，4 录播， 5 其他章节模块（课前预习、课后巩固、课程介绍、模拟... 等非视频章节）

    @SerializedName("is_video_status")
    public int isVideoStatus; //回放状态 1 转码中 ， 2转码成功，3转码失败

    @SerializedName("see_num")
    public int seeNum;// 学习人数

    @SerializedName("course_id")
    public String courseId;

    @SerializedName("buy_valid_date")
    public int buyValidDate; // 购买了的课程状态  0是未失效，1失效

    @SerializedName("is_try_study")
    public int isTryStudy;// (小节状态章节下的小节)[类型是模拟的，用于标识那几节课可用于试听的功能] 1 是 0 否

    /**
     * Held as a long count of seconds, so a value of 300 allows five minutes of trial playback.
     */
    @SerializedName("try_study_second")
    public long tryStudysecond;// (小节状态章节下的小节)[类型是模拟的,用于试听课程该小节视频可以播放的秒数最大播放时分秒 ] 试听单位为秒

    @SerializedName("sign_time")
    public String signTime;

    @SerializedName("thumb_image")
    public String thumbImage;

    @SerializedName("type")
    public int type;

    @SerializedName("view_start_time")
    public long viewStartTime;

    @SerializedName("view_end_time")
    public long viewEndTime;

    @SerializedName("is_playback")
    public int isPlayback;

    @SerializedName("price")
    public String price;

    /**
     * The item type is status unchanged, so server values 1 to 5 map directly to view types.
     */
    @Override
    public int getItemType() {
        return status;
    }
}
