/*
 * Pairs a View and Presenter for series-course ratings. The Presenter loads a course's comment
 * list, uploads images for a list of rating beans and posts a comment, and the View receives the
 * lists back.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.course.CourseRatingBean;

import java.util.List;

public interface SeriesCourseRatingContract {
    interface View extends BasicsMVPContract.View {

        void getCourseRatingBeans(List<CourseRatingBean> courseRatingBeans);

        void uploadImagesSuccess(List<CourseRatingBean> courseRatingBeans);

        void addCommentSuccess();
    }
    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void getSeriesCommentList(int courseId);

        void uploadImages(List<CourseRatingBean> courseRatingBeans);

        void addComment(int courseId, String comment);
    }
}
