/*
 * Pairs a CourseInfoBean with a GroupCourseInfo through the constructor; neither argument is
 * checked for null.
 */
package com.zenroza.zenroza.bean.course;

public class CourseGroupInfo {
    public CourseInfoBean courseInfoBean;
    public GroupCourseInfo groupCourseInfo;

    public CourseGroupInfo(CourseInfoBean courseInfoBean, GroupCourseInfo groupCourseInfo) {
        this.courseInfoBean = courseInfoBean;
        this.groupCourseInfo = groupCourseInfo;
    }
}
