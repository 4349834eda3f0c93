/*
 * MVP pair for a course study fragment: the Presenter loads study info, play-plan refresh, section
 * video and the last viewing record, and can quit. The View gets one success callback per request,
 * and study info also has an error callback.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.course.CourseStudyInfo;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;

public interface CourseStudyFragmentContract {
    interface View extends StatusContract.View {

        void getCourseStudyInfoSuccess(CourseStudyInfo file);
        /**
         * The only error callback; the other requests have no failure method in this View.
         */
        void getCourseStudyInfoError();

        void getCourseRefreshInfoSuccess(StudyCoursePlan coursePlan);

        void getCourseVideoSuccess(CourseVideo courseVideo);

        // 获取视频最后一次观看记录信息
        void getRecordInfoSuccess(int sectionId, RecordInfo recordInfo);

    }

    interface Presenter extends StatusContract.Presenter<View> {
        // 获取课程任务
        void getStudyInfo(Integer courseId);

        // 获取视频自动刷新播放计划
        void getCourseRefreshInfo(int courseId, int sectionId);

        // 小节课程信息
        void getCourseVideo(int sectionId);

        // 课程结束
        void quitStudy(int id);

        // 获取视频最后一次观看记录信息
        void getRecordInfo(int courseId);
    }




}
