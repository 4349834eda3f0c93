/*
 * MVP pair for studying a series course: the Presenter loads the timetable by page, section video,
 * play-plan refresh and the last viewing record, and can quit. getCourseSeriesListSuccess has no
 * matching request in this Presenter.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.course.CourseSection;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;

import java.util.List;

public interface CourseSeriesStudySectionsContract {

    interface Presenter extends StatusContract.Presenter<View> {
        // 获取系列课程大纲
        void getCourseTimeTable(int codeNo, int page, int pageSize);
        // 小节课程信息
        void getCourseVideo(int codeNo);
        // 获取视频自动刷新播放计划
        void getCourseRefreshInfo(int codeNo, int courseSectionId);
        /**
         * Takes a course id, yet getRecordInfoSuccess delivers a section id alongside the record.
         */
        void getRecordInfo(int courseId);
        // 退出study
        void quit(int id);
    }

    interface View extends StatusContract.View {

        // 获取 系列课程信息
        void getCourseSeriesListSuccess(SeriesCourseStudyBean seriesInfo);
        // 获取 系列课程大纲
        void getCourseTimeTableSuccess(int withPlant, List<CourseSection> sectionData);

        // 获取 系列课程小节刷新
        void getCourseRefreshInfoSuccess(StudyCoursePlan coursePlan);

        void getCourseVideoSuccess(CourseVideo courseVideo);

        // 获取视频最后一次观看记录信息
        void getRecordInfoSuccess(int sectionId, RecordInfo recordInfo);

    }


}
