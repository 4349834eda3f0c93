/*
 * Gson-mapped class schedule: a count for today, a list of week days with a flag for whether
 * classes exist, and the list of today's classes. TodayClass adds isSameAs for comparing two
 * entries field by field.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class MyClassList {

    @SerializedName("today_count")
    public int todayCount;
    @SerializedName("week_list")
    public List<WeekItem> weekList;
    @SerializedName("today_list")
    public List<TodayClass> todayList;

    /**
     * One day in the week strip; date stays a String, and isSelected has no JSON key.
     */
    public static class WeekItem{
        @SerializedName("date")
        public String date;
        @SerializedName("is_exist")
        public int isExist;
        public boolean isSelected;
    }

    /**
     * One class entry for today, with times as longs and several int status codes.
     */
    public static class TodayClass{

        @SerializedName("id")
        public int id;
        //当前课节所属课程的ID
        @SerializedName("course_id")
        public int courseId;
        //课节标题
        @SerializedName("title")
        public String title;
        //课节时长，单位：秒
        @SerializedName("duration")
        public int duration;
        //课节状态 1-未上课，2正在上课
        @SerializedName("status")
        public int status;
        //所属课程的标题
        @SerializedName("course_title")
        public String courseTitle;
        //老师用户ID
        @SerializedName("user_id")
        public int userId;
        //老师姓名
        @SerializedName("user_name")
        public String userName;
        //上课时间
        @SerializedName("start_time")
        public long startTime;
        /**
         * End time paired with startTime above, read from end_time.
         */
        @SerializedName("end_time")
        public long endTime;
        //当前课程属于哪节课
        @SerializedName("section_sort")
        public int sectionSort;
        //当前直播的类型：0-直播，1-直播回放
        @SerializedName("is_playback")
        public int isPlayBack;
        //回放视频开始的位置
        @SerializedName("view_start_time")
        public long viewStartTime;
        //回放视频结束的位置
        @SerializedName("view_end_time")
        public long viewEndTime;
        /**
         * Read from live_date as a long.
         */
        @SerializedName("live_date")
        public long liveDate;
        //1-无法观看，2-可以观看
        @SerializedName("is_video_status")
        public int isVideoStatus;
        //用来标识列表的排序的
        @SerializedName("order")
        public int order;
        //是否学习过
        @SerializedName("is_study")
        public int isStudy;
        //是否假的列表项
        @SerializedName("is_fake")
        public int isFake;

        /**
         * Compares sixteen fields, using == for numbers and Objects.equals for strings, so two
         * null titles match. sectionSort, liveDate and isVideoStatus are not compared: two entries
         * that differ only in isVideoStatus, say 1 and 2, still return true. A null other throws
         * NullPointerException. This is a plain method and does not override equals or hashCode.
         */
        public boolean isSameAs(MyClassList.TodayClass other) {
            // 手动比较对象中的每个字段
            return this.id == other.id &&
                    this.courseId == other.courseId &&
                    Objects.equals(this.title, other.title) &&
                    this.duration == other.duration &&
                    this.status == other.status &&
                    Objects.equals(this.courseTitle, other.courseTitle) &&
                    this.userId == other.userId &&
                    Objects.equals(this.userName, other.userName) &&
                    this.startTime == other.startTime &&
                    this.endTime == other.endTime &&
                    this.isPlayBack == other.isPlayBack &&
                    this.viewStartTime == other.viewStartTime &&
                    this.viewEndTime == other.viewEndTime &&
                    this.order == other.order &&
                    this.isStudy == other.isStudy &&
                    this.isFake == other.isFake;
        }
    }

}
