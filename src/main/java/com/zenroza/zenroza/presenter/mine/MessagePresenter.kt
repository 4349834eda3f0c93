package com.zenroza.zenroza.presenter.mine

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.message.MessageList
import com.zenroza.zenroza.contract.mine.MessageContract
import com.zenroza.zenroza.net.NetService

/**
 * 消息列表（按 way 分栏）与已读
 */
class MessagePresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<MessageContract.View>(lifecycleOwner), MessageContract.Presenter {
    override fun getData() {

    }

    override fun getMessageList(way: Int, page: Int, pageSize: Int) {
        NetService.api.getMessageList(way, page, pageSize)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<MessageList>>() {
                override fun success(value: BasicsResponse<MessageList>) {
                    view.showViewContent()
                    view.getMessageListSuccess(value.data)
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

    /**
     * id 0 marks every message of the type read.
     */
    override fun readMsg(type: Int, id: Int) {
        NetService.api.readMsg(type, id)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(false) {
                override fun success(value: BasicsResponse<Any>) {
                    view.readMsgSuccess(id)
                }
            })
    }
}
