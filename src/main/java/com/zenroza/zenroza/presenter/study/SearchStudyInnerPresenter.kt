/*
 * Runs a filtered search of the study list and reports the result page to the view. searchMyStudy
 * forwards all six parameters unchanged to searchMyStudyList. AutoDispose disposes the
 * subscription at the lifecycle event that matches the one at which it was made.
 */
package com.zenroza.zenroza.presenter.study

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.search.SearchCourseList
import com.zenroza.zenroza.contract.study.SearchStudyInnerContract
import com.zenroza.zenroza.net.NetService

/**
 * 学习搜索
 */
class SearchStudyInnerPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<SearchStudyInnerContract.View>(lifecycleOwner), SearchStudyInnerContract.Presenter {
    override fun getData() {

    }

    override fun searchMyStudy(page:Int,pageSize:Int ,cateId:Int, twoCateId:Int,
                               content:String, orderType:Int) {
        NetService.api.searchMyStudyList(page, pageSize, cateId, twoCateId,
            content, orderType).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<SearchCourseList>>() {
                override fun success(value: BasicsResponse<SearchCourseList>) {
                    view.showViewContent()
                    view.searchCourseSuccess(value.data)
                }

                // super.error runs first, so the base observer's own error handling still happens.
                // showViewContent is then called so the view leaves its loading or status state on
                // failure as well as on success.
                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                    view.showViewContent()
                }
            })
    }


}
