/*
 * Fetches a system info entry for the unregister screen, looked up by a fixed title, and hands it
 * to the view. The request uses the same flatMap, toMain and AutoDispose chain as the other
 * presenters, and ends in an RxDialogObserver built with false.
 */
package com.zenroza.zenroza.presenter.mine

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.mine.SystemInfoBean
import com.zenroza.zenroza.contract.mine.UnregisterInfoContract
import com.zenroza.zenroza.net.NetService

class UnregisterInfoPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<UnregisterInfoContract.View>(lifecycleOwner), UnregisterInfoContract.Presenter {
    override fun getData() {

    }

    override fun getInfo() {
        // The title is a fixed string here, while GroupOrderDetailPresenter.getSystemInfo takes it
        // as a parameter.
        NetService.api.getSystemInfo("注销须知")
                .flatMap(RxBasicsFunc1<BasicsResponse<SystemInfoBean>>())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxDialogObserver<BasicsResponse<SystemInfoBean>>(false) {
                    override fun success(value: BasicsResponse<SystemInfoBean>) {
                        view.showViewContent()
                        view.getInfoSuccess(value.data)
                    }
                })
    }
}
