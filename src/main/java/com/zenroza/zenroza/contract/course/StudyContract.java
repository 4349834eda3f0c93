/*
 * Pairs a study View with a Presenter that loads the class list for a date string, fetches a
 * course's record info, and quits by course-history id.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.common.AllCourseCate;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.StudyClassList;
import com.zenroza.zenroza.bean.course.study.StudyDateClass;

import java.util.List;

public interface StudyContract {
    interface View extends BasicsMVPContract.View{
        /**
         * Has the same name as the Presenter's request method. Here it receives the loaded
         * StudyDateClass instead of a date.
         */
        void getMyClassList(StudyDateClass studyDateClass);
        void getCourseCateSuccess(List<AllCourseCate> allCourseCates);

        void getRecordInfoSuccess(int courseId, RecordInfo recordInfo);

        void getStudyClassListSuccess(StudyClassList studyClassList);
    }
    interface Presenter extends BasicsMVPContract.Presenter<View>{
        void getMyClassList(String todayDate);

        void getRecordInfo(int courseId);

        void quit(int courseHistoryId);
    }
}
