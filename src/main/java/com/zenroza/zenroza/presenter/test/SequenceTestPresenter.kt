/*
 * Loads the ordered test lists and resets tests for a SequenceTestContract.View, with one Rx
 * request per call. Each method calls NetService.api and passes the result through RxBasicsFunc1
 * and the RxSchedulersHelper.toMain() transformer. It binds the subscription to lifecycleOwner
 * with AutoDispose and reports to a single view callback. The first three methods send the same
 * getTopicOrderList request with identical arguments and differ only in which view callback gets
 * the list. Only success is overridden, so failures are handled by RxBasicsObserver.
 */
package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.test.SequenceTestList
import com.zenroza.zenroza.contract.test.SequenceTestContract
import com.zenroza.zenroza.net.NetService

class SequenceTestPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<SequenceTestContract.View>(lifecycleOwner),
    SequenceTestContract.Presenter {
    /**
     * The AutoDispose scope ends the subscription at the lifecycle event that matches the one it
     * was created in. So a response that arrives after, for example, onDestroy never reaches the
     * view. value.data goes to the view as it is, with no null check here.
     */
    override fun getSequenceTestList(
        page: Int,
        pageSize: Int,
        fCateId: Int,
        sCateId: Int
    ) {
        NetService.api
            .getTopicOrderList(page, pageSize, fCateId, sCateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<SequenceTestList>>() {
                override fun success(value: BasicsResponse<SequenceTestList>) {
                    view.getSequenceTestListSuccess(value.data)
                }

            })
    }

    /**
     * Sends the same request as getSequenceTestList with the same four arguments. Only the
     * callback differs, so the view can treat a jump differently from a first load.
     */
    override fun jumpTestList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int) {
        NetService.api
            .getTopicOrderList(page, pageSize, fCateId, sCateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<SequenceTestList>>() {
                override fun success(value: BasicsResponse<SequenceTestList>) {
                    view.jumpTestListSuccess(value.data)
                }

            })
    }

    /**
     * Same request again, reported through reGetTestListSuccess so the view can tell a reload
     * apart from a first load or a jump.
     */
    override fun reGetTestList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int) {
        NetService.api
            .getTopicOrderList(page, pageSize, fCateId, sCateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<SequenceTestList>>() {
                override fun success(value: BasicsResponse<SequenceTestList>) {
                    view.reGetTestListSuccess(value.data)
                }

            })
    }

    /**
     * reelId may be null and is passed on to the api unchanged. The response body is typed Any and
     * never read, so the view only learns that the call succeeded.
     */
    override fun redoTest(way: Int, cateId: Int, reelId: Int?) {
        NetService.api
            .redoTest(way, cateId, reelId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.redoTestSuccess()
                }
            })
    }

}
