/*
 * MVP pair for the course playback screen. It loads video info and a play auth, reports viewing
 * time, refreshes the play plan, runs the section discussion (list, detail, post, like, delete)
 * and handles collecting and ordering. Results come back through View callbacks that often echo
 * request ids, such as the video id on both play-auth success and failure.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.Discuss;
import com.zenroza.zenroza.bean.course.PlayAuthBean;
import com.zenroza.zenroza.bean.course.RefreshCoursePlan;
import com.zenroza.zenroza.bean.course.SectionDiscussList;

import java.io.File;
import java.util.List;

public interface CoursePlayContract {
    interface Presenter extends BasicsMVPContract.Presenter<View>{
        // 获取视频信息
        void getCourseVideo(int courseCode, int courseSectionId);
        void getCourseVideoInfo(int courseCode, int courseSectionId);
        // 获取视频自动刷新播放计划
        void refreshCoursePlan(int courseCode, int courseSectionId,int currentSection, int finish_num);
        /**
         * Overload with an extra isCalendar flag; the four-argument form takes no such flag.
         */
        void refreshCoursePlan(int courseCode, int courseSectionId,int currentSection, int finish_num, boolean isCalendar);
        /**
         * Reports one viewing span with long start and end times; no View callback carries its
         * result.
         */
        void courseView(int courseCode, int courseSectionId, long startTime, long endTime, int finishStatus );

        /**
         * videoId is echoed in both getPlayAuthSuccess and getPlayAuthError, so the View can tell
         * which video a reply is for.
         */
        void getPlayAuth(String videoId, int courseId);
        // 获取课程讨论
        void getCourseDiscussList(int courseId, int sectionId,int page,int pageSize,int recent);

        // 添加讨论
        void addCourseDiscuss(Integer courseId, Integer courseSectionId, Integer parentId, Integer type, String content, List<File> images);

        // 获取指定讨论信息
        void getCourseDiscussInfo(int discussId, int page, int pageSize);

        // 点赞评论
        void likePop(int discussId, int position);
        /**
         * Takes a position, but likeDiscussSuccess returns only discussId.
         */
        void likeDiscuss(int discussId, int position);
        void likePopDiscuss(int discussId, int position);

        void delComment(int mid, int parentId, int type);

        void collect(Integer courseId, Integer type);

        void freeOrder(int id);
        /**
         * Takes both courseId and courseId1, the same argument list as the detail screen's order
         * method.
         */
        void order(Integer courseId, String couponCode, int payType, Integer teamId, int courseId1);

    }

    interface View extends BasicsMVPContract.View{


        // 获取视频信息成功
        void getCourseVideoSuccess(int courseCode, CourseVideo courseVideo);
        /**
         * Same parameters as getCourseVideoSuccess, but a separate callback.
         */
        void getCourseVideo(int courseCode, CourseVideo courseVideo);
        void getPlayAuthSuccess(String videoId, PlayAuthBean playAuthBean);
        void getPlayAuthError(String videoId);

        //  刷新播放计划
        void refreshCoursePlanSuccess(int courseCode, int courseSectionId, RefreshCoursePlan plan);

        // 获取讨论列表
        void getCourseDiscussListSuccess(SectionDiscussList result);

        // 获取讨论 详情
        void getCourseDiscussInfoSuccess(CourseDiscussDetail result);

        void addCourseDiscussSuccess(Discuss result);

        // 需要重新登陆
        void needSignUp();
        void onDiscussDelSuccess();

        void onDiscussReplySuccess();

        // 点赞评论成功
        void likePopSuccess(int discussId);
        void likeDiscussSuccess(int discussId);

        void likePopDiscussSuccess(int discussId, int position);

        void onCollectSuccess(int courseId);
        void onQuitSuccess();
        void buyFreeCourseSuccess(int courseId, String courseCode);

        void freeBuySuccess(String stringResponse);
        void addReplyCommentSuccess(CourseDiscussDetail.Comment ord, int position);
        void addDiscussReplySuccess(CourseDiscussDetail.Comment comment, int discussId);

    }
}
