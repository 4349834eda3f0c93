/*
 * Lets the fake-live recorded-playback screen tell the server that the user is quitting study of a
 * section. It uses the same NetService chain as the playback presenter and is disposed with
 * lifecycleOwner through AutoDispose.
 */
package com.zenroza.zenroza.presenter.course

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.contract.course.FakeLiveRecordContract
import com.zenroza.zenroza.net.NetService

/**
 *@描述: 假直播录播 presenter
 */
class FakeLiveRecordPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<FakeLiveRecordContract.View>(lifecycleOwner), FakeLiveRecordContract.Presenter {

    /**
     * onQuitStudy fires after both success and error, each time behind a null check on view, so
     * the view is told either way and super.error is never called.
     */
    override fun quitStudy(sectionId: Int) {
        NetService.api.quitStudy(sectionId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any?>?>(false) {
                override fun success(value: BasicsResponse<Any?>?) {
                    if (view != null) view.onQuitStudy()
                }

                override fun error(code: Int, errorMsg: String?) {
                    if (view != null) view.onQuitStudy()
                }
            })
    }
}
