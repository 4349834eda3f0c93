package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.test.ReelCate
import com.zenroza.zenroza.bean.test.ReelList
import com.zenroza.zenroza.contract.test.PaperTestListContract
import com.zenroza.zenroza.net.NetService

class PaperTestListPresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<PaperTestListContract.View>(lifecycleOwner), PaperTestListContract.Presenter {
    override fun getData() {

    }

    /**
     * Unlike getReelList, this never switches the status view to content. It relies on the reel
     * list request to do that.
     */
    override fun getReelCateList(cateId: Int) {
        NetService.api.getReelCateList(cateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<List<ReelCate>>>() {
                override fun success(value: BasicsResponse<List<ReelCate>>) {
                    view.getReelCateListSuccess(value.data)
                }
            })
    }

    /**
     * All six arguments go to the request unchanged and in this order. The three category ids are
     * sent as strings, not ints.
     */
    override fun getReelList(
        page: Int,
        pageSize: Int,
        cateId: Int,
        oneCateId: String,
        twoCateId: String,
        threeCateId: String
    ) {
        NetService.api.getReelList(page, pageSize, cateId, oneCateId, twoCateId, threeCateId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<ReelList>>() {
                override fun success(value: BasicsResponse<ReelList>) {
                    // The content state is shown before the page is handed over, so it is shown
                    // even for an empty page.
                    view.showViewContent()
                    view.getReelListSuccess(value.data)
                }
            })
    }

    /**
     * position is never sent to the server. It is kept only so the view can update that row once
     * the redo succeeds.
     */
    override fun redo(position: Int, reelId: Int) {
        NetService.api.redoTest(3, null, reelId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.redo(position)
                }
            })
    }

    override fun getReelStatus(reelId: Int) {
        NetService.api.getReelStatus(reelId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Int>>() {
                override fun success(value: BasicsResponse<Int>) {
                    // The cast needs a non-null data. A null would throw inside success instead of
                    // reaching the view.
                    view.getReelStatusSuccess(value.data as Int)
                }
            })
    }
}
