package com.zenroza.zenroza.data;

/**
 * Plain holder with public fields and no checks; unset ints read 0 and unset strings read null.
 */
public class CourseDownloadData {

    public int courseId; //课程id
    public String courseTitle; // 课程标题
    public int sectionId; //节ID
    public String sectionTitle; //节标题
    public int status; //任务状态
    public int courseMinutes;
}
