/*
 * Pairs course progress with section details; a missing section_info leaves sectionInfo null.
 */
package com.zenroza.zenroza.bean.study

import com.google.gson.annotations.SerializedName

data class StudyCoursePlan(
    @SerializedName("course_info") val courseInfo: RefreshCourseInfo,
    @SerializedName("section_info") val sectionInfo: RefreshSectionInfo?
)
