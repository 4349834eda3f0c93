/*
 * Bundles the course categories with the study class list, which may be null.
 */
package com.zenroza.zenroza.bean.study

import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.course.study.StudyClassList

data class StudyInfo(
    val cateList: List<AllCourseCate>,
    val studyClasList: StudyClassList?
)
