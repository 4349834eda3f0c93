/*
 * Loads the course categories for the course list and hands them to the view, turning failures
 * into a loadCateError callback. The request passes through RxBasicsFunc1 and
 * RxSchedulersHelper.toMain and is bound to lifecycleOwner through AutoDispose, so it is disposed
 * along with that lifecycle.
 */
package com.zenroza.zenroza.presenter.course

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.contract.course.FreeCourseContract
import com.zenroza.zenroza.net.NetService

/**
 * @描述 课程列表
 */
class FreeCoursePresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<FreeCourseContract.View>(lifecycleOwner), FreeCourseContract.Presenter {

    override fun getCourseCate() {
        // The explicit type argument on as pins the proxy to ObservableSubscribeProxy of a
        // BasicsResponse holding a MutableList of CourseCate, which matches the observer below.
        NetService.api
            .getCourseCate().flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`<ObservableSubscribeProxy<BasicsResponse<MutableList<CourseCate>>>?>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxDialogObserver<BasicsResponse<MutableList<CourseCate>>>(false) {
                override fun success(value: BasicsResponse<MutableList<CourseCate>>) {
                    view.getCourseCateSuccess(value.data)

                }

                // super.error runs before loadCateError, so the base observer's handling comes
                // first. On success, value.data is passed straight through.
                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                    view.loadCateError()
                }
            })
    }

}
