/*
 * MVP pair for one notice's details: getNoticeDetail takes an id and the View gets the detail
 * object back, on the basic contract.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.course.CourseNoticeDetail;

public interface CourseNoticeDetailContract {

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        // 课程公告详情
        void getNoticeDetail(int id);
    }
    interface View extends BasicsMVPContract.View {
        // 课程公告详情
        void getNoticeDetailSuccess(CourseNoticeDetail noticeDetail);
    }


}
