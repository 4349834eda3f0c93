/*
 * Rating to submit for a course, set once through the constructor; images is a single string, and
 * course_id keeps snake case as its field name.
 */
package com.zenroza.zenroza.bean.course;

public class CourseRating {
    public int course_id;
    public int grade;
    public String content;
    public String images;

    public CourseRating(int course_id, int grade, String content, String images) {
        this.course_id = course_id;
        this.grade = grade;
        this.content = content;
        this.images = images;
    }
}
