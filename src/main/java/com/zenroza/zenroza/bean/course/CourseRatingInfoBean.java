/*
 * Local carrier of a course's thumbnail, title, id and user name, with no JSON annotations.
 */
package com.zenroza.zenroza.bean.course;

import java.io.Serializable;

public class CourseRatingInfoBean implements Serializable {

    public String thumbImage;

    public String courseTitle;

    public int courseId;

    public String userName;
}
