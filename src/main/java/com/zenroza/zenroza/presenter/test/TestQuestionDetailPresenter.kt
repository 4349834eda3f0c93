/*
 * Loads a single test question by id and delivers it to TestQuestionDetailContract.View. It uses
 * the same chain as the other test presenters: flatMap through RxBasicsFunc1, compose
 * RxSchedulersHelper.toMain(), scope to lifecycleOwner with AutoDispose, then subscribe with
 * RxBasicsObserver. It extends BasicsMVPPresenter rather than StatusPresenter and never calls
 * showViewContent, so no content-state switch happens here.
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
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.TestQuestionDetailContract
import com.zenroza.zenroza.net.NetService

class TestQuestionDetailPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<TestQuestionDetailContract.View>(lifecycleOwner), TestQuestionDetailContract.Presenter {
    override fun getQuestionDetail(questionId: Int) {
        NetService.api.getQuestionInfo(questionId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`<ObservableSubscribeProxy<BasicsResponse<TestQuestionBean>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<TestQuestionBean>>() {
                    override fun success(value: BasicsResponse<TestQuestionBean>) {
                        // Only success is overridden, and value.data goes straight to the view;
                        // any other outcome is left to RxBasicsObserver.
                        view.getQuestionDetailSuccess(value.data)
                    }
                })
    }
}
