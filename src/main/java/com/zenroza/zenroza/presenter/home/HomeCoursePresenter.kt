/*
 * Loads one page of courses for a home category and its optional second-level category. The
 * request runs off the main thread, is disposed with the lifecycle owner, and reports either the
 * list or an error to the HomeCourseContract view.
 */
package com.zenroza.zenroza.presenter.home

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.course.CourseList
import com.zenroza.zenroza.contract.home.HomeCourseContract
import com.zenroza.zenroza.net.NetService

/**
 * 首页分类课程列表
 */
class HomeCoursePresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<HomeCourseContract.View>(lifecycleOwner), HomeCourseContract.Presenter {
    override fun getData() {

    }

    override fun getCourseList(page: Int, pageSize: Int, cateId: Int?, twoCateId: Int?) {
        // RxBasicsFunc1 unwraps the response before the result moves to the main thread.
        // AutoDispose ties the subscription to lifecycleOwner, so no callback reaches a view that
        // has already gone.
        NetService.api.getCourseList(page, pageSize, cateId, twoCateId)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<CourseList>>() {
                override fun success(value: BasicsResponse<CourseList>) {
                    // Switching to the content state first clears any loading or error view left
                    // by an earlier attempt.
                    view.showViewContent()
                    view.getCourseListSuccess(value.data)
                }

                // A failed first page shows the error view (tap to retry); a later page only a toast.
                override fun error(code: Int, msg: String?) {
                    if (page == 1) {
                        view.setErrorText(msg)
                        view.showViewError()
                    } else {
                        // The base observer's default handling is used for pages after the first.
                        super.error(code, msg)
                    }
                }
            })
    }
}
