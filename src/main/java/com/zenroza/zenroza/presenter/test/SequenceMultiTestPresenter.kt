/*
 * Connects the sequence practice screen to the network API. Each method sends one request through
 * NetService.api, passes the response through flatMap(RxBasicsFunc1()), applies
 * RxSchedulersHelper.toMain(), and binds the subscription to lifecycleOwner with AutoDispose so it
 * is disposed along with that lifecycle. Results reach the view only through each observer's
 * success callback. No state is kept between calls, so the methods can run in any order.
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
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.contract.test.SequenceMultiTestContract
import com.zenroza.zenroza.net.NetService

/**
 * filename： SequenceMultiTestPresenter
 * describe： 顺序练习
 */
class SequenceMultiTestPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<SequenceMultiTestContract.View>(
        lifecycleOwner
    ), SequenceMultiTestContract.Presenter {

    /**
     * 获取收藏状态
     */
    override fun getCollectStatus(id: Int) {
        // The id is sent unchanged, and the server's Int collect state is handed straight to the
        // view.
        NetService.api.isCollect(id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Int>>() {
                override fun success(value: BasicsResponse<Int>) {
                    // value.data goes to the view as it arrives, with no check here.
                    view.getCollectStatusSuccess(value.data)
                }
            })
    }

    /**
     * 收藏操作
     */
    override fun collect(type: Int, id: Int) {
        // type is sent to the server and is also reused in the success callback.
        NetService.api.questionCollect(type, id).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    // The view gets back the requested type rather than any server data, which is
                    // why the body is typed Any.
                    view.collectSuccess(type)
                }
            })
    }

    /**
     * 获取分组练习试题详情
     */
    override fun getGroupQuestionInfo(id: Int) {
        // The returned GroupQuestionInfo is passed to the view whole, and no fields are read here.
        NetService.api.getGroupQuestionInfo(id).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<GroupQuestionInfo>>() {
                override fun success(value: BasicsResponse<GroupQuestionInfo>) {
                    view.getGroupQuestionInfoSuccess(value.data)
                }
            })
    }

    /**
     * 获取试题分享链接
     */
    override fun getShareUrl(sourceId: Int) {
        // The second argument is fixed at 3, the same value shareOutSide passes as its second
        // argument.
        NetService.api.getShareUrl(sourceId, 3).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                override fun success(value: BasicsResponse<String>) {
                    view.getShareUrlSuccess(value.data)
                }
            })
    }

    /**
     * 试题外部转发统计
     */
    override fun shareOutSide(way: Int, sourceId: Int) {
        // The argument order differs from getShareUrl: way comes first, then the fixed 3, then
        // sourceId.
        NetService.api.shareOutside(way, 3, sourceId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                override fun success(value: BasicsResponse<WorkShareBean>) {
                    // way is passed back so the view can tell which channel the count was recorded
                    // for.
                    view.shareOutsideSuccess(value.data, way)
                }
            })
    }

    /**
     * 纠错
     */
    override fun correct(id: Int, text: String) {
        NetService.api.correct(id, text).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                // Only success is overridden, so this presenter adds no handling of its own when
                // the request fails.
                override fun success(value: BasicsResponse<Any>) {
                    // The server's msg is shown as a toast first, and then correctSuccess notifies
                    // the view.
                    view.showToast(value.msg)
                    view.correctSuccess()
                }
            })
    }
}
