/*
 * MVP pair for ordering a series course: load the order info, place the order, then pass the order
 * id from courseOrderSuccess to wxPay or aliPay to get payment data.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean;
import com.zenroza.zenroza.bean.currency.WxPayBean;

public interface CourseSeriesOrderContract {

    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void getCourseOrderInfo(int courseCode, int teamId);

        /**
         * couponCode is an Integer here, while the detail screen's order takes a String; payPrice
         * is boxed and may be null.
         */
        void courseOrder(Integer courseId, int teamId, String orderCode, Integer couponCode, String userLabel, Double payPrice);

        void wxPay(String orderId);
        void aliPay(String orderId);

    }

    interface View extends BasicsMVPContract.View {

        void getCourseOrderInfoSuccess(CourseOrderInfoBean orderInfo);

        void payFreeSuccess();
        void courseOrderSuccess(String orderId);
        void getWxPaySuccess(WxPayBean wxPay);
        void getAlipaySuccess(String data);
        void paySuccess();
    }


}
