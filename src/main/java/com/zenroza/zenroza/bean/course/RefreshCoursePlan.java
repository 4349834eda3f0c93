/*
 * Pairs updated study state for one section with a full CourseVideo.SectionInfo, reusing that
 * nested type rather than declaring its own.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefreshCoursePlan implements Serializable {

    @SerializedName("yet_study_section")
    public YetStudySection yetStudySection;
    @SerializedName("section_info")
    public CourseVideo.SectionInfo sectionInfo;

    /**
     * Study state for one section: its id, study status code and plan, which is a String as in
     * CourseVideo.Section.
     */
    public static class YetStudySection implements Serializable {
        @SerializedName("section_id")
        public int sectionId;
        @SerializedName("study_status")
        public int studyStatus;
        @SerializedName("plan")
        public String plan;
    }

}
