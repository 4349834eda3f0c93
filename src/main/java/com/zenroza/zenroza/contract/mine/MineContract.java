/*
 * Pairs a profile View with a Presenter that loads the user's info, fetches record info for a
 * course, and saves a nickname and avatar.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.TodayClass;

public interface MineContract {
    interface View extends BasicsMVPContract.View{
        void getUserInfoBeanSuccess(UserInfoBean userInfoBean);

        void getMyCourseSuccess(TodayClass todayClass);

        /**
         * The course id is a boxed Integer here, unlike the int used for record info in
         * StudyContract.
         */
        void getRecordInfoSuccess(Integer courseId, RecordInfo recordInfo);

        void saveUserInfoSuccess(String name, String avatar);
    }
    interface Presenter extends BasicsMVPContract.Presenter<View>{
        void getMyInfo();

        void getRecordInfo(Integer courseId);

        void saveUserInfo(String nickName, String avatar);
    }
}
