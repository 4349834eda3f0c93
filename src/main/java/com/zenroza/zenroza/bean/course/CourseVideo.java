/*
 * Gson-mapped payload for a course video page, holding full detail for one section plus summary
 * entries for every section of the course. Gson fills the public fields by their @SerializedName
 * keys, and the nested SectionInfo, Section and ActivityInfo types are reached only through this
 * object or through other beans that reuse them. Section also has a constructor for building list
 * entries in code, and a few Section fields carry no JSON key annotation and act as list state
 * flags.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseVideo implements Serializable {

    /**
     * Detail block for the section being viewed, including its price, buy and try-study state,
     * watched time and attached materials.
     */
    @SerializedName("section_info")
    public SectionInfo sectionInfo;
    /**
     * Summary entries for the course's sections; each carries only position, study status, timing
     * and flags, not the full SectionInfo detail.
     */
    @SerializedName("section_list")
    public List<Section> sections;


    /**
     * Full detail for one section; RefreshCoursePlan reuses this same type for its section_info
     * key.
     */
    public static class SectionInfo implements Serializable{
        /*  课节介绍  */
        //课节ID
        @SerializedName("id")
        public int id;
        //课节标题
        @SerializedName("title")
        public String title;
        //课节时长
        @SerializedName("duration")
        public int duration;
        //当前用户ID
        @SerializedName("user_id")
        public int userId;
        //课节视频视频平台ID
        @SerializedName("video_id")
        public String videoId;
        //课节类型，0-空文件，1-传课，2直播，3点播，4资料
        @SerializedName("video_type")
        public int videoType;
        //课节视频链接
        @SerializedName("video_url")
        public String videoUrl;
        //视频大小
        @SerializedName("size")
        public int size;
        //所属课程ID
        @SerializedName("course_id")
        public int courseId;
        //当前课节位置
        @SerializedName("section_sort")
        public int sectionSort;
        //课程标题
        @SerializedName("course_title")
        public String courseTitle;
        //课节售价
        @SerializedName("price")
        public String price;
        //课程总课节数量
        @SerializedName("total_section")
        public int totalSection;
        //总时长
        @SerializedName("total_time")
        public long totalTime;

        //是否支持试学
        @SerializedName("is_try_study")
        public int isTryStudy;
        //试学时间
        @SerializedName("try_study_second")
        public long tryStudySecond;
        //收藏状态
        @SerializedName("collect_status")
        public int collectState = 0;
        //购买状态 0没有购买 1已购买
        @SerializedName("buy_status")
        public int buyStatus;

        //已观看时间
        @SerializedName("view_duration")
        public long viewDuration;
        /*  资料  */
        //consolidate_data
        @SerializedName("consolidate_data")
        public List<CourseFileBean> consolidateData;
        //Ahead Data
        @SerializedName("ahead_data")
        public List<CourseFileBean> aheadData;
        //PDF data
        @SerializedName("pdf_data")
        public List<CourseFileBean> pdfData;

        //活动购买折扣
        @SerializedName("activity_info")
        public ActivityInfo activityInfo;

    }


    /**
     * One row in the section list, built either by Gson from section_list or by the constructor
     * below.
     */
    public static class Section implements Serializable{

        /**
         * Sets only the four identifying fields; every other field keeps its Java default of 0,
         * null or false.
         */
        public Section(int id, String title, int sectionSort, int studyStatus) {
            this.id = id;
            this.title = title;
            this.sectionSort = sectionSort;
            this.studyStatus = studyStatus;
        }
        //课节ID
        @SerializedName("id")
        public int id;
        //课节标题
        @SerializedName("title")
        public String title;
        //课节位置
        @SerializedName("section_sort")
        public int sectionSort;
        //学习状态
        @SerializedName("study_status")
        public int studyStatus;
        @SerializedName("duration")
        public int duration;

        @SerializedName("view_end_time")
        public long viewEndTime;

        @SerializedName("view_start_time")
        public long viewStartTime;

        //直播回放
        @SerializedName("is_playback")
        public int isPlayback;

        /**
         * Kept as a String, as in RefreshCoursePlan.YetStudySection.plan.
         */
        @SerializedName("plan")
        public String plan;

        //是否是当前选中
        public boolean isSelect;
        public boolean isWatching = false;
        public boolean justCompleted = false;
        public boolean isTrail;
        /**
         * Declared long here, while SectionInfo.isTryStudy under the same key is an int.
         */
        @SerializedName("is_try_study")
        public long isTryStudy;

    }

    /**
     * Discount data for a section. discount is a boxed Double, so it stays null when the key is
     * missing rather than reading as 0.
     */
    public static class ActivityInfo implements Serializable{
        //活动ID
        @SerializedName("id")
        public int id;
        //活动价格
        @SerializedName("price")
        public String price;
        //活动折扣
        @SerializedName("discount")
        public Double discount;
        //活动类型 1-折扣，2-直减，3-拼团
        @SerializedName("type")
        public int type;
    }

}
