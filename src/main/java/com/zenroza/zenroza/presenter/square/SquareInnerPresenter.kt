/*
 * Loads one page of the dynamic list for the square screen. getDynamicList sends page, pageSize,
 * cateId and content to NetService.api, passes the stream through RxBasicsFunc1 and
 * RxSchedulersHelper.toMain(), and binds it with AutoDispose to the lifecycle owner so it is
 * disposed at ON_DESTROY. On success the view first leaves its status display through
 * showViewContent, then receives the response data.
 */
package com.zenroza.zenroza.presenter.square

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.square.DynamicList
import com.zenroza.zenroza.contract.square.SquareInnerContract
import com.zenroza.zenroza.net.NetService

class SquareInnerPresenter(lifecycleOwner: LifecycleOwner)
    : StatusPresenter<SquareInnerContract.View>(lifecycleOwner), SquareInnerContract.Presenter {
    override fun getData() {

    }

    /**
     *  获取视馆视图
     */
    override fun getDynamicList(page:Int,pageSize:Int,cateId:Int,
                                 content:String) {
        NetService.api.getDynamicList(page, pageSize, cateId, content)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicList>>() {
                // Only success is overridden, so on failure showViewContent is not called here and
                // the view keeps whatever status it had.
                override fun success(value: BasicsResponse<DynamicList>) {
                    view.showViewContent()
                    view.getDynamicListSuccess(value.data)
                }
            });

    }
}
