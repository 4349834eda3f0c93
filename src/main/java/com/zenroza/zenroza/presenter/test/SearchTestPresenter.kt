/*
 * Presenter for searching questions. searchTest sends the page, page size, category ids and search
 * text to NetService.api.searchQuestionList. The reply goes through RxBasicsFunc1 with flatMap and
 * the toMain transformer, and the subscription is tied to lifecycleOwner with AutoDispose. On
 * success, the view is switched to its content state and then receives the result. The class
 * extends StatusPresenter, whose view provides showViewContent.
 */
package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.test.GoodWrongList
import com.zenroza.zenroza.contract.test.SearchTestContract
import com.zenroza.zenroza.net.NetService

class SearchTestPresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<SearchTestContract.View>(lifecycleOwner), SearchTestContract.Presenter {
    override fun getData() {
    }

    override fun searchTest(
        page: Int,
        pageSize: Int,
        fCateId: Int,
        sCateId: Int,
        content: String
    ) {
        NetService.api.searchQuestionList(page, pageSize, fCateId, sCateId, content)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<GoodWrongList?>>() {
                // The data type is nullable, so the content state is shown even when
                // getTestListSuccess then receives null.
                override fun success(value: BasicsResponse<GoodWrongList?>) {
                    view.showViewContent()
                    view.getTestListSuccess(value.data)
                }
            })
    }
}
