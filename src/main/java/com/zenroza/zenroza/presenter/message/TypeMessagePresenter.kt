package com.zenroza.zenroza.presenter.message

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.message.TypeMessageList
import com.zenroza.zenroza.contract.message.TypeMessageContract
import com.zenroza.zenroza.net.NetService

/**
 * 分类通知列表（系统通知 / 课程通知）
 */
class TypeMessagePresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<TypeMessageContract.View>(lifecycleOwner), TypeMessageContract.Presenter {
    override fun getData() {

    }

    override fun getTypeMessageList(type: Int, page: Int, pageSize: Int) {
        NetService.api.getTypeMessageLst(type, page, pageSize)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TypeMessageList>>() {
                override fun success(value: BasicsResponse<TypeMessageList>) {
                    view.showViewContent()
                    view.getTypeMessageListSuccess(value.data)
                }

                override fun error(code: Int, msg: String?) {
                    if (page == 1) {
                        view.setErrorText(msg)
                        view.showViewError()
                    } else {
                        super.error(code, msg)
                    }
                }
            })
    }
}
