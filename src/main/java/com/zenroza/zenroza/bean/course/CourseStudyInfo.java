/*
 * Bundles a study page response: the CourseSection list under the list key, the CourseInfo summary
 * and one notice item.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseStudyInfo implements Serializable {

    @SerializedName("list")
    public List<CourseSection> sectionList;

    @SerializedName("course_info")
    public CourseInfo courseInfo;

    @SerializedName("course_notice")
    public CourseNoticeItem courseNotice;
}
