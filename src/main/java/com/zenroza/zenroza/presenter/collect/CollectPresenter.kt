/*
 * Fetches the full course category list and hands it to the view through getCourseCateList. The
 * request result goes through RxBasicsFunc1, then RxSchedulersHelper.toMain, and is bound with
 * AutoDispose to the lifecycle owner, so the subscription is disposed by the owner's lifecycle
 * rather than by hand.
 */
package com.zenroza.zenroza.presenter.collect

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.contract.collect.CollectContract
import com.zenroza.zenroza.net.NetService

class CollectPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<CollectContract.View>(lifecycleOwner), CollectContract.Presenter {
    /**
     * Not an override, so it is this presenter's own entry point; each call starts a new request.
     */
    fun getData() {
        NetService.api
            .allCateList
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<MutableList<AllCourseCate>>>(false) {
                override fun success(value: BasicsResponse<MutableList<AllCourseCate>>) {
                    // The list is passed to the view as the response holds it; no filtering or
                    // empty check happens here.
                    view.getCourseCateList(value.data)
                }

            })
    }

}
