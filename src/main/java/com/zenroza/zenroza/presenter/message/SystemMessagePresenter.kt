package com.zenroza.zenroza.presenter.message

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.message.CourseMessage
import com.zenroza.zenroza.bean.message.CourseMessageList
import com.zenroza.zenroza.bean.message.TypeMessageList
import com.zenroza.zenroza.contract.message.SystemMessageContract
import com.zenroza.zenroza.net.NetService

/**
 * 系统通知。No Api method returns CourseMessageList, so the typed notice list
 * (message/type_message_list) is read and mapped row by row.
 */
class SystemMessagePresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<SystemMessageContract.View>(lifecycleOwner), SystemMessageContract.Presenter {
    private val pageSize = 10

    override fun getData() {

    }

    override fun getMessageList(type: Int, page: Int) {
        NetService.api.getTypeMessageLst(type, page, pageSize)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TypeMessageList>>() {
                override fun success(value: BasicsResponse<TypeMessageList>) {
                    val data = value.data
                    val list = data.list?.map {
                        CourseMessage(it.id, it.userId, it.title, it.type, it.sourceId, it.status,
                            it.createTime, it.courseType, it.sourceCommentId)
                    }?.toMutableList()
                    view.showViewContent()
                    view.getMessageListSuccess(CourseMessageList(data.count, data.page, data.pageSize, list))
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
     * A null id marks every message of the type read.
     */
    override fun readMsg(id: Int?, type: Int) {
        NetService.api.readMsg(type, id ?: 0)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(false) {
                override fun success(value: BasicsResponse<Any>) {
                    view.readMessageSuccess(id)
                }
            })
    }
}
