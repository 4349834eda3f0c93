/*
 * Gson-mapped course card in a study list, holding course, teacher, category, enrolment and
 * progress fields. Several count fields sit side by side (total_course_section, section_count,
 * finish_course_count, total_section), each read from its own key, and nothing here derives one
 * from another. price and remain are Strings, and signUp and signDown are ints while signTime is a
 * String.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

public class StudyBean {

    @SerializedName("id")
    public int id;
    //课程封面
    @SerializedName("head_img")
    public String headImg;
    //课程标题
    @SerializedName("title")
    public String title;
    /**
     * User id read from user_id, next to the teacher name in userName.
     */
    @SerializedName("user_id")
    public int userId;
    //课程课节数量
    @SerializedName("total_course_section")
    public int totalCourseSection;
    //课程学习状态
    @SerializedName("study_status")
    public int studyStatus;
    //进度条
    @SerializedName("study")
    public int study;
    /**
     * Category id, with the category name in cateNam.
     */
    @SerializedName("cate_id")
    public int cateId;
    //主讲老师
    @SerializedName("user_name")
    public String userName;
    @SerializedName("section_count")
    public int sectionCount;
    //用户的概述
    @SerializedName("user_label")
    public String userLabel;
    //已学习的课节数量
    @SerializedName("finish_course_count")
    public int finishCourseCount;
    //课程总的课节数量
    @SerializedName("total_section")
    public int totalSection;
    //课程分类的名称
    @SerializedName("cate_nam")
    public String cateNam;
    //索引值
    @SerializedName("order_id")
    public String orderId;
    //学习报名人数
    @SerializedName("apply_size")
    public int applySize;
    //报名开始时间
    @SerializedName("sign_up")
    public int signUp;
    //报名结束时间
    @SerializedName("sign_down")
    public int signDown;
    /**
     * Read as an int, whereas CourseVideo.SectionInfo.totalTime under the same key is a long.
     */
    @SerializedName("total_time")
    public int totalTime;
    @SerializedName("price")
    public String price;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("attention_status")
    public int attentionStatus;
    @SerializedName("remain")
    public String remain;
    @SerializedName("is_secret")
    public int isSecret;
    @SerializedName("plan")
    public String plan;
    @SerializedName("duration")
    public int duration;
    @SerializedName("sign_time")
    public String signTime;
    @SerializedName("type")
    public int type;
}
