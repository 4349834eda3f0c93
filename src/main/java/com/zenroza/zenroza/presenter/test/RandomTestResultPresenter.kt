/*
 * Presenter for a random test screen, with two independent calls that fetch a question list and
 * submit answers. Each call sends one request through NetService.api, applies RxBasicsFunc1 with
 * flatMap, composes the RxSchedulersHelper.toMain transformer, binds the subscription to
 * lifecycleOwner with AutoDispose, and passes value.data to a matching view callback. The calls
 * share no state besides the view and lifecycleOwner from BasicsMVPPresenter, and neither needs
 * the other to run first.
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
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.ResultData
import com.zenroza.zenroza.contract.test.RandomTestResultContract
import com.zenroza.zenroza.net.NetService

class RandomTestResultPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<RandomTestResultContract.View>(lifecycleOwner), RandomTestResultContract.Presenter {
    /**
     * Passes the category ids, timeId, time and the answers, already packed into one string, on
     * unchanged.
     */
    override fun submitAnswer(
        fCateId: Int,
        sCateId: Int,
        timeId: Long,
        time: Int,
        answerList: String
    ) {
        // AutoDispose disposes the subscription at the lifecycle end event that matches the
        // current state, so success is not called on the view after that point.
        NetService.api.submitRandomTest(fCateId, sCateId, timeId, time, answerList)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<ResultData>>() {
                override fun success(value: BasicsResponse<ResultData>) {
                    view.submitAnswerSuccess(value.data)
                }
            })
    }

    /**
     * The list for the two category ids goes to getRandomTestListSuccess.
     */
    override fun getRandomTestList(fCateId: Int, sCateId: Int) {
        NetService.api.getRandomTestList(fCateId, sCateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<RandomTestListBean>>() {
                override fun success(value: BasicsResponse<RandomTestListBean>) {
                    view.getRandomTestListSuccess(value.data)
                }
            })
    }

}
