package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.contract.test.RandomTestContract
import com.zenroza.zenroza.net.NetService

class RandomTestPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<RandomTestContract.View>(lifecycleOwner), RandomTestContract.Presenter {
    /**
     * Only position comes back with the result, not questionId. The view must map the position to
     * its question itself.
     */
    override fun getGroupTestInfo(position: Int, questionId: Int) {
        NetService.api.getGroupQuestionInfo(questionId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<GroupQuestionInfo>>() {
                override fun success(value: BasicsResponse<GroupQuestionInfo>) {
                    // The cast needs a non-null data. A null would throw instead of reaching the
                    // view.
                    view.getGroupTestInfoSuccess(position, value.data as GroupQuestionInfo)
                }
            })
    }
}
