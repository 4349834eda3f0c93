/*
 * Loads a paged relation list for a user and sends follow requests from that list. Both calls go
 * through NetService.api, then RxBasicsFunc1, then the main thread, and are disposed with the
 * lifecycle owner through AutoDispose. The list call switches the view to content before passing
 * the data. The follow call echoes its inputs back so the view can update the matching row.
 */
package com.zenroza.zenroza.presenter.user

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.user.UserRelationList
import com.zenroza.zenroza.contract.user.UserRelationListContract
import com.zenroza.zenroza.net.NetService

/**
 * 用户关系列表Presenter实现层，处理View的需求
 */
class UserRelationListPresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<UserRelationListContract.View>(lifecycleOwner),
    UserRelationListContract.Presenter {

    override fun getData() {
    }

    override fun getUserRelationList(page: Int, pageSize: Int, type: Int, userId: Int) {
        // The endpoint takes its arguments as type, userId, page, pageSize, which differs from
        // this method's parameter order. Keep both in step when editing either one.
        NetService.api.getUserRelationList(type, userId, page, pageSize)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(lifecycleOwner)
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<UserRelationList>>() {
                override fun success(t: BasicsResponse<UserRelationList>) {
                    // The content state is shown first, then the data is handed over.
                    view.showViewContent()
                    view.getUserRelationListSuccess(t.data)
                }

            })
    }

    override fun userAttention(userId: Int, type: Int) {
        NetService.api.userAttention(userId, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(lifecycleOwner)
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(t: BasicsResponse<Any>) {
                    // userId and type are returned as the view sent them, so it can find which row
                    // to refresh. The response body is not used.
                    view.userAttentionSuccess(userId, type)
                }

            });
    }

}
