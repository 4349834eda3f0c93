package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.test.GoodWrongCate
import com.zenroza.zenroza.contract.test.GoodWrongContract
import com.zenroza.zenroza.net.NetService

class GoodWrongPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<GoodWrongContract.View>(lifecycleOwner),
    GoodWrongContract.Presenter {
    /**
     * Does nothing here; the category list is loaded through getCateList instead.
     */
    override fun getData() {

    }

    /**
     * AutoDispose ends the subscription at the lifecycle event matching the one it was subscribed
     * in, so success is not delivered to a view that is gone.
     */
    override fun getCateList(type: Int) {
        NetService.api.questionCateList(type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<List<GoodWrongCate>>>() {
                override fun success(value: BasicsResponse<List<GoodWrongCate>>) {
                    // The content state is shown only on success, and before the list is handed
                    // over, even when that list is empty.
                    view.showViewContent()
                    view.getCateListSuccess(value.data)
                }
            })
    }
}
