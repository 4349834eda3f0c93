/*
 * Declares ordering and payment on the status-aware base contract. The Presenter creates an order,
 * requests Alipay or WeChat Pay data for an order code, reads order details and looks up a team
 * id. The View takes each result.
 */
package com.zenroza.zenroza.contract.currency;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean;
import com.zenroza.zenroza.bean.currency.WxPayBean;

public interface CourseOrderContract {
    interface View extends StatusContract.View{
        void paySuccess();

        void createOrderSuccess(String orderCode);

        void getAlipayInfo(String payInfo);

        void getWxPayInfo(WxPayBean payBean);

        void getOrderDetailSuccess(CourseOrderInfoBean orderInfoBean);

        void getCourseTeamIdSuccess(Integer teamId);
    }
    interface Presenter extends StatusContract.Presenter<View>{
        /**
         * Every parameter is boxed, so each may be null. The amount is a Double.
         */
        void order(Integer courseId, String remark, Integer courseType, Double amount, String couponCode, Integer isPoint, Integer orderType);

        void aliPay(String orderCode);

        void wxPay(String orderCode);

        void getCourseOrderInfo(Integer id, Integer type);

        void getCourseTeamId(String orderCode);
    }
}
