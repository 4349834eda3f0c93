package com.zenroza.zenroza.contract.course

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean
import com.zenroza.zenroza.bean.currency.WxPayBean

interface GroupCourseOrderContract {

    interface View : StatusContract.View {
        /**
         * 获取套餐信息
         */
        fun getOrderInfoSuccess(courseOrderInfo: CourseOrderInfoBean)

        /**
         * 创建订单成功
         */
        fun createOrderSuccess(orderId: String)

        /**
         * 获取支付宝信息
         */
        fun getAlipayInfo(orderId: String)

        /**
         * 获取到微信支付信息
         */
        fun getWxPayInfo(wxPayBean: WxPayBean?)
    }

    /**
     * Order flow: getCourseOrderInfo, then createOrder. The orderId from createOrderSuccess is
     * what aliPay and wxPay take. In createOrder, price is a String while discountPrice is a
     * Double, and discountId and joinId may be null.
     */
    interface Presenter : StatusContract.Presenter<View> {

        /**
         * 获取套餐详情
         * @param id Int
         * @param selectCourseId String
         * @param anew Int
         */
        fun getCourseOrderInfo(id: Int, selectCourseId: String, anew: Int)

        /**
         * 创建订单
         * @param id Int
         * @param price String
         */
        fun createOrder(
            id: Int,
            price: String,
            isDiscount: Int,
            discountPrice: Double,
            discountCourseId: String,
            discountId: Int?,
            joinId: Int?
        )

        /**
         * 发起支付宝支付
         * @param orderId String
         */
        fun aliPay(orderId: String)

        /**
         * 微信支付
         * @param orderId String
         */
        fun wxPay(orderId: String)


    }


}
