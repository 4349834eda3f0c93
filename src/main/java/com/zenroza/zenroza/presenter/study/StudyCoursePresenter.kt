/*
 * Serves the study course screen: refreshing one course's data, deleting a study entry by order
 * id, and paging the study list. Each method builds the same chain from NetService.api through
 * RxBasicsFunc1 and RxSchedulersHelper.toMain(), scoped with AutoDispose to the lifecycle owner.
 * Each reports back through an RxDialogObserver created with false.
 */
package com.zenroza.zenroza.presenter.study

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.course.CourseRefreshData
import com.zenroza.zenroza.bean.course.study.StudyCourseList
import com.zenroza.zenroza.contract.study.StudyCourseContract
import com.zenroza.zenroza.net.NetService

class StudyCoursePresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<StudyCourseContract.View>(lifecycleOwner), StudyCourseContract.Presenter {
    override fun getCourseData(courseId: Int) {
        NetService.api.getCourseStudyData(courseId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<CourseRefreshData>>(false) {
                override fun success(value: BasicsResponse<CourseRefreshData>) {
                    // courseId is returned with the data so the view can update the matching
                    // course.
                    view.getCourseDataSuccess(courseId, value.data)
                }

            })
    }

    override fun delCourse(orderId: String) {
        NetService.api.delMyStudy(orderId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(false) {
                // The response body is typed Any and ignored; the view is told which orderId was
                // deleted from the argument captured when the call was made.
                override fun success(value: BasicsResponse<Any>) {
                    view.deleteSuccess(orderId)
                }
            })
    }

    /**
     * 获取学习单独自己的列表
     */
    override fun getMyStudy(page:Int,pageSize:Int,cateId:Int,twoCateId:Int) {
        // The third argument to getMyStudyList is always null; cateId and twoCateId follow it.
        NetService.api.getMyStudyList(page, pageSize, null, cateId, twoCateId)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<StudyCourseList>>(false) {
                override fun success(value: BasicsResponse<StudyCourseList>) {
                    // The safe calls skip both view updates when view is null.
                    view?.showViewContent()
                    view?.getMyStudySuccess(value.data)
                }
            })

    }

    override fun getData() {
    }
}
