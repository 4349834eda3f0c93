/*
 * MVP pair for rating a course: addCourseComment sends an id, score, text and image files, and the
 * View gets a success callback with no arguments.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;

import java.io.File;
import java.util.List;

public interface CourseRatingContract {

    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void addCourseComment(Integer courseId, Integer score, String content, List<File> images);

    }

    interface View extends BasicsMVPContract.View {

        void addCourseCommentSuccess();
    }


}
