/*
 * Backs the user-center screen with two calls, one loading a user's profile data and one sending a
 * follow request. Each builds the same chain: the NetService.api call, then RxBasicsFunc1, then a
 * switch to the main thread and AutoDispose bound to the lifecycle owner. It extends
 * BasicsMVPPresenter rather than StatusPresenter and never asks the view to change its status
 * display.
 */
package com.zenroza.zenroza.presenter.user

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.user.UserCenterInfo
import com.zenroza.zenroza.contract.user.UserCenterContract
import com.zenroza.zenroza.net.NetService

/**
 * 用户中心Presenter实现层，处理View的需求
 */
class UserCenterPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<UserCenterContract.View>(lifecycleOwner),
    UserCenterContract.Presenter {

    override fun getUserCenter(userId: Int) {
        NetService.api.getUserCenter(userId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<UserCenterInfo>>(){
                // Receives the response after RxBasicsFunc1 has processed it.
                override fun success(t: BasicsResponse<UserCenterInfo>) {
                    // Only the data field of the response is passed on. Errors are left to
                    // RxBasicsObserver.
                    view.getUserCenterSuccess(t.data)
                }

            });
    }

    override fun follow(userId: Int, type: Int) {
        // The same userAttention endpoint serves whatever type value the caller passes.
        NetService.api.userAttention(userId,type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>(){
                override fun success(t: BasicsResponse<Any>) {
                    // The response body is ignored. The view gets back the type it requested, so
                    // it can update its follow control without another fetch.
                    view.onFollowSuccess(type)
                }

            });
    }


}
