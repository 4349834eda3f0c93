/*
 * Runs the group-course purchase steps against the server: fetch the order info, create an order,
 * then request WeChat or Alipay payment data for an order id. Each step is a separate call whose
 * result goes only to the view, and the steps share no state here, so the view supplies ids and
 * decides the order of calls. It builds on StatusPresenter, whose showViewContent is called once
 * order info arrives. Every request is disposed with lifecycleOwner through AutoDispose.
 */
package com.zenroza.zenroza.presenter.course

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean
import com.zenroza.zenroza.bean.currency.WxPayBean
import com.zenroza.zenroza.contract.course.GroupCourseOrderContract
import com.zenroza.zenroza.net.NetService

/**
 *@描述 团队课程购买prensenter
 */
class GroupCourseOrderPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<GroupCourseOrderContract.View>(lifecycleOwner), GroupCourseOrderContract.Presenter {

    /**
     * On success, the view is first switched to its content state and then given the order info;
     * value.data is passed even if null. The error override only delegates to super, so failures
     * get no view callback beyond the base handling.
     */
    override fun getCourseOrderInfo(id: Int, selectCourseId: String, anew: Int) {
        NetService.api.getCourseOrderInfo(id, selectCourseId, anew)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<CourseOrderInfoBean>?>(false) {
                override fun success(value: BasicsResponse<CourseOrderInfoBean>?) {
                    if (value != null) {
                        view.showViewContent()
                        view.getOrderInfoSuccess(value.data)
                    }
                }

                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                }
            })
    }

    override fun createOrder(id: Int, price: String, isDiscount: Int, discountPrice: Double, discountCourseId: String, discountId: Int?, joinId: Int?) {
        // The second argument to newCourseOrder is fixed at 1 here, and discountId and joinId may
        // be null and are forwarded as given.
        NetService.api.newCourseOrder(id, 1, price, isDiscount, discountPrice, discountCourseId, discountId, joinId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object: RxDialogObserver<BasicsResponse<String>?>(false){
                override fun success(value: BasicsResponse<String>?) {
                    if (value != null ) view.createOrderSuccess(value.data)
                }
            })
    }

    override fun wxPay(orderId: String) {
        // Payment info from courseWxPay reaches the view as a possibly null WxPayBean; failures
        // get only the base observer's handling.
        NetService.api.courseWxPay(orderId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<WxPayBean?>?>(false) {
                override fun success(value: BasicsResponse<WxPayBean?>?) {
                    if (value != null) view.getWxPayInfo(value.data)
                }
            })
    }

    override fun aliPay(orderId: String) {
        // Follows the same shape as wxPay, but the server returns a String, which is passed to
        // getAlipayInfo.
        NetService.api.courseAlipay(orderId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<String>?>(false) {
                override fun success(value: BasicsResponse<String>?) {
                    if (value != null) view.getAlipayInfo(value.data)
                }
            })
    }

    override fun getData() {
    }
}
