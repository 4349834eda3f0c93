/*
 * Loads data for a question-bank detail screen: one call fetches info for a cateId, and another
 * fetches a random question list for a fCateId and sCateId pair. Both requests run through
 * RxBasicsFunc1 and RxSchedulersHelper.toMain(), are bound with AutoDispose to lifecycleOwner, and
 * hand their results to the View through its success callbacks.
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
import com.zenroza.zenroza.bean.test.TestInfo
import com.zenroza.zenroza.contract.test.TestLibraryDetailContract
import com.zenroza.zenroza.net.NetService

/**
 * 题库详情页面的Presenter
 */
class TestLibraryDetailPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<TestLibraryDetailContract.View>(lifecycleOwner),
    TestLibraryDetailContract.Presenter {
    /**
     * The api method used is getTopicInfo, and cateId is passed to it unchanged. A response with
     * null data throws at the !! before the view is called.
     */
    override fun getTestInfo(cateId: Int) {
        NetService.api.getTopicInfo(cateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestInfo>>() {
                override fun success(value: BasicsResponse<TestInfo>) {
                    view.getTestInfoSuccess(value.data!!)
                }
            })
    }

    /**
     * fCateId and sCateId are forwarded in that order. The response data must be non-null, or the
     * !! throws before getRandomTestListSuccess runs.
     */
    override fun getRandomTestList(fCateId: Int, sCateId: Int) {
        NetService.api.getRandomTestList(fCateId, sCateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<RandomTestListBean>>() {
                override fun success(value: BasicsResponse<RandomTestListBean>) {
                    view.getRandomTestListSuccess(value.data!!)
                }
            })
    }

    override fun onRedo(cateId: Int) {

    }
}
