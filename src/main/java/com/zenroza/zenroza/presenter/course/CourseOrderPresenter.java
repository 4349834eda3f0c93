/*
 * Handles the course purchase flow. It loads order info, creates an order, fetches WeChat or
 * Alipay payment data for an order id, and looks up the team id tied to an order. Every call
 * follows the same chain: the API call, RxBasicsFunc1, RxSchedulersHelper.toMain, AutoDispose on
 * the lifecycle owner, then an RxDialogObserver whose success hook forwards getData() to a view
 * callback. The order id that newCourseOrder returns is handed to the view as a String. wxPay,
 * aliPay and getCourseTeamId each take an order id as a String.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean;
import com.zenroza.zenroza.bean.currency.WxPayBean;
import com.zenroza.zenroza.contract.currency.CourseOrderContract;
import com.zenroza.zenroza.net.NetService;

/**
 * description: 课程订单相关Presenter
 */
public class CourseOrderPresenter extends StatusPresenter<CourseOrderContract.View> implements CourseOrderContract.Presenter {
    /**
     * This field stays 0 until setCourseId is called, and getData is the only reader.
     */
    private int courseId = 0;

    public CourseOrderPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public void getData() {
        // getData sends the stored courseId with an empty string and a status of 0.
        // getCourseOrderInfo sends the caller's id and status in the same positions.
        NetService.INSTANCE.getApi().getCourseOrderInfo(courseId,"",0)
               .flatMap(new RxBasicsFunc1<>())

                .compose(RxSchedulersHelper.toMain())

               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<CourseOrderInfoBean>>(false) {
                   @Override
                   protected void success(BasicsResponse<CourseOrderInfoBean> response) {
                       view.showViewContent();
                       view.getOrderDetailSuccess(response.getData());
                   }
               });
    }

    @Override
    public void getCourseOrderInfo(Integer id, Integer status) {
        // This method and getData call the same endpoint and the same two view callbacks, so the
        // view cannot tell which method loaded the data.
        NetService.INSTANCE.getApi().getCourseOrderInfo(id,"",status)
                .flatMap(new RxBasicsFunc1<>())

                .compose(RxSchedulersHelper.toMain())

                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseOrderInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseOrderInfoBean> response) {
                        view.showViewContent();
                        view.getOrderDetailSuccess(response.getData());
                    }
                });
    }

    @Override
    public void order(Integer courseId, String price, Integer isDiscount, Double discountPrice, String discountCourseId, Integer discountId, Integer joinId) {
        // The second argument is always 1, and every other value is passed on exactly as received.
        // Unlike the read calls, the observer is built with true.
        NetService.INSTANCE.getApi().newCourseOrder(courseId, 1, price, isDiscount, discountPrice, discountCourseId, discountId, joinId)
               .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<String>>(true) {

                   @Override
                   protected void success(BasicsResponse<String> response) {
                       // The String returned by newCourseOrder goes to the view unchanged.
                       view.createOrderSuccess(response.getData());
                   }
               });
    }

    @Override
    public void wxPay(String orderId) {
        // The WxPayBean is forwarded without inspection.
        NetService.INSTANCE.getApi().courseWxPay(orderId)
               .flatMap(new RxBasicsFunc1<>())

                .compose(RxSchedulersHelper.toMain())

               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<WxPayBean>>(false) {
                   @Override
                   protected void success(BasicsResponse<WxPayBean> response) {
                       view.getWxPayInfo(response.getData());
                   }
               });
    }

    @Override
    public void aliPay(String orderId) {
        // The Alipay result arrives as a plain String and is forwarded as is.
        NetService.INSTANCE.getApi().courseAlipay(orderId)
               .flatMap(new RxBasicsFunc1<>())

                .compose(RxSchedulersHelper.toMain())

               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                   @Override
                   protected void success(BasicsResponse<String> response) {
                       view.getAlipayInfo(response.getData());
                   }
               });
    }

    /**
     * @param orderId 订单id
     */
    @Override
    public void getCourseTeamId(String orderId) {
        // The Integer team id from getTeamId goes straight to the view.
        NetService.INSTANCE.getApi().getTeamId(orderId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Integer>>(false) {

                    @Override
                    protected void success(BasicsResponse<Integer> response) {
                        view.getCourseTeamIdSuccess(response.getData());
                    }
                });
    }

}
