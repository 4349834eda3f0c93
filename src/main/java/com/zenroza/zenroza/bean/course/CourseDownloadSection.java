/*
 * Plain record of a section offered for download, with no JSON annotations; isDownloading is a
 * local flag for a download in progress.
 */
package com.zenroza.zenroza.bean.course;

import java.io.Serializable;

public class CourseDownloadSection implements Serializable {

    public int id;

    public String title;

    public String courseInfo;

    public String courseId;

    public int sectionSort;

    public int duration;

    public int status;

    public boolean isDownloading;

}
