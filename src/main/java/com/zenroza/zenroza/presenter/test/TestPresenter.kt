/*
 * Handles the test screen's category requests, which choose a category, read the current direction
 * and load class info for a category, and reports each result to TestContract.View. Each method
 * builds the same AutoDispose-scoped Rx chain over NetService.api. Only the success path is
 * overridden, so any other outcome is left to RxBasicsObserver.
 */
package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.test.TestCateList
import com.zenroza.zenroza.contract.test.TestContract
import com.zenroza.zenroza.net.NetService

class TestPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<TestContract.View>(lifecycleOwner), TestContract.Presenter {

    override fun chooseCate(cateId: Int, cateName: String) {
        NetService.api.selectTestDirection(cateId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<Any>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                    override fun success(value: BasicsResponse<Any>) {
                        // cateId and cateName come from the caller, not the response, and the body
                        // is discarded. The view learns of the chosen category only after the
                        // request succeeds.
                        view.chooseCateSuccess(cateId, cateName)
                    }

                })
    }

    override fun getTestDirection() {
        // testDirection is read as a property of the api and takes no argument; its payload is an
        // Int.
        NetService.api.testDirection
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<Int>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Int>>() {
                    override fun success(value: BasicsResponse<Int>) {
                        // showViewContent is called only here on success, so a failed request
                        // never switches the view to content from this method.
                        view.showViewContent()
                        view.getTestDirectionSuccess(value.data.toInt())
                    }
                })
    }

    override fun getTestClassesInfo(cateId: Int) {
        NetService.api.getTestClassesInfo(cateId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<TestCateList>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<TestCateList>>() {
                    override fun success(value: BasicsResponse<TestCateList>) {
                        // Unlike getTestDirection, this does not call showViewContent; the
                        // TestCateList is passed to the view as is.
                        view.getTestClassesInfoSuccess(value.data)
                    }
                })
    }

    override fun getData() {

    }

}
