/*
 * MVP pair for a series course list: the request takes no arguments and the View receives one
 * SeriesCourseStudyBean.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;

public interface CourseSeriesContract {

    interface Presenter extends StatusContract.Presenter<View> {
        void getCourseSeriesList();
    }

    interface View extends StatusContract.View {

        void getCourseSeriesListSuccess(SeriesCourseStudyBean seriesInfo);
    }


}
