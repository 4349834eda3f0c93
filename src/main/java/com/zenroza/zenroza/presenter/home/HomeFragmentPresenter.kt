package com.zenroza.zenroza.presenter.home

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.home.BannerDataBean
import com.zenroza.zenroza.bean.home.HomeData
import com.zenroza.zenroza.contract.home.HomeFragmentContract
import com.zenroza.zenroza.net.NetService

import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * 首页：轮播图、未读消息数、课程分类
 */
class HomeFragmentPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<HomeFragmentContract.View>(lifecycleOwner), HomeFragmentContract.Presenter {

    /**
     * Banners, the unread count and the categories in one go. The unread count is asked only when
     * logged in, and counts 0 when it fails; a failed banner or category request gives
     * onRequestError and none of the others.
     */
    fun getHomeData() {
        val unread = if (UserManager.isLogin()) {
            NetService.api.getUnReadMsgNum().map { it.data ?: 0 }.onErrorReturnItem(0)
        } else {
            Observable.just(0)
        }
        Observable.zip(
            NetService.api.getBannerList().flatMap(RxBasicsFunc1()),
            unread,
            NetService.api.getAllCateList().flatMap(RxBasicsFunc1()),
            Function3 { banners: BasicsResponse<List<BannerDataBean>>, count: Int, cates: BasicsResponse<List<AllCourseCate>> ->
                HomeData(banners.data, count, cates.data ?: emptyList())
            })
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<HomeData>(false) {
                override fun success(value: HomeData) {
                    view.initBanner(value.bannerDataBean ?: emptyList())
                    view.getMessageUnRead(value.unreadMessageCount)
                    view.getCourseCateSuccess(value.courseCategoryList)
                    view.loadDataSuccess()
                }

                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                    view.onRequestError()
                }
            })
    }

    override fun getUnreadMsg() {
        if (!UserManager.isLogin()) {
            view.getMessageUnRead(0)
            return
        }
        NetService.api.getUnReadMsgNum()
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<Int>>(false) {
                override fun success(value: BasicsResponse<Int>) {
                    view.getMessageUnRead(value.data ?: 0)
                }

                // A failed count leaves the badge as it is.
                override fun error(code: Int, errorMsg: String?) {
                }
            })
    }

    override fun addHits(id: Int) {
        NetService.api.addHits(id)
            .flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(false) {
                override fun success(value: BasicsResponse<Any>) {
                }

                override fun error(code: Int, errorMsg: String?) {
                }
            })
    }
}
