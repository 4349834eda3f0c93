/*
 * Declares calendar study data requests: classes within a time range, classes for one date,
 * recommended courses and a record for one section.
 */
package com.zenroza.zenroza.contract.study

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.bean.course.study.StudyClassList
import com.zenroza.zenroza.bean.course.study.StudyDateClass

interface CalendarStudyContract {

    interface View : BasicsMVPContract.View {
        fun getMyClassListSuccess(studyClassList: StudyClassList)

        fun getDateClassListSuccess(studyDateClass: StudyDateClass?)

        /**
         * The list is nullable, so the View has to handle an absent recommendation result.
         */
        fun getRecommendCourseListSuccess(recommendList: List<RecommendBean>?)

        /**
         * sectionId comes back with the RecordInfo, so the View can match it to the getRecordInfo
         * call that carried the same id.
         */
        fun getRecordInfoSuccess(sectionId: Int, recordInfo: RecordInfo?)
    }

    interface Presenter : BasicsMVPContract.Presenter<View> {
        /**
         * The range bounds are Long values; this interface does not fix their unit.
         */
        fun getMyClassList(startTime: Long, endTime: Long)
        fun getDateClassList(date: String)
        fun getRecommendCourseList(nowWorksId: String)
        fun getRecordInfo(sectionId: Int)
    }
}
