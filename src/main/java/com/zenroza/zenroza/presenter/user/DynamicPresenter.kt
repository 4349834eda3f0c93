/*
 * Fetches one page of a user's list from NetService.api and delivers it to a DynamicContract view.
 * The request is unwrapped by RxBasicsFunc1, switched to the main thread by RxSchedulersHelper,
 * and bound to the lifecycle owner through AutoDispose, so a reply that arrives after the matching
 * lifecycle end is not delivered.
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
import com.zenroza.zenroza.bean.square.DynamicList
import com.zenroza.zenroza.contract.user.DynamicContract
import com.zenroza.zenroza.net.NetService

/**
 * 动态列表Presenter实现层，处理View的需求
 */
class DynamicPresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<DynamicContract.View>(lifecycleOwner),
    DynamicContract.Presenter {

    override fun getHomeDynamicList(page: Int,pageSize: Int,type:Int,content: String,userId:Int){
        // All five arguments go to getUserOwnList in the order they arrive.
        NetService.api.getUserOwnList(page,pageSize,type, content, userId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicList>>(){
                override fun success(t: BasicsResponse<DynamicList>) {
                    // The view is switched to its content state before it gets the list. Only
                    // success is overridden, so failures go through RxBasicsObserver's own
                    // handling.
                    view.showViewContent()
                    view.getDynamicListSuccess(t.data)
                }

            });
    }

    override fun getData() {
    }
}
