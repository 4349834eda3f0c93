/*
 * Drives the course-series purchase screen: it loads order details, places an order and requests
 * WeChat or Alipay payment data, handing each reply to the view. Every method uses the same chain:
 * call the NetService API, pass the reply through RxBasicsFunc1, switch threads with
 * RxSchedulersHelper.toMain, bind the subscription to the lifecycle owner with AutoDispose, and
 * forward the data from an RxDialogObserver success callback. Only successful replies are passed
 * to the view here; failures go to the observer's own error handling.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean;
import com.zenroza.zenroza.bean.currency.WxPayBean;
import com.zenroza.zenroza.contract.course.CourseSeriesOrderContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.MathUtil;

public class CourseSeriesOrderPresenter extends BasicsMVPPresenter<CourseSeriesOrderContract.View> implements CourseSeriesOrderContract.Presenter{
    public CourseSeriesOrderPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getCourseOrderInfo(int id, int type) {
        // AutoDispose ends the subscription when the owner's lifecycle reaches its matching end
        // event, so a reply that arrives after the screen is gone does not reach the view. The
        // same binding is used by every request in this class.
        NetService.INSTANCE.getApi().getCourseOrderInfo(id, "", type)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseOrderInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseOrderInfoBean> value) {
                        view.getCourseOrderInfoSuccess(value.getData());
                    }
                });
    }

    @Override
    public void courseOrder(Integer id, int type, String price, Integer discountId, String discountNum, Double totalPrice) {
        // The API takes totalPrice before discountNum, the reverse of this method's parameter
        // order, followed by two nulls; keep that order in mind when changing the signature.
        NetService.INSTANCE.getApi().newCourseOrder(id, type, price, discountId, totalPrice, discountNum, null, null)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                    @Override
                    protected void success(BasicsResponse<String> value) {
                        // The branch is chosen from the price argument the caller passed, not from
                        // the reply. If MathUtil judges it zero, the view gets payFreeSuccess and
                        // the returned string is not used; otherwise the string goes to
                        // courseOrderSuccess.
                        if (MathUtil.isPriceZero(price)){
                            view.payFreeSuccess();
                        }else {
                            view.courseOrderSuccess(value.getData());
                        }
                    }
                });
    }

    /**
     * wxPay and aliPay both take an order number string and differ only in endpoint and reply
     * type: the WeChat call returns a WxPayBean, the Alipay call a plain string.
     */
    @Override
    public void wxPay(String orderNum) {
        NetService.INSTANCE.getApi().courseWxPay(orderNum)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<WxPayBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<WxPayBean> value) {
                        view.getWxPaySuccess(value.getData());
                    }
                });
    }

    @Override
    public void aliPay(String orderNum) {
        NetService.INSTANCE.getApi().courseAlipay(orderNum)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                    @Override
                    protected void success(BasicsResponse<String> value) {
                        view.getAlipaySuccess(value.getData());
                    }
                });
    }

}
