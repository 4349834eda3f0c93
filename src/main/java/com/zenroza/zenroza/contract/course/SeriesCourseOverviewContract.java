/*
 * Declares the series-course overview contract on the status-aware base contract rather than the
 * basic one, so View and Presenter carry whatever status handling that base defines. The Presenter
 * groups requests for sections, recommendations, friends, messaging, sharing, ordering and
 * collecting. The View declares result callbacks whose names mirror these requests.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.common.RecommendBean;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.course.CourseInfoBean;
import com.zenroza.zenroza.bean.course.CourseSectionBean;
import com.zenroza.zenroza.bean.mine.UserFriend;

import java.util.List;

public interface SeriesCourseOverviewContract {
    interface View extends StatusContract.View{
        void getCourseInfoSuccess(CourseInfoBean infoBean);

        void getCoursesRecommendSuccess(List<RecommendBean> list);

        void getCourseInfoError();

        void getCourseSectionsSuccess(List<CourseSectionBean> list);

        void getMyFriendsSuccess(List<UserFriend> friendList);

        void sendMessageSuccess();

        void getShareUrlSuccess(String taskShareUrl);

        void shareOutsideSuccess(WorkShareBean taskShareBean, int shareType);

        void orderSuccess();

        void onCollectSuccess(int collectType);

        void shareFriendSuccess();
    }
    interface Presenter extends StatusContract.Presenter<View>{
        void getRecommendList(int byId, String date);

        void getCourseSections(int id);

        /**
         * Page and page size are boxed Integers, so either may be null.
         */
        void getMyFriendList(Integer page, Integer pageSize);

        void sendMessage(int friendUserId, int type, String id, int messageType, int courseId);

        void getShareUrl(int id, int shareType);

        void shareOutSide(int id, int shareType, int shareId);

        void courseOrder(int courseId);

        /**
         * Both arguments are boxed Integers and may be null. The matching View callback takes the
         * collect type as an int.
         */
        void collect(Integer type, Integer collectType);
    }
}
