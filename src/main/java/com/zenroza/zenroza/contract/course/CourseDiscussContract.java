/*
 * MVP pair for a course discussion thread: fetching a discussion page, posting a discussion or
 * reply with images, liking and deleting. The View gets one callback per outcome, and several echo
 * the id and position sent with the request.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.Discuss;
import com.zenroza.zenroza.bean.course.SectionDiscussList;

import java.io.File;
import java.util.List;

public interface CourseDiscussContract {

    interface Presenter extends StatusContract.Presenter<View> {
        void getCourseDiscussInfo(int discussId, int page, int pageSize);
        /**
         * All ids and the type are boxed, so any may be null; images is a list of local files.
         */
        void addCourseDiscuss(Integer courseId, Integer courseSectionId, Integer parentId, Integer type, String content, List<File> images);
        void getStudyInfo(Integer courseSectionId, Integer section,Integer page,Integer pageSize);
        void likeDiscuss(int discussId,int type);
        void delComment(int mid, int parentId, int type);
        /**
         * The discussId and position sent here match the parameters of likePopSuccess and
         * likePopDiscussSuccess, so the View can refresh just that row.
         */
        void likePop(int discussId, int position);
        void likePopDiscuss(int discussId, int position);
    }

    interface View extends StatusContract.View {

        void getCourseDiscussListSuccess(SectionDiscussList result);
        void getCourseDiscussInfoSuccess(CourseDiscussDetail result);
        void addCourseDiscussSuccess(Discuss result);
        void onDiscussDelSuccess();
        void likeDiscussSuccess(int discussId,int type);
        void onDiscussReplyDelSuccess();
        void likePopSuccess(int discussId, int position);
        void likePopDiscussSuccess(int discussId, int position);
        void addReplyCommentSuccess(CourseDiscussDetail.Comment comment, int discussId);
        void addDiscussReplySuccess(CourseDiscussDetail.Comment comment, int discussId);
    }


}
