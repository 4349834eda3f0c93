/*
 * Pairs a View of result callbacks with a Presenter of share requests that take a course id and
 * share type. The Presenter is typed to this View through the generic base Presenter, so an
 * implementation is bound to this View.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.common.WorkShareBean;

public interface CourseStudyInfoContract {
    interface View extends BasicsMVPContract.View{
        void getShareUrlSuccess(String taskShareUrl);

        void sendMessageSuccess();

        void shareOutsideSuccess(WorkShareBean taskShareBean, int shareType);
    }
    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void getShareUrl(int courseId, int shareType);

        void shareOutSide(int courseId, int shareType, int shareId);
    }
}
