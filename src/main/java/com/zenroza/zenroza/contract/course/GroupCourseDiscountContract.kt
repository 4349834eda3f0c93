/*
 * Declares the contract for a group-course discount screen built on the status MVP base. The
 * presenter requests course info by id, recommendations for a course, a paged friend list, a share
 * URL, outside sharing and direct messages. The view has one success callback per outcome, plus
 * one course-info error callback.
 */
package com.zenroza.zenroza.contract.course

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.bean.course.GroupCourseInfo
import com.zenroza.zenroza.bean.mine.UserFriend

interface GroupCourseDiscountContract {

    interface View : StatusContract.View {

        /**
         * groupInfo is nullable, so implementations must handle course info that arrives without
         * group data.
         */
        fun getCourseInfoSuccess(courseInfo: CourseInfoBean, groupInfo: GroupCourseInfo?)

        fun getShareUrlSuccess(url: String?)

        /**
         * 获取课程推荐成功
         */
        fun getCoursesRecommendSuccess(recommendBeans: List<RecommendBean?>)

        /**
         * 获取好友列表成功
         */
        fun getMyFriendsSuccess(userFriends: List<UserFriend?>)

        fun shareFriendSuccess()

        fun sendMessageSuccess()

        fun shareOutsideSuccess(shareBean: WorkShareBean?, way: Int)

        /**
         * Only course-info loading has its own error callback here.
         */
        fun getCourseInfoError()


    }

    interface Presenter : StatusContract.Presenter<View> {
        /**
         * 获取课程信息
         */
        fun getCourseInfo(id:Int)

        /**
         * 获取课程推荐
         * @param coursesId Int
         * @param nowWorkIds String
         */
        fun getRecommendList(coursesId: Int, nowWorkIds: String)

        /**
         * 获取好友列表
         * @param page Int
         * @param pageSize Int
         */
        fun getMyFriendList(page: Int, pageSize: Int)

        fun sendMessage(userId: Int, msgType: Int, msgBody: String, sourceType: Int, sourceId: Int)

        fun getShareUrl(type: Int, sourceId: Int)

        fun shareOutSide(type: Int, way: Int, sourceId: Int)
    }


}
