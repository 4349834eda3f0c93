package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.test.PaperTestScore
import com.zenroza.zenroza.contract.test.PaperTestResultContract
import com.zenroza.zenroza.net.NetService

class PaperTestResultPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<PaperTestResultContract.View>(lifecycleOwner), PaperTestResultContract.Presenter {
    /**
     * Same request as PaperTestPresenter.onSubmit, but this one hands the returned score to the
     * view.
     */
    override fun onSubmit(reelId: Int, reelRecordId: Int, time: Int, type: Int, jsonInfo: String) {
        NetService.api.newAddReeInfo(reelId, reelRecordId, time, type, jsonInfo)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<PaperTestScore>>() {
                override fun success(value: BasicsResponse<PaperTestScore>) {
                    // data is passed on without a cast, so a null score reaches the view as null.
                    view.onSubmitSuccess(value.data)
                }
            })
    }
}
