package com.zenroza.zenroza.presenter.message

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.message.TypeUnreadMsg
import com.zenroza.zenroza.contract.message.CommonMessageContract
import com.zenroza.zenroza.net.NetService

/**
 * 消息中心各分类未读数
 */
class CommonMessagePresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<CommonMessageContract.View>(lifecycleOwner), CommonMessageContract.Presenter {

    override fun getUnreadMsg(userId: Int) {
        NetService.api.getTypeUnreadMsg(userId)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<TypeUnreadMsg>>(false) {
                override fun success(value: BasicsResponse<TypeUnreadMsg>) {
                    value.data?.let { view.getUnreadSuccess(it) }
                }
            })
    }
}
