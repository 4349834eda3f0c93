package com.zenroza.zenroza.presenter.mine

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.download.UpdateInfoBean
import com.zenroza.zenroza.contract.mine.AboutUsContract
import com.zenroza.zenroza.net.NetService

/**
 * 关于我们：版本检查（type 1 与 MainPresenter 的更新检查相同）
 */
class AboutUsPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<AboutUsContract.View>(lifecycleOwner), AboutUsContract.Presenter {

    override fun getVersionInfo(version: String) {
        NetService.api.getUpdateInfo(1, version)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<UpdateInfoBean>>(true) {
                override fun success(value: BasicsResponse<UpdateInfoBean>) {
                    view.getVersionInfoSuccess(value.data)
                }
            })
    }
}
