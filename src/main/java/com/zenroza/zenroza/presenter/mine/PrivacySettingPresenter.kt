/*
 * Loads and saves the user's privacy settings through NetService.api and reports the results to
 * the view. Both requests run the same Rx chain. The response goes through RxBasicsFunc1 via
 * flatMap and is composed with RxSchedulersHelper.toMain(). The subscription is bound with
 * AutoDispose to lifecycleOwner, so it is disposed when that lifecycle ends. Only the success path
 * is handled here, and errors are left to RxBasicsObserver.
 */
package com.zenroza.zenroza.presenter.mine

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.user.UserPrivacy
import com.zenroza.zenroza.contract.mine.PrivacySettingContract
import com.zenroza.zenroza.net.NetService

class PrivacySettingPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<PrivacySettingContract.View>(lifecycleOwner), PrivacySettingContract.Presenter {
    override fun getData() {

    }

    override fun getPrivacy() {
        NetService.api.userPrivacy
            .flatMap(RxBasicsFunc1<BasicsResponse<UserPrivacy>>())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    lifecycleOwner
                )
            ))
            .subscribe(object : RxBasicsObserver<BasicsResponse<UserPrivacy>>() {
                override fun success(value: BasicsResponse<UserPrivacy>) {
                    // The view is told to show its content before it receives the privacy data.
                    view.showViewContent()
                    view.getPrivacySuccess(value.data)
                }
            })
    }

    override fun savePrivacy(type: Int, status: Int) {
        NetService.api.savePrivacy(type, status)
            .flatMap(RxBasicsFunc1<BasicsResponse<Any>>())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    lifecycleOwner
                )
            ))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    // The response body is typed Any and is never read, so the view gets back the
                    // same type and status that were sent and can apply the change it asked for.
                    view.savePrivacySuccess(type,status)
                }
            })
    }


}
