/*
 * Drives the group order detail screen through four NetService.api calls: it loads a group's team
 * info, fetches a share URL, records an outside share, and loads a system info entry by title.
 * Each call runs the same chain of flatMap with RxBasicsFunc1 and RxSchedulersHelper.toMain(),
 * plus an AutoDispose binding to lifecycleOwner. Each one then reports to the view through an
 * RxDialogObserver built with false. Only team info loading overrides error and tells the view
 * about a failure. The other calls leave errors to the observer's own handling.
 */
package com.zenroza.zenroza.presenter.order

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.mine.SystemInfoBean
import com.zenroza.zenroza.bean.order.TeamInfoBean
import com.zenroza.zenroza.contract.order.GroupOrderDetailContract
import com.zenroza.zenroza.net.NetService

class GroupOrderDetailPresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<GroupOrderDetailContract.View>(
        lifecycleOwner
    ), GroupOrderDetailContract.Presenter {
    override fun getData() {}

    override fun getGroupOrderInfo(groupId: Int) {
        NetService.api.joinTeamInfo(groupId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxDialogObserver<BasicsResponse<TeamInfoBean>?>(false) {
                override fun success(value: BasicsResponse<TeamInfoBean>?) {
                    // Content is shown before the team info is delivered, and a failure goes to
                    // getGroupInfoError instead.
                    view.showViewContent()
                    view.getGroupOrderInfoSuccess(value!!.data)
                }
                override fun error(code: Int, errorMsg: String?) {
                    // super.error runs first so the observer's shared error handling happens
                    // before the view is told that the group info failed to load.
                    super.error(code, errorMsg)
                    view.getGroupInfoError()
                }
            })
    }

    override fun getShareUrl(type: Int, sourceId: Int) {
        // The API takes sourceId before type, which is the reverse of this method's parameter
        // order.
        NetService.api.getShareUrl(sourceId, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxDialogObserver<BasicsResponse<String?>>(false) {
                override fun success(value: BasicsResponse<String?>) {
                    view.getShareUrlSuccess(value.data!!)
                }
            })
    }

    override fun shareOutSide(type: Int, way: Int, sourceId: Int) {
        // The API takes way, type and sourceId in that order, which differs from this method's
        // type, way, sourceId.
        NetService.api.shareOutside(way, type, sourceId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    lifecycleOwner
                )
            ))
            .subscribe(object : RxDialogObserver<BasicsResponse<WorkShareBean?>>(false) {
                override fun success(value: BasicsResponse<WorkShareBean?>) {
                    // way is passed back with the share result so the view can tell which share
                    // way this response answers.
                    view.shareOutsideSuccess(value.data!!, way)
                }
            })
    }

    override fun getSystemInfo(title: String) {
        NetService.api.getSystemInfo(title)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxDialogObserver<BasicsResponse<SystemInfoBean>>(false) {
                override fun success(value: BasicsResponse<SystemInfoBean>) {
                    // title is forwarded unchanged, and the result reaches the view without a
                    // showViewContent call, unlike team info loading.
                    view.getSystemInfoBean(value.data)
                }
            })
    }


}
