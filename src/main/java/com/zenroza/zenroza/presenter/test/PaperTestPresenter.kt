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
import com.zenroza.zenroza.bean.test.PaperTestListInfo
import com.zenroza.zenroza.bean.test.PaperTestScore
import com.zenroza.zenroza.contract.test.PaperTestContract
import com.zenroza.zenroza.net.NetService

/**
 * This presenter never calls showViewContent. It only forwards results to the view.
 */
class PaperTestPresenter(lifecycleOwner: LifecycleOwner) :
        BasicsMVPPresenter<PaperTestContract.View>(lifecycleOwner), PaperTestContract.Presenter {
    override fun getReelQuestionInfo(reelId: Int, status: Int) {
        NetService.api.getReelQuestionInfo(reelId, status)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<PaperTestListInfo>>() {
                    override fun success(value: BasicsResponse<PaperTestListInfo>) {
                        // The cast needs a non-null data. A null would throw instead of reaching
                        // the view.
                        view.getReelQuestionInfoSuccess(value.data as PaperTestListInfo)
                    }
                })
    }

    /**
     * position and questionId are passed back with the result. Several group requests can be in
     * flight at once and may finish in any order.
     */
    override fun getGroupInfoList(position: Int, questionId: Int) {
        NetService.api.getGroupQuestionInfo(questionId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<GroupQuestionInfo>>() {
                    override fun success(value: BasicsResponse<GroupQuestionInfo>) {
                        view.getGroupInfoListSuccess(position, questionId, value.data as GroupQuestionInfo)
                    }
                })
    }

    /**
     * Same request as PaperTestResultPresenter.onSubmit, but the returned score is dropped. The
     * view is only told that submission succeeded.
     */
    override fun onSubmit(reelId: Int, reelRecordId: Int, time: Int, type: Int, jsonInfo: String) {
        NetService.api.newAddReeInfo(reelId, reelRecordId, time, type, jsonInfo)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<PaperTestScore>>() {
                    override fun success(value: BasicsResponse<PaperTestScore>) {
                        view.submitSuccess()
                    }
                })
    }
}
