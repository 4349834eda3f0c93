/*
 * Groups the data of a course discussion screen: a notice, course info, and a page of discussions.
 * The list key maps to a whole SectionDiscussList object, not to an array.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyDiscussInfo implements Serializable {

    //公告
    @SerializedName("course_notice")
    public CourseNoticeItem courseNotice;

    @SerializedName("course_info")
    public CourseInfo courseInfo;

    @SerializedName("list")
    public SectionDiscussList discussList;


}
