/*
 * MVP pair for a course detail screen. The Presenter loads course info, sections, explanation,
 * recommendations, comments, video and the viewing record, and it handles collecting, liking,
 * ordering, quitting and sharing. The View receives each result through a named callback. Several
 * callbacks echo request arguments, such as a list position or a section id, so the View can
 * update the right row or section.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.common.RecommendBean;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.course.CourseInfoBean;
import com.zenroza.zenroza.bean.course.CourseSectionBean;
import com.zenroza.zenroza.bean.course.CourseValuation;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.GroupCourseInfo;
import com.zenroza.zenroza.bean.course.RecordInfo;

import java.util.List;

public interface CourseDetailActivityContract {
    interface Presenter extends StatusContract.Presenter<View> {

        void getCourseInfo (int courseId );
        void getCourseTeamId (String courseCode );
        void getCourseExplain (int courseId );
        void getRecommendList(int courseId, String type);
        void getCourseCommentList(int courseId,int page,int pageSize,int status);
        void getCourseCommentPopList(int id,int page,int pageSize,int type);
        void collect(Integer id, Integer type);

        void getCourseSectionInfo(int courseId, int sectionId);

        /**
         * The same comment object comes back in onAlikeSuccess, so the View can update it in
         * place.
         */
        void likeComment(int id, CourseValuation.CourseComment comment);
        /**
         * The position comes back in onAlikePopSuccess to identify the liked row in the pop-up
         * list.
         */
        void likePopComment(int id, int position);

        /**
         * teamId and id are boxed and may be null, while payType and courseId are primitive ints.
         */
        void order(Integer id,String couponCode, int payType, Integer teamId, int courseId);
        void quit(int courseId);

        void shareOutSide(int courseId, int platform, int type);

        /**
         * sectionId is echoed in getCourseVideoSuccess, so the View knows which section the video
         * belongs to.
         */
        void getCourseVideo(int courseId, int sectionId);

        void getRecordInfo(int courseId);

        void getGroupCourseInfo(int courseId);

        void getShareUrl(int courseId,int groupNo);
    }

    interface View extends StatusContract.View {
        // 获取课程基本信息
        void getCourseInfoSuccess(CourseInfoBean courseInfo);
        /**
         * The only error callback in this View; other requests have no dedicated failure method
         * here.
         */
        void getCourseInfoError();
        // 获取相关课程推荐
        void getCoursesRecommendSuccess(List<RecommendBean> recommendList);

        // 获取 用户 课程评价
        void getCourseValuationSuccess(CourseValuation commentList);

        // 获取弹出评论列表
        void getCourseCommentPopSuccess(CourseValuation commentList);

        // 获取课程弹出评论列表点赞成功
        void onAlikePopSuccess(int position);

        void shareFriendSuccess();
        void sendMessageSuccess();
        void shareOutsideSuccess(WorkShareBean shareInfo,int platform);
        void getGroupCourseSuccess(GroupCourseInfo groupInfo);
        // 课程点赞成功
        void onAlikeSuccess(int position,CourseValuation.CourseComment comment);

        void onCollectSuccess(int courseId);

        // 获取课程章节成功
        void getCourseSectionSuccess(List<CourseSectionBean> sections);

        // 获取课程说明成功
        void getCourseExplainSuccess(List<String> explain);

        void getCourseTeamIdSuccess(Integer teamId);

        // 获取课程视频成功
        void getCourseVideoSuccess(CourseVideo courseVideo,int sectionId);

        // 免费课程开通成功
        void buyFreeCourseSuccess(int courseId, String courseCode);

        // 获取最后一次观看记录 task_id, offset_time 最后以此回看时间
        void getRecordInfoSuccess(RecordInfo recordInfo, int sectionId);
        void getShareUrlSuccess(String shareUrl);
    }


}
