package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.contract.test.TestAnalyzeMultiContract
import com.zenroza.zenroza.net.NetService

/**
 * Each request is bound to the lifecycleOwner through AutoDispose, so it is disposed when that
 * lifecycle ends and its success callback then never reaches the view.
 */
class TestAnalyzeMultiPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<TestAnalyzeMultiContract.View>(lifecycleOwner), TestAnalyzeMultiContract.Presenter {
    override fun getCollectStatus(id: Int) {
        NetService.api
            .isCollect(id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Int>>() {
                override fun success(value: BasicsResponse<Int>) {
                    // The view receives value.data unchanged, so it must handle whatever the
                    // server puts there.
                    view.getCollectStatusSuccess(value.data)
                }
            })
    }

    override fun getGroupQuestionInfo(id: Int) {
        NetService.api
            .getGroupQuestionInfo(id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<GroupQuestionInfo>>() {
                override fun success(value: BasicsResponse<GroupQuestionInfo>) {
                    view.getGroupQuestionInfoSuccess(value.data)
                }
            })
    }

    /**
     * The second argument is fixed at 3 here, the same value shareOutSide passes to shareOutside;
     * change both together.
     */
    override fun getShareUrl(sourceId: Int) {
        NetService.api
            .getShareUrl(sourceId, 3)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                override fun success(value: BasicsResponse<String>) {
                    view.getShareUrlSuccess(value.data)
                }
            })
    }

    override fun shareOutSide(way: Int, sourceId: Int) {
        NetService.api
            .shareOutside(way, 3, sourceId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                override fun success(value: BasicsResponse<WorkShareBean>) {
                    // The way this call was made with is handed back alongside the result, so the
                    // view can match it even when several shares are in flight.
                    view.shareOutsideSuccess(value.data, way)
                }
            })
    }

    override fun correct(id: Int, text: String) {
        NetService.api
            .correct(id, text)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    // The server's own message is shown before the view is told the correction
                    // succeeded.
                    view.showToast(value.msg)
                    view.correctSuccess()
                }
            })
    }

    override fun collect(type: Int, id: Int) {
        NetService.api
            .questionCollect(type, id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.showToast(value.msg)
                    // The type is passed back so the view knows which collect action this result
                    // answers.
                    view.collectSuccess(type)
                }
            })
    }
}
