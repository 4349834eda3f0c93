/*
 * Fetches the course category list for the square screen, with no arguments, and hands it to the
 * view. The request passes through RxBasicsFunc1 and RxSchedulersHelper.toMain(), and AutoDispose
 * ties it to the lifecycle owner, disposing it at ON_DESTROY so no callback reaches a destroyed
 * view.
 */
package com.zenroza.zenroza.presenter.square

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.contract.square.SquareContract
import com.zenroza.zenroza.net.NetService

class SquarePresenter(lifecycleOwner: LifecycleOwner)
    : StatusPresenter<SquareContract.View>(lifecycleOwner), SquareContract.Presenter {
    override fun getData() {

    }

    /**
     * 获取课程分类列表
     */
    override fun getCourseCateList() {
        NetService.api.getCourseCate()
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<MutableList<CourseCate>>>() {
                // value is declared nullable here, so a null response passes null on to
                // getCourseCateSuccess instead of throwing, and showViewContent runs either way.
                override fun success(value: BasicsResponse<MutableList<CourseCate>>?) {
                    view.showViewContent()
                    view.getCourseCateSuccess(value?.data)
                }
            })

    }
}
