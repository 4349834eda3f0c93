package com.zenroza.zenroza.presenter.mine

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.CourseCate
import com.zenroza.zenroza.contract.mine.DocFileManageContract
import com.zenroza.zenroza.net.NetService

/**
 * 已下载资料：分类（system/classify）作为页签
 */
class DocFileManagePresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<DocFileManageContract.View>(lifecycleOwner), DocFileManageContract.Presenter {

    override fun getCateList() {
        NetService.api.courseCate
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<List<CourseCate>>>(false) {
                override fun success(value: BasicsResponse<List<CourseCate>>) {
                    view.getCateListSuccess(value.data)
                }
            })
    }
}
