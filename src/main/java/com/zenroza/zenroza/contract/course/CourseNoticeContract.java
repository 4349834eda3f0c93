/*
 * MVP pair for a course notice list: the Presenter fetches notices by a code number and the View
 * receives them as a list.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.course.CourseNotice;

import java.util.List;

public interface CourseNoticeContract {

    interface Presenter extends StatusContract.Presenter<View> {

        // 课程公告
        void getCourseNoticeList(int codeNo);

    }
    interface View extends StatusContract.View {
        // 获取班级公告
        void getCourseNoticeListSuccess(List<CourseNotice> noticeList);
    }


}
