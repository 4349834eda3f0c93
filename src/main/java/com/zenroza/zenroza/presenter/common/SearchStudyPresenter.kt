/*
 * Fetches the full course category list for the study search screen and gives it to the view
 * through getCourseCateList. The response passes through RxBasicsFunc1, moves to the main thread
 * with RxSchedulersHelper.toMain, and is bound with AutoDispose to the lifecycle owner.
 */
package com.zenroza.zenroza.presenter.common

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.contract.common.SearchStudyContract
import com.zenroza.zenroza.net.NetService

class SearchStudyPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<SearchStudyContract.View>(lifecycleOwner), SearchStudyContract.Presenter {
    /**
     * Not an override, so it is called directly on this presenter; each call sends a new request.
     */
    fun getData() {
        NetService.api
            .allCateList
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<MutableList<AllCourseCate>>>(false) {
                override fun success(value: BasicsResponse<MutableList<AllCourseCate>>) {
                    // The data is handed over as is, with no empty or null handling in this
                    // presenter.
                    view.getCourseCateList(value.data)
                }
            })
    }
}
