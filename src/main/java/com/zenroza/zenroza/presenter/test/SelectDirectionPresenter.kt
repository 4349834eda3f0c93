/*
 * Presenter for choosing a test category. Both methods fetch a list of TestSubCate through
 * NetService.api, apply RxBasicsFunc1 with flatMap, compose the toMain transformer, and deliver
 * value.data to the same view callback, getTestCateListSuccess. The view gets both results the
 * same way and cannot tell from the callback which request produced a given list.
 */
package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.test.TestSubCate
import com.zenroza.zenroza.contract.test.SelectDirectionContract
import com.zenroza.zenroza.net.NetService

class SelectDirectionPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<SelectDirectionContract.View>(lifecycleOwner), SelectDirectionContract.Presenter {
    /**
     * cateId may be null and is passed to getTestCateList as received, with no check here.
     */
    override fun getTestCateList(cateId: Int?) {
        NetService.api.getTestCateList(cateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxBasicsObserver<BasicsResponse<MutableList<TestSubCate>>>() {
                override fun success(value: BasicsResponse<MutableList<TestSubCate>>) {
                    view.getTestCateListSuccess(value.data)
                }
            })
    }

    /**
     * Takes no arguments and calls chooseCateList, yet reports through the same view method as
     * getTestCateList.
     */
    override fun getCateList() {
        NetService.api.chooseCateList()
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxBasicsObserver<BasicsResponse<MutableList<TestSubCate>>>() {
                override fun success(value: BasicsResponse<MutableList<TestSubCate>>) {
                    view.getTestCateListSuccess(value.data)
                }
            })
    }
}
