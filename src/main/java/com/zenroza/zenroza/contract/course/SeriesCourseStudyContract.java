/*
 * Declares the share requests of a series-course study screen. The Presenter takes a course id and
 * share type, plus a share id for outside sharing, and the View receives a url or a share bean.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.common.WorkShareBean;

public interface SeriesCourseStudyContract {
    interface View extends BasicsMVPContract.View{
        void getShareUrlSuccess(String taskShareUrl);

        void shareOutsideSuccess(WorkShareBean taskShareBean, int shareType);
    }
    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void getShareUrl(int courseId, int shareType);

        void shareOutSide(int courseId, int shareType, int shareId);
    }
}
