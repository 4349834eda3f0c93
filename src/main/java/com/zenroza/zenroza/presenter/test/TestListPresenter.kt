/*
 * Sends the test-list screen's requests through NetService.api and hands each result to the
 * TestListContract.View. The requests list entries, call shiftError or questionCollect on one
 * entry, and fetch share data. Every method builds the same chain: flatMap through RxBasicsFunc1,
 * compose RxSchedulersHelper.toMain(), bind to lifecycleOwner with AutoDispose, then subscribe
 * with an RxBasicsObserver whose success forwards the payload to the view. The class holds no
 * fields of its own, so the calls are independent and share only the view and lifecycleOwner from
 * StatusPresenter.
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
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.GoodWrongList
import com.zenroza.zenroza.contract.test.TestListContract
import com.zenroza.zenroza.net.NetService

class TestListPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<TestListContract.View>(lifecycleOwner), TestListContract.Presenter {

    override fun getTestList(type: Int, cateId: Int, page: Int?, pageSize: Int, way: Int?, id: Int?) {
        // Nullable page, way and id go to myGoodWrongList unchanged, while type, cateId and
        // pageSize are always sent.
        NetService.api.myGoodWrongList(type, cateId, page, pageSize, way, id)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<GoodWrongList>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<GoodWrongList>>() {
                    override fun success(value: BasicsResponse<GoodWrongList>) {
                        // showViewContent runs before the data is delivered, and only on success.
                        // The requested page, possibly null, is passed back unchanged so the view
                        // can tell which request this response answers.
                        view.showViewContent()
                        view.getTestListSuccess(page, value.data)
                    }
                })
    }

    override fun shiftError(position: Int, id: Int) {
        NetService.api.shiftError(id)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<Any>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                    override fun success(value: BasicsResponse<Any>?) {
                        // Only the position given by the caller is reported; the response body is
                        // not read.
                        view.shiftErrorSuccess(position)
                    }
                })
    }

    override fun good(position: Int, type: Int, id: Int) {
        NetService.api.questionCollect(type, id)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<Any>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                    override fun success(value: BasicsResponse<Any>?) {

                        // The view receives id and type rather than position, so it identifies the
                        // entry by id.
                        view.goodSuccess(id, type)
                    }
                })
    }

    override fun getShareUrl(sourceId: Int) {
        // The second argument is the fixed value 3, the same constant shareOutside passes as its
        // second argument.
        NetService.api.getShareUrl(sourceId, 3)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<String>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                    override fun success(value: BasicsResponse<String>) {
                        view.getShareUrlSuccess(value.data)
                    }
                })
    }

    override fun shareOutside(way: Int, sourceId: Int) {
        NetService.api.shareOutside(way, 3, sourceId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<WorkShareBean>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                    override fun success(value: BasicsResponse<WorkShareBean>) {
                        // way is echoed back with the returned WorkShareBean so the view knows
                        // which way value the result belongs to.
                        view.shareOutsideSuccess(value.data, way)
                    }
                })
    }

    override fun getData() {

    }
}
