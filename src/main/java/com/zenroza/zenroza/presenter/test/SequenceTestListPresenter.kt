/*
 * Loads question lists for sequential practice and sends single changes against them through
 * NetService.api. searchQuestionList and getTestList both deliver a GoodWrongList to
 * SequenceTestListContract.View, and shiftError sends one id. Every call uses the same chain of
 * RxBasicsFunc1, RxSchedulersHelper.toMain() and an AutoDispose binding to lifecycleOwner.
 * Arguments the server does not receive, such as way and position, are held in the callback and
 * passed back to the view along with the result.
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
import com.zenroza.zenroza.bean.test.GoodWrongList
import com.zenroza.zenroza.contract.test.SequenceTestListContract
import com.zenroza.zenroza.net.NetService

/**
 * @Detail 顺序练题
 */
class SequenceTestListPresenter(lifecycleOwner: LifecycleOwner): BasicsMVPPresenter<SequenceTestListContract.View>(lifecycleOwner), SequenceTestListContract.Presenter {

    /**
     * way is not part of the request; it is returned to the view together with page and the data.
     */
    override fun searchQuestionList(page: Int, pageSize: Int, fCateId: Int, sCateId: Int, content: String, way: Int) {
        NetService.api.searchQuestionList(page, pageSize, fCateId, sCateId, content)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<GoodWrongList>>() {
                override fun success(value: BasicsResponse<GoodWrongList>) {
                    view.searchQuestionListSuccess(value.data, page, way)
                }
            })
    }

    /**
     * page and id are nullable and are passed on as given; the view receives the same page value
     * with way and the data.
     */
    override fun getTestList(type: Int, cateId: Int, page: Int?, pageSize: Int, way: Int, id: Int?) {
        NetService.api.myGoodWrongList(type, cateId, page, pageSize, way, id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<GoodWrongList>>() {
                override fun success(value: BasicsResponse<GoodWrongList>) {
                    view.getTestListSuccess(page, way, value.data)
                }
            })
    }

    /**
     * Only id reaches the server; position is captured in the callback and passed to
     * shiftErrorSuccess, so it must still match the row when the response arrives.
     */
    override fun shiftError(position: Int,id: Int) {
        NetService.api.shiftError(id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.shiftErrorSuccess(position)
                }
            })
    }
}
