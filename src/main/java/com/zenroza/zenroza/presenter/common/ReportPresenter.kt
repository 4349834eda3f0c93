/*
 * Submits a report only after its text passes a word check. checkWords and addReport run in one
 * chain: addReport is issued from the first flatMap only after RxBasicsFunc1 lets the check result
 * through, and its own response is then passed through RxBasicsFunc1 again. The chain is bound to
 * the lifecycle owner, and sendReportSuccess is called only when both requests succeed.
 */
package com.zenroza.zenroza.presenter.common

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.contract.common.ReportContract
import com.zenroza.zenroza.net.NetService

class ReportPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<ReportContract.View>(lifecycleOwner), ReportContract.Presenter {
    override fun addReport(sourceId: Int, content: String, type: Int) {
        NetService.api
            .checkWords(content)
            .flatMap(RxBasicsFunc1())
            .flatMap {
                // The check's result value is ignored; reaching this lambda is what allows the
                // report to be sent.
                NetService.api.addReport(sourceId, content, type)
            }
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(true) {
                override fun success(value: BasicsResponse<Any>) {
                    // The safe call skips the update when no view is attached.
                    view?.sendReportSuccess()
                }
            })
    }
}
